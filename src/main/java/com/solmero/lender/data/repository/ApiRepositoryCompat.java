/*
 * Keeps ApiRepository's behaviour and adds a deprecated helper that wraps a Call in a
 * RepositoryBatch.Cell for older batch code.
 */
package com.solmero.lender.data.repository;

import retrofit2.Call;

/**
 *  用于兼容以前的代码
 */
public abstract class ApiRepositoryCompat<T> extends ApiRepository<T> {
    public ApiRepositoryCompat(Class<T> apiClazz) {
        super(apiClazz);
    }

    @Deprecated
    protected RepositoryBatch.Cell buildBatch(Call<?> call) {
        return new RepositoryBatch.Cell(call);
    }
}
