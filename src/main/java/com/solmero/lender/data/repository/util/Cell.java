/*
 * Wraps one Retrofit call for a Batch: enqueue attaches a latch-counting callback, and retrieve
 * blocks on the batch before returning the parsed result.
 */
package com.solmero.lender.data.repository.util;

import java.util.concurrent.CountDownLatch;

import retrofit2.Call;

/**
 * The encapsulated {@link Call}
 */
public class Cell<T> {
    private Call call;
    private Batch batch;
    private RetrofitCallback callback;

    public Cell(Call call) {
        this.call = call;
    }

    void enqueue(CountDownLatch latch, Batch batch) {
        RetrofitCallback callback = this.callback = new RetrofitCallback(latch);
        this.batch = batch;
        call.enqueue(callback);
    }

    /**
     * Any failure, including a cell that was never enqueued, yields null instead of an exception.
     */
    public <R> R retrieveToNull() {
        R r = null;
        try {
            r = retrieve();
        } catch (Throwable e) {
        }
        return r;
    }

    public <R> R retrieve() {
        RetrofitCallback<?> callback = this.callback;
        if (callback == null) {
            throw new IllegalStateException("RetrofitCallback == null");
        }

        // Waits for the whole batch, so reading one cell blocks until every call has completed.
        batch.waiting();
        return callback.getData();
    }

    public T get() {
        return this.retrieve();
    }

    public T getToNull() {
        return this.retrieveToNull();
    }
}
