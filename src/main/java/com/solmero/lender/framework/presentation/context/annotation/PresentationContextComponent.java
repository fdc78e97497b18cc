package com.solmero.lender.framework.presentation.context.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <pre>
 * (1) 该注解只能用于注释{@link IPresentationContext} 的实现类
 * (2) apt 使用该注解来管理类: {@link PresentationContextData}
 * </pre>
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface PresentationContextComponent {
    /**
     * Mode values used by mode(). MODE_SINGLETON is the default.
     */
    int MODE_NEW = 1;
    int MODE_SINGLETON = 3;
    /**
     * scope() only takes effect in this mode, per the scope() documentation.
     */
    int MODE_IMMUTABLE= 7;

    /**
     * 实现该Context接口的实现类
     * @return 实现类
     */
    Class<?> implement();

    /**
     * Context 类名称
     * @return 返回该 Context 的名称
     * 如果为null或""(空字符串), 则生成: 继承接口类("ICxt" 长度应大于等于2)去掉接头"I"
     * eg: 接口名 ICxtPrefix--&gt; PrefixContext
     * eg: 接口名 ICxtA--&gt; AContext
     */
    String name() default "";

    /**
     * <pre>
     * 在多UI(限定:目前只针对 Activity) 使用该Context 的范围,
     * 如果超过了此范围的UI去使用此Context, 则启动一个新的Context实例.
     * 可通过此作用域进行优化, 提升运行效率.
     * 需要注意的是: MODE_IMMUTABLE 时, 3变成全局作用域, 和 2是一样的.
     * </pre>
     *<strong>
     * @Note: 该参数只有在 {@link PresentationContext} 为{@link #MODE_IMMUTABLE}时起作用;
     * 当其他模式时,绑定到view, 当view被释放时, 就会释放该Context<strong/>
     */
    int scope() default 3;

    /**
     * {@link IPresentationContext} 的实现类的的获取模式; 当一个{@link PresentationContext}被注入到{@link IPresentable}的时候, 会被
     * {@link PresentationContextManager}管理.
     * <br/>
     * 如, 你可以通过在想要获取此 {@link PresentationContext} 的实例的地方实现以下方法获取该实例:
     * "mPresenter.getPresentationContext(getClass()).getContext()"
     */
    int mode() default MODE_SINGLETON;

    /**
     * 关于{@link IPresentationContext} 的接口介绍
     * @return 关于{@link IPresentationContext} 的接口介绍
     */
    String introduction() default "";
}
