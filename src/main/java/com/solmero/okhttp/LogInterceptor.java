/*
 * Logs each HTTP exchange as text shaped like raw HTTP. A request block holds the URL, request
 * line, headers and body. A response block holds the URL, elapsed time, status line, headers and
 * body. OkHttpRetrofitFactory adds it in debug mode only, after FillInterceptor, so it logs
 * responses before any ResponseConverter rewrites them.
 */
package com.solmero.okhttp;

import cc.daldalio.tarot.uitls.Strings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

class LogInterceptor implements Interceptor {

    private static final String TAG = "HTTP";

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        StringBuilder sb;
        Response response = null;
        try {
            // The request is logged in finally, so it appears even when proceed throws; the
            // exception still propagates and no response block is written.
            response = chain.proceed(request);
        } finally {
            sb = new StringBuilder();
            buildRequestAsHttp(request, sb);

            Log.i(TAG, sb.toString());
        }

        if (response != null) {
            // The builder is cleared and reused for the response text.
            sb.setLength(0);
            buildResponseAsHttp(response, sb);

            Log.i(TAG, sb.toString());
        }

        return response;
    }

    private static void buildRequestAsHttp(Request request, StringBuilder builder) {
        HttpUrl httpUrl = request.url();

        builder.append("Request").append(": ").append(httpUrl.toString()).append("\r\n");
        // Only the path is printed, without the query string, and the protocol label is fixed at
        // HTTP/1.1.
        builder.append(request.method()).append(" ").append(httpUrl.url().getPath()).append(" ").append("HTTP/1.1").append("\r\n");

        Headers headers = request.headers();
        buildHeaders(headers.names(), headers, builder);

        RequestBody requestBody = request.body();
        if (requestBody != null) {
            String body = null;

            Buffer requestBuffer = new Buffer();
            try {
                // The body is serialized into a throwaway buffer and decoded as UTF-8; a write
                // failure just leaves the body out of the log.
                requestBody.writeTo(requestBuffer);
                body = requestBuffer.readUtf8();
            } catch (IOException e) {
                //ignore
            } finally {
                requestBuffer.close();
            }

            if (Strings.isNotEmpty(body)) {
                builder.append("\r\n").append(body).append("\r\n");
            }
        }
    }

    private static void buildResponseAsHttp(Response response, StringBuilder builder) {
        HttpUrl httpUrl = response.request().url();
        // Elapsed time is the gap between OkHttp's sent and received timestamps, shown formatted
        // and as raw milliseconds, for example 1:2:3.456[3723456].
        long spendTime = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
        String referDesc = String.format("%s[%s]", formatTime(spendTime), spendTime);

        builder.append("Response").append(": ").append(httpUrl.toString()).append(", Consuming: ").append(referDesc).append("\r\n");
        builder.append(response.protocol()).append(" ").append(response.code()).append("\r\n");

        Headers headers = response.headers();
        buildHeaders(headers.names(), headers, builder);

        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            Buffer buffer = source.buffer();

            ByteArrayOutputStream out = null;
            try {
                out = new ByteArrayOutputStream();
                // Copies only what the source has already buffered, without consuming it, so later
                // readers still get the whole body; the bytes are decoded with the platform
                // default charset.
                buffer.copyTo(out);

                String body = out.toString();
                if (Strings.isNotEmpty(body)) {
                    builder.append("\r\n").append(body).append("\r\n");
                }
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    private static void buildHeaders(Set<String> names, Headers headers, StringBuilder builder) {
        String key;
        String val;
        for (Iterator<String> it = names.iterator(); it.hasNext(); ) {
            key = it.next();
            // headers.get returns only the last value for a name, so a repeated header is logged
            // once.
            val = headers.get(key);

            builder.append(key).append(": ").append(val).append("\r\n");
        }
    }

    private static String formatTime(final long millis) {
        // Splits milliseconds into unpadded h:m:s and adds a fraction only when ms is nonzero:
        // 3723456 gives 1:2:3.456, 5000 gives 0:0:5, 5007 gives 0:0:5.7.
        long ms = millis % 1000;
        long seconds = millis / 1000;

        long ss = seconds % 60;
        long minutes = seconds / 60;

        long mm = minutes % 60;
        long hh = minutes / 60;

        String dest = String.format("%1$s:%2$s:%3$s", hh, mm, ss);
        if (ms > 0) {
            dest = String.format("%1$s.%2$s", dest, ms);
        }

        return dest;
    }

}
