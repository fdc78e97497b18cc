/*
 * Reads a RouteUri from an incoming Intent and forwards it to the RouteDispatcher given at
 * construction, but only when the route's Uri carries RouteUri's scheme and authority. create and
 * newIntent share this single path.
 */
package cc.daldalio.tarot.route;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.util.Preconditions;

/**
 * 路由管理器
 */
public class RouteManager {

    static final String EXTRA_ROUTE_URI = "_route_uri";

    // path of the home page
    public static final String HOME_PATH = "home";

    public static final String HOME_FORTUNE = "fortune";

    public static final String HOME_WISH = "wish";

    public static final String HOME_DIVINE = "divine";

    public static final String HOME_CIRCUM = "circum";

    public static final String HOME_PERCENT = "percent";

    private RouteDispatcher dispatcher;

    public RouteManager(RouteDispatcher dispatcher) {
        // Failing fast here means newIntent never has to check for a missing dispatcher.
        Preconditions.checkNotNull(dispatcher, "RouteDispatcher == null");
        this.dispatcher = dispatcher;
    }

    /**
     * 用于 Activity 创建时的路由事件处理
     */
    public void create(Intent intent) {
        newIntent(intent);
    }

    /**
     * 用于处理路由相关的 {@link Intent}
     */
    public void newIntent(Intent intent) {
        // Each early return ignores the Intent without error, e.g. an ordinary launch with no
        // route extra, or a route whose Uri is null; a foreign scheme or authority is ignored the
        // same way.
        if (intent == null) return;
        RouteUri routeUri = intent.getParcelableExtra(EXTRA_ROUTE_URI);
        if (routeUri == null) return;
        Uri uri = routeUri.getUri();
        if (uri == null) return;
        String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        if (RouteUri.SCHEME.equals(scheme) && RouteUri.AUTHORITY.equals(authority)) {
            dispatcher.onDispatchRoute(routeUri);
        }
    }
}
