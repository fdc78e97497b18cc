/*
 * Runs a Retrofit call synchronously through the context's response parser.
 */
package com.solmero.android.datasource.http;

import retrofit2.Call;

/**
 * Response解析.
 */
public class Responses {

    private Responses() {
    }

    /**
     * Needs an initialized DataSourceContext; a fresh parser per call keeps results apart.
     */
    public static <T> T callSync(Call call) {
        ResponseParser parser = DataSourceContext.getInstance().newResponseParser();
        try {
            parser.handleResponse(call, call.execute());
        } catch (Throwable e) {
            // Any Throwable from execute or from handleResponse goes to handleError instead of the
            // caller.
            parser.handleError(call, e);
        }
        // The value comes from the parser, whether the call succeeded or failed.
        return parser.getData();
    }
}
