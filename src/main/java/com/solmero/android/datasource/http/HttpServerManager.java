/*
 * Registry of named servers that holds the current environment id, switches it and notifies
 * listeners of changes.
 */
package com.solmero.android.datasource.http;

public interface HttpServerManager {
    HttpServer getServer(String name);

    int getEnvironment();

    HttpServer removeServer(String name);

    HttpServerManager addEnvironmentChangedListener(OnEnvironmentChangedListener listener);

    void removeEnvironmentChangedListener(OnEnvironmentChangedListener listener);

    HttpServerManager switchEnvironment(int env);
}
