package com.solmero.lender.data.repository.util;

import java.util.Iterator;

/**
 * Read-only iterator over the cells of an applied {@link Batch}; remove is not supported.
 */
class BatchIterator implements Iterator<Cell<? extends Object>> {
    private final Iterator<Cell<? extends Object>> iterator;

    BatchIterator(Iterator<Cell<? extends Object>> iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Cell<? extends Object> next() {
        return iterator.next();
    }
}
