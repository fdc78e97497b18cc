package com.solmero.android.support.service;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自动编译相关的注解配置.
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface BusinessService {
    /**
     * service 的名称.
     */
    String name() default "";
    /**
     * 该service的具体实现对应的类.
     */
    Class<?> implement() default int.class;
}
