/*
 * Keeps the servers in a sorted map guarded by a read-write lock, plus the current environment id.
 * initialize runs once: it adds each server together with the header factory, then switches to the
 * given environment. Switching stores the new id and notifies a snapshot of the listeners. Each
 * added server gets this manager, so its current-environment methods read the id stored here.
 */
package com.solmero.android.datasource.http;

import com.solmero.android.support.java.util.Arrays;
import cc.daldalio.tarot.uitls.Strings;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

class HttpServerManagerImpl implements HttpServerManager {

    /**
     * Sorted by Strings.COMPARATOR_ASC, so the first key under that order is the default server
     * for an empty name.
     */
    private final TreeMap<String, HttpServer> serverMap = new TreeMap<String, HttpServer>(Strings.COMPARATOR_ASC);
    /**
     * Lookups share the read lock; add and remove take the write lock.
     */
    private final ReadWriteLock serverLock = new ReentrantReadWriteLock();

    /**
     * Starts at 0 and is volatile, so other threads see a switch without taking a lock.
     */
    private volatile int environment;
    private volatile boolean initialized;

    /**
     * Guarded by synchronizing on the list itself, not by serverLock.
     */
    private final ArrayList<OnEnvironmentChangedListener> listeners = new ArrayList<OnEnvironmentChangedListener>(5);

    /**
     * Only the first call has any effect; later calls return at once even with different
     * arguments.
     */
    public void initialize(int env, HttpHeaderFactory hFactory, HttpServer... servers)
    {
        if (initialized) {
            return;
        }

        // set initialized flag
        initialized = true;

        // A null or empty servers array still switches the environment below.
        if (Arrays.isNotEmpty(servers)) {
            // 1, APPEND SERVER
            for (int i = 0; i < servers.length; i++) {
                addServer(servers[i], hFactory);
            }
        }

        // 2, 切换至指定的环境
        switchEnvironment(env);
    }

    @Override
    public HttpServerManagerImpl switchEnvironment(int env) {

        // Setting the same id notifies nobody; since the field starts at 0, initializing with env
        // 0 fires no callbacks.
        if (environment == env) {
            // same environment, no need to switch
            return this;
        }

        // storage environment
        environment = env;

        // The listeners are copied under the lock and called outside it, so a callback can add or
        // remove listeners without disturbing the loop.
        OnEnvironmentChangedListener[] listeners = null;
        synchronized (this.listeners) {
            int size = this.listeners.size();
            if (size > 0) {
                listeners = new OnEnvironmentChangedListener[size];
                this.listeners.toArray(listeners);
            }
        }
        if (listeners != null) {
            // notify outside
            for (OnEnvironmentChangedListener listener : listeners) {
                if (listener != null) {
                    // Callbacks run on the thread that called switchEnvironment.
                    listener.onServerEnvironmentChanged(env, this);
                }
            }
        }
        return this;
    }

    @Override
    public HttpServerManagerImpl addEnvironmentChangedListener(OnEnvironmentChangedListener listener) {
        // Null is ignored, but duplicates are kept and are notified once per copy.
        if (listener != null) {
            synchronized (listeners) {
                this.listeners.add(listener);
            }
        }
        return this;
    }

    @Override
    public void removeEnvironmentChangedListener(OnEnvironmentChangedListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            // ArrayList.remove drops only the first matching entry.
            this.listeners.remove(listener);
        }
    }

    @Override
    public HttpServer getServer(String serverName) {
        final TreeMap<String, HttpServer> serverMap = this.serverMap;
        Lock readLock = serverLock.readLock();
        try {
            readLock.lock();
            if (Strings.isEmpty(serverName)) {
                // Needs at least one registered server; on an empty map iterator().next() throws
                // NoSuchElementException.
                serverName = serverMap.keySet().iterator().next();
            }
            return serverMap.get(serverName);
        } finally {
            readLock.unlock();
        }
    }

    public HttpServerManagerImpl addServer(HttpServer server, HttpHeaderFactory hFactory) {
        if (server != null) {
            final String name = server.getName();
            // The server is attached to this manager before it is published in the map, so any
            // server a lookup returns already has its manager.
            server.setServerManager(this, hFactory);
            final TreeMap<String, HttpServer> serverMap = this.serverMap;
            Lock writeLock = serverLock.writeLock();
            try {
                writeLock.lock();
                // A server with the same name replaces the one already stored.
                serverMap.put(name, server);
            } finally {
                writeLock.unlock();
            }
        }
        return this;
    }

    @Override
    public HttpServer removeServer(String serverName) {
        // An empty name returns null without taking the lock.
        if (Strings.isEmpty(serverName)) {
            return null;
        }
        Lock writeLock = serverLock.writeLock();
        final TreeMap<String, HttpServer> serverMap = this.serverMap;
        try {
            writeLock.lock();
            return serverMap.remove(serverName);
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public int getEnvironment() {
        return environment;
    }
}
