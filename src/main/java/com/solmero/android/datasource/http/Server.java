package com.solmero.android.datasource.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The {@code Server} annotation mark what server host this service used.  The value of it must be a {@code non-null} name,
 * and need match an instance of class {@link HttpServer} that added to {@link HttpServerManager}.
 * <p/>
 * If a service without a {@code Server} annotation, use the default server name defined in {@link
 * ServerManagerConfigure#defaultServerName()}.
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Server {

    /**
     * Return server name set, cannot be {@code null}.
     */
    String value() default "";

}
