/*
 * Creates the per-server request and response converters used by FillCallFactory and
 * FillInterceptor.
 */
package com.solmero.okhttp;

import com.solmero.android.datasource.http.HttpServer;

public interface OkHttpFactory<T extends HttpServer> {

    RequestConverter newRequestConverter(T server);

    ResponseConverter newResponseConverter(T server);
}
