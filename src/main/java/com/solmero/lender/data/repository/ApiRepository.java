/*
 * Base for repositories that reach a remote API: each holds its own RetrofitDataSource and builds
 * the Retrofit interface for apiClazz on demand. It rebuilds that interface when the data source
 * reports a different server environment. Subclasses get service calls from getApi and run the
 * resulting Call objects through call or callToNull.
 */
package com.solmero.lender.data.repository;

import com.solmero.android.datasource.http.DataSourceContext;
import com.solmero.android.datasource.http.RetrofitDataSource;

import retrofit2.Call;

/**
 * 通过RetrofitDataSource从远程获取数据的Repository
 */
public abstract class ApiRepository<T> extends Repository {
    private static final String TAG = "ApiRepository";

    private Class<T> apiClazz;
    private volatile int environment;
    private T api;
    private final Object lock = new Object();
    private RetrofitDataSource dataSource;

    public ApiRepository(Class<T> apiClazz) {
        this.apiClazz = apiClazz;
        this.dataSource = DataSourceContext.getInstance().newRetrofitDataSource();
    }

    /**
     * 获取 api 访问接口
     */
    protected T getApi() {
        T api = null;
        RetrofitDataSource dataSource = this.getRetrofitDataSource();
        int environment = dataSource.getServerEnvironment();
        int oldEnvironment = this.environment;
        T oldApi = api = this.api;
        // The fast path skips the lock. Inside it the fields are re-read, so two threads that both
        // saw a change, for example the environment going from 1 to 2, build the api only once.
        if (oldApi == null || environment != oldEnvironment) {
            synchronized (lock) {
                oldApi = api = this.api;
                oldEnvironment = this.environment;
                if (oldApi == null || environment != oldEnvironment) {
                    api = this.api = dataSource.buildApi(apiClazz);
                    this.environment = environment;
                }
            }
        }
        return api;
    }

    protected RetrofitDataSource getRetrofitDataSource() {
        return dataSource;
    }

    protected <T> T call(Call<?> call) {
        return getRetrofitDataSource().execute(call);
    }

    protected <T> T callToNull(Call<?> call) {
        return getRetrofitDataSource().executeToNull(call);
    }

    /**
     * Always throws a RepositoryException with code 10006; nothing is ever returned.
     */
    protected RepositoryException throwFrameworkException(Throwable e) {
        throw new RepositoryException(10006, e);
    }
}
