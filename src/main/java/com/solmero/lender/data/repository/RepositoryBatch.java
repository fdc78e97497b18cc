/*
 * Deprecated wrapper over util.Batch: calls are wrapped in Cell, added, started together with
 * apply, then read back one at a time through nextData.
 */
package com.solmero.lender.data.repository;

import com.solmero.lender.data.repository.util.Batch;

import java.util.Iterator;

import retrofit2.Call;

/**
 * A convenient tool for combining multiple async calls into a single batch.
 *
 *
 * 用于组合多个异步的批量操作工具类
 *
 */
@Deprecated
public class RepositoryBatch {
    private Iterator<com.solmero.lender.data.repository.util.Cell<? extends Object>> iterator;
    private Batch batch;

    private RepositoryBatch() {
        this.batch = Batch.begin();
    }

    public static RepositoryBatch begin() {
        return new RepositoryBatch();
    }

    public <T> RepositoryBatch add(Cell cell) {
        batch.add(cell.cell);
        return this;
    }

    public RepositoryBatch apply() {
        batch.apply();
        return this;
    }

    /**
     * validate whether all of calls in batch is complete then return result
     * 验证整个请求队列
     */
    public <T> T nextData() {
        // The iterator is fetched lazily on the first call, which fails unless apply has run; each
        // later call advances the same iterator.
        Iterator<com.solmero.lender.data.repository.util.Cell<? extends Object>> iterator = this.iterator;
        if (iterator == null) {
            iterator = batch.iterator();
            this.iterator = iterator;
        }
        com.solmero.lender.data.repository.util.Cell<?> cell = iterator.next();
        // Blocks until every call in the batch has completed, not only this one, then returns its
        // parsed data.
        return cell.retrieve();
    }

    /**
     * The encapsulated {@link Call}
     */
     @Deprecated
    public static class Cell {
        /**
         * The wrapped util cell; add hands it to the underlying batch.
         */
        private com.solmero.lender.data.repository.util.Cell<? extends Object> cell;
        public Cell(Call<?> call) {
            this(0, null, call, false);
        }

        public Cell(int fallbackCode, String fallbackMessage, Call<?> call, boolean ignoreErrorMessage) {
            this.cell = new com.solmero.lender.data.repository.util.Cell(call);
        }


    }
}
