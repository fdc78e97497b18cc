package com.solmero.lender.framework.presentation.context.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <pre>
 * {@link IPresentationContext} 聚合接口的注解
 * 仅作用于接口方法
 * 注解接口被当做的是 {@link IPresentationContext}
 * </pre>
 * 建议接口方法命名格式是: [上下文前缀]Ctx
 * eg: MainCtx
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface PresentationContextComposite {
    String name() default "";

    /**
     * Same default scope value as PresentationContextComponent.scope().
     */
    int scope() default 3;

    boolean isInitialized() default false;
}
