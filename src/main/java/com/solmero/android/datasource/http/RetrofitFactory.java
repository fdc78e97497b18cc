/*
 * Creates the Retrofit instance for one HttpServer.
 */
package com.solmero.android.datasource.http;

import retrofit2.Retrofit;

/**
 * Retrofit工厂配置.
 */
public interface RetrofitFactory {
    Retrofit newRetrofit(HttpServer server);
}
