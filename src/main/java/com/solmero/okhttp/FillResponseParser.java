/*
 * Holds the outcome of a Retrofit call, recorded through handleResponse or handleError, and
 * getData turns it into either parsed data or a typed exception. Errors are checked before the
 * response. A timeout, a JSON parse failure, any other failure, a missing response and a non-2xx
 * status each map to their own exception. Only a successful body reaches the ContentParser.
 */
package com.solmero.okhttp;

import com.solmero.android.datasource.http.ResponseParser;
import com.solmero.android.datasource.http.exception.ApiServerException;
import com.solmero.android.datasource.http.exception.ApiTimeoutException;
import com.solmero.android.datasource.http.exception.DataSourceException;
import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Response;

public class FillResponseParser implements ResponseParser {

    private final ContentParser parser;

    private Call<?> call;
    private Response<?> response;
    private Throwable error;


    public FillResponseParser(ContentParser parser) {
        if (parser == null) {
            throw new IllegalStateException("ContentParser == null");
        }

        this.parser = parser;
    }

    @Override
    public void handleResponse(Call<?> call, Response<?> response) {
        this.call = call;
        this.response = response;
    }

    @Override
    public void handleError(Call<?> call, Throwable t) {
        this.call = call;
        this.error = t;
    }

    @Override
    public <T> T getData() {
        int errorCode;

        Call<?> callObj = this.call;
        Response<?> resp = this.response;
        Throwable err = this.error;
        // getData needs a prior handleResponse or handleError, because the stored call is
        // dereferenced here to get the URL attached to every exception.
        String api = callObj.request().url().toString();

        if (err instanceof SocketTimeoutException) {
            throw new ApiTimeoutException(api, err);
        }

        if (err instanceof JsonParseException) {
            errorCode = 500;
            throw new ApiServerException(errorCode, api, err);
        }

        if (err != null) {
            throw new DataSourceException(10006, err)
                    .setUri(api);
        }

        if (resp == null) {
            throw new DataSourceException(10002)
                    .setUri(api);
        }

        if (!resp.isSuccessful()) {
            errorCode = resp.code();
            String msg = "";
            // The message comes from the error body, or else the raw body; a read failure leaves
            // it empty so the status code is still reported.
            try {
                if (resp.errorBody() != null) {
                    msg = resp.errorBody().string();
                } else if (resp.raw().body() != null) {
                    msg = resp.raw().body().string();
                }
            } catch (IOException e) {
                // ignore
            }

            throw new ApiServerException(errorCode, errorCode, msg).setUri(api);
        }

        Object parsedData = resp.body();
        // A null body skips the parser and is returned as null; the cast to T is unchecked.
        if (parsedData != null) {
            parsedData = parser.parse(parsedData, api);
        }

        return (T) parsedData;
    }
}
