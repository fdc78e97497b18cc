/*
 * Ordered list of header key-value pairs, filled through chained put calls. buildDefault is a hook
 * that HttpServer calls before its own buildHeaders.
 */
package com.solmero.android.datasource.http;

import cc.daldalio.tarot.uitls.Strings;

import java.util.ArrayList;

/**
 * Header描述.
 */
public class Headers {

    /**
     * Insertion order is kept, and repeated keys stay as separate entries.
     */
    private final ArrayList<KeyValue> list = new ArrayList<KeyValue>();

    protected void buildDefault(){};

    public final ArrayList<KeyValue> getHeaders()
    {
        return list;
    }

    /**
     * Pairs with an empty key are dropped without an error; the value is stored even when empty.
     */
    public final Headers put(String key, String value)
    {
        if(Strings.isNotEmpty(key)){
            list.add(new KeyValue(key, value));
        }
        return this;
    }
}
