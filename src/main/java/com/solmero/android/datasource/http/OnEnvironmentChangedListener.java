/*
 * Told the new environment id and the manager after each actual switch.
 */
package com.solmero.android.datasource.http;

public interface OnEnvironmentChangedListener {
    void onServerEnvironmentChanged(int env, HttpServerManager serverManager);
}
