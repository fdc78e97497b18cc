/*
 * OkHttp interceptor that lets the request through unchanged and then rewrites the returned
 * response with an optional ResponseConverter made by the OkHttpFactory for one HttpServer.
 */
package com.solmero.okhttp;

import com.solmero.android.datasource.http.HttpServer;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class FillInterceptor implements Interceptor {

    private final RequestConverter requestConverter;
    private final ResponseConverter responseConverter;

    private final HttpServer server;

    public FillInterceptor(OkHttpFactory factory, HttpServer server) {
        requestConverter = (factory != null ? factory.newRequestConverter(server) : null);
        // Both converters are null when no factory is given; intercept then returns the response
        // exactly as received.
        responseConverter = (factory != null ? factory.newResponseConverter(server) : null);

        this.server = server;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpServer curServer = this.server;

        Request request = chain.request();

        Response response = chain.proceed(request);
        if (responseConverter != null) {
            response = responseConverter.convert(response, curServer);
        }

        return response;
    }
}
