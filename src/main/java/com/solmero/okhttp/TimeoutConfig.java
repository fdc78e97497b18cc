/*
 * Timeouts in milliseconds; a non-positive connect value selects all three defaults.
 */
package com.solmero.okhttp;

public interface TimeoutConfig {
    long getConnectTimeoutInMIlls();

    long getReadTimeoutInMIlls();

    long getWriteTimeoutInMIlls();
}
