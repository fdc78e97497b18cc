/*
 * Lets the UI read one failure's framework code, server error code, texts and their arguments,
 * extra payload, HTTP status and URI.
 */
package com.solmero.lender.message;

import java.io.Serializable;

/**
 * 后台任务出错时交给界面的错误信息.
 */
public interface ErrorMessage {

    /**
     * 框架错误码, 如 10003 表示接口返回了业务错误.
     */
    int getCode();

    /**
     * 服务器返回的错误码.
     */
    String getErrorCode();

    String getErrorMessageArgs();

    String getMessage();

    String getSubMessage();

    Serializable getExtra();

    /**
     * HTTP 状态码.
     */
    int getStatus();

    String getUri();
}
