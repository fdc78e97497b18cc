/*
 * Implements TarotRoute by sending every home-tab navigation to MainActivity. Each public router
 * method builds a RouteUri with path home/<tab> and hands it to route2Main, which starts
 * MainActivity with that route as an extra and finishes the calling activity. recreateApp starts
 * MainActivity the same way but attaches no route.
 */
package cc.daldalio.tarot.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cc.daldalio.tarot.MainActivity;

/**
 * 路由接口
 */
public class RouteAgent implements TarotRoute {

    /**
     * 直接进入首页
     *
     * @param context 用于启动 activity 的 context
     * @param route RouteUri
     */
    private void route2Main(Context context, RouteUri route) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity forward and drops activities above it;
        // NEW_TASK lets a non-Activity context, such as an application context, start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // RouteUri is Parcelable, so it can travel in the Intent; RouteManager reads it back under
        // this same key.
        intent.putExtra(RouteManager.EXTRA_ROUTE_URI, route);
        context.startActivity(intent);
        // The caller is finished only if it is an Activity other than MainActivity, so
        // MainActivity never finishes itself while being sent to another tab.
        if ((context instanceof Activity) && !(context instanceof MainActivity)) {
            ((Activity) context).finish();
        }
    }

    @Override public void routerFortune(Context context) {
        route2Main(context, buildHomepage());
    }

    @Override public void routerWish(Context context) {
        route2Main(context, buildHomeWish());
    }

    @Override public void routerDivine(Context context) {
        route2Main(context, buildHomeDivine());
    }

    @Override public void routerTarotCircum(Context context) {
        route2Main(context, buildHomeCircum());
    }

    @Override public void routerPercent(Context context) {
        route2Main(context, buildHomePercent());
    }

    @Override public void recreateApp(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private static RouteUri buildHomepage() {
        return new RouteUri.Builder().addPath(RouteManager.HOME_PATH).addPath(RouteManager.HOME_FORTUNE).build();
    }

    private static RouteUri buildHomeWish() {
        return new RouteUri.Builder().addPath(RouteManager.HOME_PATH).addPath(RouteManager.HOME_WISH).build();
    }

    private static RouteUri buildHomeDivine() {
        return new RouteUri.Builder().addPath(RouteManager.HOME_PATH).addPath(RouteManager.HOME_DIVINE).build();
    }

    private static RouteUri buildHomeCircum() {
        return new RouteUri.Builder().addPath(RouteManager.HOME_PATH).addPath(RouteManager.HOME_CIRCUM).build();
    }

    private static RouteUri buildHomePercent() {
        return new RouteUri.Builder().addPath(RouteManager.HOME_PATH).addPath(RouteManager.HOME_PERCENT).build();
    }
}
