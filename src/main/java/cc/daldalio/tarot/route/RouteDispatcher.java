package cc.daldalio.tarot.route;

/**
 * 路由事件分发器 (此接口为 Activity 级别的私有接口实现， 该 Activity 将负责路由事件的处理)
 */
public interface RouteDispatcher {
    /**
     * Called only with routes whose scheme and authority match RouteUri.SCHEME and AUTHORITY.
     */
    void onDispatchRoute(RouteUri route);
}
