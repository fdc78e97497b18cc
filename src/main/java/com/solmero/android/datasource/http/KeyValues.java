/*
 * Base for key-value containers: subclasses supply separators, and put does nothing here.
 */
package com.solmero.android.datasource.http;

/**
 * Key & Values.
 */
abstract class KeyValues
{
    protected abstract String[] separator();

    protected void put(String key, String value)
    {

    }

}
