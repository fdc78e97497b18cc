/*
 * Receives the result of one enqueued call, hands it to a ResponseParser and signals the batch
 * latch, so a reader can fetch the parsed data once all calls are done.
 */
package com.solmero.lender.data.repository.util;

import com.solmero.android.datasource.http.DataSourceContext;
import com.solmero.android.datasource.http.ResponseParser;

import java.util.concurrent.CountDownLatch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RetrofitCallback<T> implements Callback<T> {
    private final CountDownLatch latch;
    private final ResponseParser parser;

    RetrofitCallback(CountDownLatch latch) {
        if (latch == null) {
            throw new IllegalStateException("latch == null");
        }
        this.latch = latch;
        // Each callback gets its own parser, which keeps one call's data apart from the others.
        this.parser = DataSourceContext.getInstance().newResponseParser();
    }

    // the latch is released only after the parser holds the result, so waiting readers see it
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            parser.handleResponse(call, response);
        } finally {
            latch.countDown();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Failures also count down, so a failed call never leaves waiters blocked.
        try {
            parser.handleError(call, t);
        } finally {
            latch.countDown();
        }
    }

    public <R> R getData() {
        return parser.getData();
    }
}
