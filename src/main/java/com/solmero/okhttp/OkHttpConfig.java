/*
 * Supplies timeouts, extra interceptors and a debug flag for building clients.
 */
package com.solmero.okhttp;

import okhttp3.Interceptor;

public interface OkHttpConfig {
    TimeoutConfig getTimeoutConfig();

    Interceptor[] getInterceptors();

    boolean isDebug();
}
