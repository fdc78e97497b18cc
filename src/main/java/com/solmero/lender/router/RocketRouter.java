/*
 * Public entry point: a lazily created singleton that checks a URI has a scheme and a host, then
 * passes it with any extra arguments to its RouterInterceptorManager. Every exception, from
 * validation or from the interceptors, is swallowed, so openUri reports no failure to its caller.
 */
package com.solmero.lender.router;

import android.content.Context;
import android.net.Uri;

import cc.daldalio.tarot.uitls.Strings;

/**
 * Rocket路由器
 */

public final class RocketRouter {
    private RouterInterceptorManager manager = new RouterInterceptorManager();
    private RocketRouter() {
    }

    /**
     * The holder class is initialized on the first call, and the JVM does that exactly once.
     */
    public static RocketRouter getInstance() {
        return Singleton.router;
    }

    public void openUri(Context context, String uri, Object... param){
        openUri(context, Uri.parse(uri), param);
    }

    public void openUri(Context context, Uri uri, Object... param) {
        try {
            manager.open(context, verifyUri(uri), param);
        } catch (Exception ignored) {
        }
    }

    /**
     * @return 返回 可用的Uri，如果失败，抛出Exception
     */
    private Uri verifyUri(Uri uri) {
        // A URI whose scheme reads empty is reparsed from its string form once before it is
        // rejected; an empty host is always rejected.
        if (uri == null) {
            throw new IllegalUriException("uri == null");
        }

        String scheme = uri.getScheme();
        if (Strings.isEmpty(scheme)) {
            uri = Uri.parse(uri.toString());
            scheme = uri.getScheme();
        }
        if (Strings.isEmpty(scheme)) {
            throw new IllegalUriException(String.format("Scheme is empty [%1$s]", uri.toString()));
        }

        String host = uri.getHost();
        if (Strings.isEmpty(host)) {
            throw new IllegalUriException(String.format("Host is empty [%1$s]", uri.toString()));
        }

        return uri;
    }

    private static class Singleton {
        static final RocketRouter router = new RocketRouter();


    }


}
