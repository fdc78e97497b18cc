/*
 * Process-wide holder, created lazily through the nested holder class, for the OkHttpFactory and
 * OkHttpConfig that OkHttpRetrofitFactory reads when building clients. initialize must run before
 * any Retrofit is built, because the config is dereferenced there. Calling it again replaces both
 * values.
 */
package com.solmero.okhttp;

public class OkHttpContext {

    private OkHttpFactory okHttpFactory;
    private OkHttpConfig okHttpConfig;

    private OkHttpContext() {
        //单例模式，由内部类完成单例实现
    }

    public static OkHttpContext getInstance() {
        return Singleton.context;
    }

    /**
     * 初始化
     */
    public void initialize(OkHttpFactory okHttpFactory, OkHttpConfig okHttpConfig) {
        this.okHttpFactory = okHttpFactory;
        this.okHttpConfig = okHttpConfig;
    }


    public OkHttpFactory getOkHttpFactory() {
        return okHttpFactory;
    }

    public OkHttpConfig getOkHttpConfig() {
        return okHttpConfig;
    }

    /**
     * 内部类采用静态实例化实现线程安全，同时推迟单例的创建
     */
    private static class Singleton {
        static final OkHttpContext context = new OkHttpContext();
    }
}
