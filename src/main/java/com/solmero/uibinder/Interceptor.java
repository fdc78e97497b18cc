package com.solmero.uibinder;

/**
 * 拦截器.
 * 在工作开始前询问,返回true时该工作不再执行.
 */
public interface Interceptor {

    /**
     * On ui binder intercepted boolean.
     *
     * @param uniqueIdentifier the identifier given to apply
     * @return true to drop the work
     */
    boolean onUiBinderIntercepted(int uniqueIdentifier);
}
