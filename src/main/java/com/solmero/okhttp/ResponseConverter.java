/*
 * Rewrites a received response for a server inside FillInterceptor, before the caller sees it.
 */
package com.solmero.okhttp;

import com.solmero.android.datasource.http.HttpServer;

import java.io.IOException;

import okhttp3.Response;

public interface ResponseConverter<T extends HttpServer> {

    Response convert(Response response, T server) throws IOException;

}
