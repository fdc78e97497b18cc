/*
 * Describes one server environment under a positive integer id. The scheme and root path return
 * null here, and subclasses supply them and the host. HttpServer keeps Environments keyed by this
 * id.
 */
package com.solmero.android.datasource.http;

/**
 * Retrofit服务器环境配置类.
 */
public abstract class Environment implements HttpProtocol{

    private int env;

    /**
     * Ids must be at least 1, because HttpServer.getBaseUrl reads zero or a negative id as the
     * current environment.
     */
    public Environment(int env)
    {
        if(env <= 0){
            throw new IllegalStateException(String.format("The env must be greater than 0, but env[0]", env));
        }
        this.env = env;
    }

    int getEnv() {
        return env;
    }

    /**
     * 当前环境的http的schema.
     * @return
     */
    @Override
    public String getScheme()
    {
        // A null or empty scheme makes HttpServer fall back to its own getScheme.
        return null;
    }

    /**
     * 获取接口根目录, 接口地址会加载根地址的后面.
     * @return
     */
    @Override
    public String getRootPath()
    {
        return null;
    }
}
