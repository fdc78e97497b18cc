package com.solmero.android.datasource.http;

/**
 * 服务器配置管理器配置。
 */
public interface ServerManagerConfigure {

    /**
     * The current server environment.
     */
    int environment();

    /**
     * All servers defined for current app.
     */
    HttpServer[] servers();

    /**
     * Default server name for those request service without a {@link Server}
     * annotation. this value must be equals {@link HttpServer#getName()}.
     */
    String defaultServerName();

}
