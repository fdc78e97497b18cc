/*
 * A one-shot builder: the work and the UI callbacks are stored, and then submit does the rest. On
 * the main thread it checks the host's lifecycle and interceptors, reports the start and runs
 * onPrecede. It then runs the work on a shared background pool and posts the result or the error
 * back to the main thread. There the host is checked again before onHoldData or onCatchError runs,
 * and complete runs onComplete and reports the end. Silent submissions skip the interceptors and
 * every view report.
 */
package com.solmero.uibinder;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.solmero.android.datasource.http.exception.DataSourceException;
import com.solmero.lender.message.ErrorMessage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台执行工作,在UI线程上交付结果.
 * <p>
 * getUiBinder().workInBackground(...).holdDataInUi(...)[.catchErrorInUi(...)].apply();
 * 宿主结束生命周期后,不再交付任何内容.
 *
 * @param <T> the type parameter
 */
public class UiBinder<T> {

    /**
     * apply()默认的标识,视图据此显示加载框.
     */
    public static final int DEFAULT_UNIQUE_IDENTIFIER = 0x06000000;

    private static final String TAG = "UiBinder";
    /**
     * One cached pool serves every binder. Idle threads are reused, each thread carries the tag
     * name, and daemon threads do not keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, TAG);
        thread.setDaemon(true);
        return thread;
    });

    private final UiBinderAgent agent;
    private Work<?> work;
    private OnPrecede onPrecede;
    private OnHoldData<T> onHoldData;
    private OnCatchError onCatchError;
    private OnComplete onComplete;

    UiBinder(UiBinderAgent agent) {
        this.agent = agent;
    }

    /**
     * 后台执行的工作.
     */
    @SuppressWarnings("unchecked")
    public <R> UiBinder<R> workInBackground(Work<R> work) {
        // Returns this same binder retyped to R. The chain in the class comment calls it first, so
        // holdDataInUi is typed with R.
        this.work = work;
        return (UiBinder<R>) this;
    }

    /**
     * 工作开始前在UI线程上执行.
     */
    public UiBinder<T> precedeInUi(OnPrecede onPrecede) {
        this.onPrecede = onPrecede;
        return this;
    }

    /**
     * 在UI线程上接收工作结果.
     */
    public UiBinder<T> holdDataInUi(OnHoldData<T> onHoldData) {
        this.onHoldData = onHoldData;
        return this;
    }

    /**
     * 在UI线程上接收异常,返回true表示已处理,不再交给视图.
     */
    public UiBinder<T> catchErrorInUi(OnCatchError onCatchError) {
        this.onCatchError = onCatchError;
        return this;
    }

    /**
     * 无论成功或失败,结束时在UI线程上执行.
     */
    public UiBinder<T> completeInUi(OnComplete onComplete) {
        this.onComplete = onComplete;
        return this;
    }

    /**
     * 提交工作,向视图汇报开始,结束和异常.
     */
    public void apply() {
        apply(DEFAULT_UNIQUE_IDENTIFIER);
    }

    /**
     * 提交工作,向视图汇报开始,结束和异常,并带上标识.
     */
    public void apply(int uniqueIdentifier) {
        submit(uniqueIdentifier, false);
    }

    /**
     * 提交工作,不向视图汇报.
     */
    public void applySilence() {
        // The identifier 0 is never used here, because silent work skips the interceptors and the
        // start, end and error reports.
        submit(0, true);
    }

    private void submit(final int uniqueIdentifier, final boolean silence) {
        // Checked on the caller's thread before any hop, so a missing work fails immediately.
        if (work == null) {
            throw new IllegalStateException("work == null, you should invoke workInBackground");
        }
        // On a background thread the checks and the start report are posted, so they happen later
        // than apply returns.
        runInUi(() -> {
            // For a destroyed host nothing runs, not even onPrecede or onComplete. An interceptor
            // can stop only non-silent work.
            if (agent.isDestroyed() || (!silence && agent.isIntercepted(uniqueIdentifier))) {
                return;
            }
            if (!silence) {
                agent.getUiBinderView().onUiBinderStart(uniqueIdentifier);
            }
            if (onPrecede != null) {
                onPrecede.onPrecede();
            }
            // onPrecede has already returned by the time the work is queued, because both run in
            // order on the main thread.
            EXECUTOR.execute(() -> {
                Object data;
                try {
                    data = work.onWork();
                } catch (Throwable t) {
                    postInUi(() -> deliverError(uniqueIdentifier, silence, t));
                    return;
                }
                postInUi(() -> deliverData(uniqueIdentifier, silence, data));
            });
        });
    }

    @SuppressWarnings("unchecked")
    private void deliverData(int uniqueIdentifier, boolean silence, Object data) {
        // Checked again because the host may have been destroyed while the work ran. In that case
        // no callback and no end report runs.
        if (agent.isDestroyed()) {
            return;
        }
        if (onHoldData != null) {
            onHoldData.onHoldData((T) data);
        }
        complete(uniqueIdentifier, silence);
    }

    private void deliverError(int uniqueIdentifier, boolean silence, Throwable t) {
        if (agent.isDestroyed()) {
            return;
        }
        ErrorMessage errorMessage = t instanceof ErrorMessage
                ? (ErrorMessage) t : new DataSourceException(10006, t);
        // When onCatchError returns true, the view report and the log are skipped. complete still
        // runs either way.
        boolean handled = onCatchError != null && onCatchError.onCatchError(errorMessage);
        if (!handled) {
            if (silence) {
                Log.w(TAG, "host " + agent.getHostCode() + ": silent work failed", t);
            } else {
                agent.getUiBinderView().onUiBinderError(errorMessage);
            }
        }
        complete(uniqueIdentifier, silence);
    }

    private void complete(int uniqueIdentifier, boolean silence) {
        if (onComplete != null) {
            onComplete.onComplete();
        }
        // The end report is paired with the start report: both are sent only for non-silent work
        // that passed the first check.
        if (!silence) {
            agent.getUiBinderView().onUiBinderEnd(uniqueIdentifier);
        }
    }

    /**
     * On the main thread this runs synchronously. Elsewhere it is posted to the main looper.
     */
    private static void runInUi(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            postInUi(runnable);
        }
    }

    private static void postInUi(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface OnPrecede {
        void onPrecede();
    }

    public interface OnHoldData<T> {
        void onHoldData(T data);
    }

    public interface OnCatchError {
        /**
         * @return true if the error is handled here
         */
        boolean onCatchError(ErrorMessage errorMessage);
    }

    public interface OnComplete {
        void onComplete();
    }
}
