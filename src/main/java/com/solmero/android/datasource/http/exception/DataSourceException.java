/*
 * Unchecked exception carrying a framework code, an HTTP status and a uri, all exposed through
 * ErrorMessage. The code comes from the constructor, while status and uri are filled in afterward
 * through the chaining setters. Any field never set stays 0 or null.
 */
package com.solmero.android.datasource.http.exception;

import com.solmero.lender.message.ErrorMessage;

import java.io.Serializable;

/**
 * 数据源异常. code 为框架错误码(10000 等待被中断, 10002 无响应, 10003 业务错误, 10006 框架异常),
 * status 为 HTTP 状态码, uri 为出错的接口地址.
 */
public class DataSourceException extends RuntimeException implements ErrorMessage {

    private int code;
    private int status;
    private String uri;

    public DataSourceException(int code) {
        this.code = code;
    }

    /**
     * Leaves code at 0.
     */
    public DataSourceException(Throwable t) {
        super(t);
    }

    public DataSourceException(int code, Throwable t) {
        super(t);
        this.code = code;
    }

    public DataSourceException(int code, String message) {
        super(message);
        this.code = code;
    }

    public DataSourceException(int code, String message, Throwable t) {
        super(message, t);
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }

    /**
     * Returns the code as decimal text, so 10001 becomes "10001".
     */
    @Override
    public String getErrorCode() {
        return String.valueOf(code);
    }

    @Override
    public String getErrorMessageArgs() {
        return null;
    }

    @Override
    public String getSubMessage() {
        return null;
    }

    @Override
    public Serializable getExtra() {
        return null;
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * Protected, so only subclasses set the status. It returns this for chaining.
     */
    protected DataSourceException setStatus(int status) {
        this.status = status;
        return this;
    }

    @Override
    public String getUri() {
        return uri;
    }

    /**
     * Public and returns this, so a caller can attach the uri inline before throwing.
     */
    public DataSourceException setUri(String uri) {
        this.uri = uri;
        return this;
    }
}
