package com.solmero.uibinder;

/**
 * UiBinderBatch 批量工作
 */
public interface UiBinderBatch {

    /**
     * 在执行apply后调用
     * 结束工作.
     */
    void apply();

    /**
     * 结束工作.
     * 并在队列中提交工作
     */
    void apply(int queue);

    /**
     * 生成新的工作.
     * 添加当前工作到后台.
     * 牵制生命周期.
     *
     * @param <T> the type parameter
     * @return the ui binder
     */
    <T> UiBinder<T> born();
}
