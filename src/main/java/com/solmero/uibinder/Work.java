package com.solmero.uibinder;

/**
 * 这个是OnWork接口,将在后台执行的具体方法.
 *
 * @param <T> the type parameter
 */
public interface Work<T> {

    /**
     * On work t.
     *
     * @return the t
     * @实现这个跟在UiBinder的OnWork类似,
     * 但是在这里,Work将作为一个独立的个体存在.
     */
    T onWork();
}
