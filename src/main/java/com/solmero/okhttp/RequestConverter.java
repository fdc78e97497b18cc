/*
 * Rewrites an outgoing request for a server; FillCallFactory rethrows its IOException unchecked.
 */
package com.solmero.okhttp;

import com.solmero.android.datasource.http.HttpServer;

import java.io.IOException;

import okhttp3.Request;

public interface RequestConverter<T extends HttpServer> {

    Request convert(Request request, T server) throws IOException;
}
