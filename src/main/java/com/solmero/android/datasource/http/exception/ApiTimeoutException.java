/*
 * Records the failing uri and the cause. Status stays 0, since it is never set.
 */
package com.solmero.android.datasource.http.exception;

/**
 * 请求超时, 错误码 10001.
 */
public class ApiTimeoutException extends DataSourceException {

    public ApiTimeoutException(String uri, Throwable t) {
        super(10001, t);
        setUri(uri);
    }
}
