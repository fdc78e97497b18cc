/*
 * Holds one shared cached thread pool. Each runnable starts at once, on an idle thread or a new
 * one.
 */
package cc.daldalio.tarot.uitls;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 全局线程池
 */
public class ExecutorUtils {

    private static Executor sExecutor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        sExecutor.execute(runnable);
    }
}
