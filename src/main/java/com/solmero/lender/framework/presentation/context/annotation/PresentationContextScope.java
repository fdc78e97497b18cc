package com.solmero.lender.framework.presentation.context.annotation;

/**
 * <pre>
 * Context 作用域定义, 目前只有 Activity 有该作用域的约束,
 * 会根据当前组件(如: UI、或control)获取其所在的Activity
 * </pre>
 */
public final class PresentationContextScope {
    /**
     * 只让你的View使用
     */
    public static final int SCOPE_VIEW = 1;
    /**
     * 你的View和presenter都能使用
     */
    public static final int SCOPE_PRESENTER = 2;
}
