/*
 * Holds the process-wide data-source context, set by initialize. The server manager and Retrofit
 * manager built there are reached through the static getInstance. Subclasses supply
 * newResponseParser and must call initialize before any HTTP helper uses getInstance.
 */
package com.solmero.android.datasource.http;

/**
 * 数据源上下文容器.
 */
public abstract class DataSourceContext implements ApiConfigure{
    /**
     * Shared by Responses, HttpServer and RetrofitDataSource; it stays null until initialize runs.
     */
    private static DataSourceContext context;

    private HttpServerManager serverManager;

    private RetrofitManager retrofitManager;

    private ServerManagerConfigure configure;

    public static DataSourceContext getInstance(){
        return context;
    }

    /**
     * The server manager is built first, and the Retrofit manager receives this context and the
     * factory afterwards; the ctx argument becomes the static instance.
     */
    protected void initialize(DataSourceContext ctx, ServerManagerConfigure configure,
                              RetrofitFactory factory, HttpHeaderFactory hFactory){
        //set context
        context = ctx;

        //初始化服务器配置工厂
        HttpServerManagerImpl serverManager = new HttpServerManagerImpl();
        // The configured environment, header factory and servers go into the manager, which
        // attaches itself to each server.
        serverManager.initialize(configure.environment(), hFactory, configure.servers());
        this.serverManager = serverManager;

        //初始化Retrofit的管理及配置
        RetrofitManager manager = new RetrofitManager();
        manager.initialize(this, factory);
        this.retrofitManager = manager;

        //将配置文件保存起来
        this.configure = configure;
    }

    /**
     * Each call wraps the shared Retrofit manager in a new data source.
     */
    @Override
    public final RetrofitDataSource newRetrofitDataSource() {
        return new RetrofitDataSource(retrofitManager);
    }

    @Override
    public final HttpServerManager getServerManager() {
        return serverManager;
    }

    public ServerManagerConfigure getConfigure() {
        return configure;
    }

    /**
     * Package-private, so that HttpServer.getCallFactory can reach a server's Retrofit by name.
     */
    RetrofitManager getRetrofitManager() {
        return retrofitManager;
    }
}
