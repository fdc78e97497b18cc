/*
 * Base link of a singly linked interceptor chain; consume returns true to stop the walk.
 */
package com.solmero.lender.router.interceptor;

import android.content.Context;
import android.net.Uri;

public abstract class RouterInterceptor {
    RouterInterceptor next;

    public abstract boolean consume(Context context,Uri uri,Object... object);
}
