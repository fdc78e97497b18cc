/*
 * Wraps java.util.ServiceLoader so providers are found with a class loader chosen when load is
 * called. A static loader replaces the thread's context class loader. initialize sets it only at
 * SDK level LOLLIPOP with a manufacturer string starting with SM or GT, so initialize must run
 * before load for it to take effect.
 */
package com.solmero.lender.util;

import android.os.Build;

import java.util.Iterator;
import java.util.ServiceLoader;

public class LenderServiceLoader<T> implements Iterable<T> {

    private final ServiceLoader<T> loader;

    private LenderServiceLoader(ServiceLoader<T> loader) {
        this.loader = loader;
    }

    public Iterator<T> iterator() {
        return this.loader.iterator();
    }

    private static ClassLoader contextLoader;

    /**
     * Creates a new service loader for the given service type.
     *
     * @return A lazy service provider for the given service type and loader
     */
    public static <T> LenderServiceLoader<T> load(Class<T> service) {
        return new LenderServiceLoader<T>(ServiceLoader.load(service, getClassLoader()));
    }

    public static void initialize(Object context, int sdkVersion, String manufacturer) {
        if (null == manufacturer) {
            manufacturer = "";
        }
        // Upper-casing makes the prefix match case-insensitive; null was turned into an empty
        // string first, so this line cannot throw.
        manufacturer = manufacturer.toUpperCase();
        if (Build.VERSION_CODES.LOLLIPOP == sdkVersion && (manufacturer.startsWith("SM")
                || manufacturer.startsWith("GT"))) {
            contextLoader = context.getClass().getClassLoader();
        }
    }

    private static ClassLoader getClassLoader() {
        if (contextLoader == null) {
            return Thread.currentThread().getContextClassLoader();
        } else {
            return contextLoader;
        }
    }
}
