/*
 * Builds Retrofit API proxies for the server named by each interface's @Server annotation, and
 * runs calls synchronously through Responses.
 */
package com.solmero.android.datasource.http;

import retrofit2.Call;

/**
 * Retrofit数据源.
 */
public class RetrofitDataSource {

    private RetrofitManager retrofitManager;

    RetrofitDataSource(RetrofitManager retrofitManager)
    {
        this.retrofitManager = retrofitManager;
    }

    /**
     * 创建响应接口.
     * @param <T>
     * @param cls
     * @return
     */
    public <T> T buildApi(Class<T> cls)
    {
        // An interface without @Server yields a null name, which is passed on to getRetrofit.
        String serverName = getServerName(cls);
        return
            retrofitManager.
                getRetrofit(serverName).
                create(cls);
    }

    public <T> T execute(Call<?> call) {
        return Responses.callSync(call);
    }

    /**
     * Any Throwable from execute, including one raised by the parser, becomes a null result.
     */
    public <T> T executeToNull(Call<?> call) {
        T data;
        try {
            data = execute(call);
        } catch (Throwable e) {
            data = null;
        }
        return data;
    }

    protected String getServerName(Class<?> cls) {
        // The annotation is read from the interface itself.
        Server annotation = cls.getAnnotation(Server.class);
        if (annotation == null) {
            return null;
        }
        return annotation.value();
    }

    /**
     * Reads the shared manager's id each time, so it follows later switches.
     */
    public int getServerEnvironment() {
        return DataSourceContext.getInstance().getServerManager().getEnvironment();
    }
}
