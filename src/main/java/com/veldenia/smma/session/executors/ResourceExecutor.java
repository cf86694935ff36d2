package com.veldenia.smma.session.executors;

import java.util.concurrent.Executor;

/** An executor that owns a resource (a thread) to set up before use and release after. */
public interface ResourceExecutor extends Executor {

    void initialize();

    void shutDown();
}
