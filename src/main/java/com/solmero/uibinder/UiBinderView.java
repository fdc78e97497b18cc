package com.solmero.uibinder;

import com.solmero.lender.message.ErrorMessage;

/**
 * 用于展示视图的接口.
 * 用户可以继承此接口.
 */
public interface UiBinderView {
    /**
     * 开始
     * 运行在UI线程上,不需要担心线程同步
     * 同时会协同队列index.
     *
     * @param index the index
     */
    void onUiBinderStart(int index);

    /**
     * 异常
     * 运行在UI线程上,不需要担心线程同步
     * 如果有队列,不会再运行队列中的内容.
     * 同时会协同队列index.
     *
     * @param error the error
     */
    void onUiBinderError(ErrorMessage error);


    /**
     * 结束
     * 运行在UI线程上,不需要担心线程同步
     * 同时会协同队列index.
     *
     * @param index the index
     */
    void onUiBinderEnd(int index);

}
