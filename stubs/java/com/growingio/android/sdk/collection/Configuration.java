// Stand-in for GrowingIO's start-up Configuration (com.growingio.android.sdk.collection). The
// stand-in collects nothing, so the options are accepted and not kept.
package com.growingio.android.sdk.collection;

public class Configuration {

    public Configuration useID() {
        return this;
    }

    public Configuration trackAllFragments() {
        return this;
    }

    public Configuration setChannel(String channel) {
        return this;
    }
}
