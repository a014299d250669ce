/*
 * Wraps a callable so that running the wrapper only queues that callable on the shared
 * AppExecutorService and returns at once, discarding its future.
 */
package com.mathworks.addons_app.tasks;

import com.mathworks.addons_app.AppExecutorService;

import java.util.concurrent.Callable;

public final class SubmitToAppExecutorServiceTask implements Callable<Void> {

    private final Callable<?> callable;

    public SubmitToAppExecutorServiceTask(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    public Void call() throws Exception {
        AppExecutorService.INSTANCE.submit(callable);
        return null;
    }
}
