/*
 * Exception type for the repository layer; every constructor hands its code, message and cause to
 * DataSourceException unchanged. Code 10006 marks framework failures and 10000 an interrupted
 * batch wait.
 */
package com.solmero.lender.data.repository;

import com.solmero.android.datasource.http.exception.DataSourceException;

public class RepositoryException extends DataSourceException {
    public RepositoryException(int code) {
        super(code);
    }

    public RepositoryException(Throwable t) {
        super(t);
    }

    public RepositoryException(int code, Throwable t) {
        super(code, t);
    }

    public RepositoryException(int code, String message) {
        super(code, message);
    }

    public RepositoryException(int code, String message, Throwable t) {
        super(code, message, t);
    }
}
