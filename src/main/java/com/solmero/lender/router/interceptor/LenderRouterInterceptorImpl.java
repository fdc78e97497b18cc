/*
 * Routes a URI by resolving an Intent through LenderRouterManager and starting that activity, as
 * one link of the interceptor chain.
 */
package com.solmero.lender.router.interceptor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solmero.lender.router.LenderRouterManager;

public class LenderRouterInterceptorImpl extends RouterInterceptor {

    LenderRouterManager manager = new LenderRouterManager();

    @Override
    public boolean consume(Context context, Uri uri, Object... obj) {
        try {
            Intent intent = manager.getIntent(context, uri);
            context.startActivity(intent);
            // Any exception from resolving or starting the Intent ends in false, which lets the
            // pool offer the URI to the next interceptor.
            return true;
        } catch (Exception e) {
            //ignore
        }
        return false;
    }
}
