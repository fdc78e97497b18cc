/*
 * Contract for the data-source context: server manager, Retrofit data sources and response
 * parsers.
 */
package com.solmero.android.datasource.http;

/**
 * 配置接口.
 */
public interface ApiConfigure {

    HttpServerManager getServerManager();
    RetrofitDataSource newRetrofitDataSource();
    ResponseParser newResponseParser();
}
