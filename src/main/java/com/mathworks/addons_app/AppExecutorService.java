/*
 * Shares one executor, built by ThreadUtils, across all callers through the single enum constant;
 * submit hands each task to it and returns that task's future.
 */
package com.mathworks.addons_app;

import com.mathworks.util.ThreadUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public enum AppExecutorService {

    INSTANCE;

    private final ExecutorService executorService = ThreadUtils.newSingleDaemonThreadExecutor("Apps in Add-Ons");

    public <T> Future<T> submit(Callable<T> callable) {
        return executorService.submit(callable);
    }
}
