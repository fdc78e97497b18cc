/*
 * Declares the app's navigation entry points, one per home tab plus recreateApp; the annotation
 * names RouteAgent as the implementation, and PresentationContext also creates a RouteAgent
 * directly.
 */
package cc.daldalio.tarot.route;

import android.content.Context;

import com.solmero.lender.framework.presentation.context.annotation.PresentationContextComponent;

/**
 * 路由接口
 */
@PresentationContextComponent(mode = 7, implement = RouteAgent.class)
public interface TarotRoute {

    void routerFortune(Context context);

    void routerWish(Context context);

    void routerDivine(Context context);

    void routerTarotCircum(Context context);

    void routerPercent(Context context);

    void recreateApp(Context context);
}
