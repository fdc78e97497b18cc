/*
 * The first constructor uses the HTTP code as both code and status and records the uri. The second
 * keeps code and status apart and sets no uri.
 */
package com.solmero.android.datasource.http.exception;

/**
 * 服务器返回了非 2xx 响应, 或响应无法解析(500).
 */
public class ApiServerException extends DataSourceException {

    public ApiServerException(int code, String uri, Throwable t) {
        super(code, t);
        setStatus(code);
        setUri(uri);
    }

    public ApiServerException(int code, int status, String message) {
        super(code, message);
        setStatus(status);
    }
}
