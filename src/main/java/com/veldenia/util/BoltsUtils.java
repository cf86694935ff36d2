package com.veldenia.util;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** Chaining helpers for bolts tasks. */
public final class BoltsUtils {

    /** Makes one result out of the results of tasks run side by side. */
    public interface ResultAggregator<R> {
        R getResult(List<R> results);
    }

    private BoltsUtils() {
    }

    /** Runs the continuations one after the other, each on success of the one before. */
    public static <R> Task<R> onSuccessChain(Task<R> start, List<? extends Continuation<R, Task<R>>> continuations, Executor executor) {
        Task<R> task = start;
        for (Continuation<R, Task<R>> continuation : continuations) {
            task = task.onSuccessTask(continuation, executor);
        }
        return task;
    }

    /**
     * Completes when every task has; faults with the first error, is cancelled if one was, and
     * otherwise gives the aggregator's result of all results.
     */
    public static <R> Task<R> whenAll(final List<Task<R>> tasks, final ResultAggregator<R> aggregator) {
        return Task.whenAll(tasks).continueWithTask(new Continuation<Void, Task<R>>() {
            @Override
            public Task<R> then(Task<Void> all) {
                for (Task<R> task : tasks) {
                    if (task.isFaulted()) {
                        return Task.forError(task.getError());
                    }
                }
                for (Task<R> task : tasks) {
                    if (task.isCancelled()) {
                        return Task.cancelled();
                    }
                }
                List<R> results = new ArrayList<>();
                for (Task<R> task : tasks) {
                    results.add(task.getResult());
                }
                return Task.forResult(aggregator.getResult(results));
            }
        });
    }
}
