/*
 * Creates OkHttp calls for one HttpServer. Each request first gets the server's headers and
 * User-Agent, then passes through an optional RequestConverter from the OkHttpFactory, and is
 * finally handed to the wrapped OkHttpClient. The converter is built once here and reused for
 * every call.
 */
package com.solmero.okhttp;

import com.solmero.android.datasource.http.Headers;
import com.solmero.android.datasource.http.HttpServer;
import com.solmero.android.datasource.http.KeyValue;
import com.solmero.android.datasource.http.UserAgent;
import com.solmero.android.support.java.util.Collections;
import cc.daldalio.tarot.uitls.Strings;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

final class FillCallFactory implements Call.Factory {
    private final OkHttpClient okClient;
    private final HttpServer server;

    private final RequestConverter requestConverter;

    FillCallFactory(OkHttpClient okClient, OkHttpFactory okHttpFactory,
                    HttpServer server) {
        this.okClient = okClient;
        this.server = server;
        // A null factory leaves the converter null, and requests are then sent with headers only.
        requestConverter = (okHttpFactory != null ? okHttpFactory.newRequestConverter(server) : null);
    }

    @Override
    public Call newCall(Request request) {

        request = buildHeader(request, this.server);

        if (requestConverter != null) {
            try {
                request = requestConverter.convert(request, this.server);
            } catch (IOException ex) {
                // A converter IOException is rethrown unchecked because Call.Factory.newCall
                // cannot declare it.
                throw new IllegalStateException(ex);
            }
        }

        return okClient.newCall(request);
    }

    protected Request buildHeader(Request request, HttpServer server) {

        Headers headers = server.buildGetHeaders();
        ArrayList<KeyValue> headersList = headers != null ? headers.getHeaders() : null;

        UserAgent uaObj = server.buildGetUserAgent();
        String ua = uaObj != null ? uaObj.getUserAgent() : "";

        int headersCount = Collections.size(headersList);
        // With no headers and no User-Agent, the original request is returned without being
        // rebuilt.
        if (headersCount == 0 && Strings.isEmpty(ua)) {
            return request;
        }

        Request.Builder builder = request.newBuilder();
        KeyValue headerObj;
        for (int i = 0; i < headersCount; i++) {
            headerObj = headersList.get(i);
            // addHeader appends rather than replaces, so a name already on the request keeps both
            // values; for example, two server headers plus a User-Agent add three entries.
            builder.addHeader(headerObj.getKey(), headerObj.getValue());
        }

        if (Strings.isNotEmpty(ua)) {
            builder.addHeader("User-Agent", ua);
        }

        return builder.build();
    }
}
