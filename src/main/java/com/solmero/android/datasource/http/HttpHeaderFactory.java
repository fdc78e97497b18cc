/*
 * Supplies the UserAgent and Headers that each HttpServer starts from.
 */
package com.solmero.android.datasource.http;

/**
 * HTTP Header配置工厂.
 */
public interface HttpHeaderFactory
{
    UserAgent newUserAgent();
    Headers newHeaders();
}
