/*
 * Caches one Retrofit per server name and creates each instance lazily through the RetrofitFactory
 * given to initialize. getRetrofit resolves the requested name against the server manager and
 * checks the map under a read lock. On a miss it builds and stores the instance under the write
 * lock. initialize must run before any lookup. It also registers a listener that empties the cache
 * whenever the server environment changes, so the next lookup rebuilds from the servers of the new
 * environment.
 */
package com.solmero.android.datasource.http;

import cc.daldalio.tarot.uitls.Strings;

import java.util.TreeMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import retrofit2.Retrofit;

/**
 * Retrofit 管理器，负责管理所有的 Retrofit 的生成，以及他们之间的映射关系。
 */
final class RetrofitManager {

    /**
     * Default server name.
     */
    public static final String DEFAULT_NAME = "";

    private DataSourceContext context;
    private RetrofitFactory factory;
    private final ReadWriteLock retrofitMapLock = new ReentrantReadWriteLock(false);
    /**
     * Keys are ordered and matched with Strings.COMPARATOR_ASC, not by hashing, and every access
     * to the map goes through retrofitMapLock.
     */
    private final TreeMap<String, Retrofit> retrofitMap = new TreeMap<>(Strings.COMPARATOR_ASC);

    public void initialize(DataSourceContext context, RetrofitFactory factory) {
        this.context = context;
        this.factory = factory;

        /*
         * 服务器环境发生变化时，清除缓存的所有 Retrofit 实例。
         */
        context.getServerManager().addEnvironmentChangedListener(new OnEnvironmentChangedListener() {
            @Override
            public void onServerEnvironmentChanged(int env, HttpServerManager manager) {
                Lock lock = retrofitMapLock.writeLock();
                try {
                    lock.lock();
                    // Dropping every cached instance makes getRetrofit call the factory again,
                    // with the server as it stands after the change.
                    retrofitMap.clear();
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    protected final Retrofit getRetrofitFromMap(String serverName) {
        Lock lock = retrofitMapLock.readLock();
        try {
            lock.lock();
            return retrofitMap.get(serverName);
        } finally {
            lock.unlock();
        }
    }

    protected final void setRetrofitToMap(String serverName, Retrofit retrofit) {
        // An empty name is never cached; the call returns without storing anything.
        if (Strings.isEmpty(serverName)) {
            return;
        }

        Lock lock = retrofitMapLock.writeLock();
        try {
            lock.lock();
            // The first instance stored for a name wins, and a later call with the same name
            // leaves it in place.
            if (!retrofitMap.containsKey(serverName)) {
                retrofitMap.put(serverName, retrofit);
            }
        } finally {
            lock.unlock();
        }
    }

    public Retrofit getRetrofit(String serverName) {
        if (Strings.isEmpty(serverName)) {
            serverName = DataSourceContext.getInstance().getConfigure()
                    .defaultServerName();
        }

        HttpServer server = context.getServerManager().getServer(serverName);
        if (server == null) {
            throw new IllegalStateException(String.format("Can not found server[%s].", serverName));
        }
        // Try load from cache.
        serverName = server.getName();
        Retrofit retrofit = getRetrofitFromMap(serverName);
        if (retrofit == null) {
            // ReentrantReadWriteLock lets the holder of the write lock take the read lock in
            // getRetrofitFromMap and take the write lock again in setRetrofitToMap. The second
            // check under the write lock stops two racing callers from each building an instance.
            Lock lock = retrofitMapLock.writeLock();
            try {
                lock.lock();

                // Double check
                retrofit = getRetrofitFromMap(serverName);
                if (retrofit == null) {
                    retrofit = factory.newRetrofit(server);
                    setRetrofitToMap(serverName, retrofit);
                }
            } finally {
                lock.unlock();
            }
        }

        return retrofit;
    }

}
