/*
 * Builds a Retrofit for an HttpServer whose calls go through a FillCallFactory wrapping a new
 * OkHttpClient. Timeouts, converters and the debug flag come from the shared OkHttpContext, which
 * must be initialized first.
 */
package com.solmero.okhttp;

import com.solmero.android.datasource.http.HttpServer;
import com.solmero.android.datasource.http.RetrofitFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class OkHttpRetrofitFactory implements RetrofitFactory {

    private static long TIMEOUT_CONNECT = 10 * 1000;
    private static long TIMEOUT_READ = 10 * 1000;
    private static long TIMEOUT_WRITE = 30 * 1000;

    @Override
    public Retrofit newRetrofit(HttpServer server) {
        if (server == null) {
            return null;
        }

        Retrofit.Builder builder = new Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create())
                .baseUrl(server.getBaseUrl())
                .callFactory(buildClient(server));

        return builder.build();
    }

    private Call.Factory buildClient(final HttpServer server) {
        OkHttpContext okHttpContext = OkHttpContext.getInstance();
        OkHttpConfig okHttpConfig = okHttpContext.getOkHttpConfig();
        OkHttpFactory okHttpFactory = okHttpContext.getOkHttpFactory();

        TimeoutConfig conf = okHttpConfig.getTimeoutConfig();
        // Without a TimeoutConfig, the defaults are 10 s connect, 10 s read and 30 s write.
        long connect = conf != null ? conf.getConnectTimeoutInMIlls() : TIMEOUT_CONNECT;
        long read = conf != null ? conf.getReadTimeoutInMIlls() : TIMEOUT_READ;
        long write = conf != null ? conf.getWriteTimeoutInMIlls() : TIMEOUT_WRITE;

        // A non-positive connect timeout resets all three timeouts to the defaults, even valid
        // read and write values: 0/5000/5000 becomes 10000/10000/30000.
        if (connect <= 0) {
            connect = TIMEOUT_CONNECT;
            read = TIMEOUT_READ;
            write = TIMEOUT_WRITE;
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(connect, TimeUnit.MILLISECONDS);
        builder.readTimeout(read, TimeUnit.MILLISECONDS);
        builder.writeTimeout(write, TimeUnit.MILLISECONDS);
        // FillInterceptor is added first, so it is the outer network interceptor, and the debug
        // LogInterceptor sees responses before they are converted.
        builder.addNetworkInterceptor(new FillInterceptor(okHttpFactory, server));

        if (okHttpConfig.isDebug()) {
            builder.addNetworkInterceptor(new LogInterceptor());
        }

        // The wrapper adds the server's headers and applies the request converter before each call
        // reaches this client.
        return new FillCallFactory(builder.build(), okHttpFactory, server);
    }
}
