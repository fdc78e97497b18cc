/*
 * Runs several Retrofit calls concurrently and lets readers block until all have finished. Cells
 * are collected with add, then apply enqueues each one against a shared CountDownLatch sized to
 * the cell count. Every callback counts that latch down, and any cell's retrieve waits on it.
 */
package com.solmero.lender.data.repository.util;

import com.solmero.android.support.java.util.Collections;
import com.solmero.lender.data.repository.RepositoryException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

public class Batch {
    private final ArrayList<Cell<? extends Object>> cells = new ArrayList<>(5);
    private CountDownLatch latch;
    private BatchIterator iterator;

    private Batch() {
    }

    public Iterator<Cell<? extends Object>> iterator() {
        validateIterator();
        return this.iterator;
    }

    public static Batch begin() {
        return new Batch();
    }

    public Batch add(Cell<? extends Object> cell) {
        if (cell == null) {
            throw new IllegalStateException("cell == null");
        }

        this.cells.add(cell);
        return this;
    }

    /**
     * Fails on an empty batch. Otherwise, with three cells for example, the latch starts at 3 and
     * reaches 0 after the third response or failure.
     */
    public Batch apply() {
        validateCompleteness();
        ArrayList<Cell<? extends Object>> cells = this.cells;
        int size = cells.size();
        latch = new CountDownLatch(size);
        for (int i = 0; i < size; ++i) {
            Cell<? extends Object> cell = cells.get(i);
            cell.enqueue(latch, this);
        }

        // The iterator is set only after all cells are enqueued, so iterator() fails before apply.
        this.iterator = new BatchIterator(cells.iterator());
        return this;
    }

    public boolean isEmpty() {
        return Collections.isEmpty(cells);
    }

    private void validateCompleteness() {
        if (this.isEmpty()) {
            throw new IllegalStateException("The batch is empty");
        }
    }

    private void validateIterator() {
        if (iterator == null) {
            throw new IllegalStateException("You should invoke apply before");
        }
    }


    void waiting() {
        CountDownLatch latch = this.latch;
        // Skips await once the latch is at zero; an interrupt is rethrown as RepositoryException
        // 10000.
        if (latch.getCount() > 0) {
            try {
                latch.await();
            } catch (InterruptedException e) {
                throw new RepositoryException(10000, e);
            }
        }
    }
}
