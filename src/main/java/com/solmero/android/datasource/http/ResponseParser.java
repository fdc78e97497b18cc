/*
 * Turns a Retrofit call result or error into data that getData then returns.
 */
package com.solmero.android.datasource.http;

import retrofit2.Call;
import retrofit2.Response;

public interface ResponseParser {
    void handleResponse(Call<?> call, Response<?> response);
    void handleError(Call<?> call, Throwable throwable);
    <T> T getData();
}
