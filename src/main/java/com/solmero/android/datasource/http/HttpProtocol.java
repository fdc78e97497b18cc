/*
 * Scheme, host and root path that servers and environments share; constants name the two schemes.
 */
package com.solmero.android.datasource.http;

/**
 * http配置.
 */
interface HttpProtocol {

    String SCHEME_HTTP = "http";
    String SCHEME_HTTPS = "https";

    /**
     * 当前环境的http的schema.
     * @return
     */
    String getScheme();

    String getHost();

    String getRootPath();
}
