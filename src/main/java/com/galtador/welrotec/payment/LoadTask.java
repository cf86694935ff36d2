package com.galtador.welrotec.payment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The task that {@link CardManager#loadMap} runs on the executor, written from that caller: it hands its loaders,
 * result list, latch and failure list on to {@link CardManager#loadAll}.
 */
final class LoadTask implements Runnable {
    private final CardManager manager;
    private final List<CardManager.MapLoader> loaders;
    private final List<Map<n_2, String>> results;
    private final CountDownLatch latch;
    private final List<e_2> failures;

    LoadTask(CardManager manager, List<CardManager.MapLoader> loaders, List<Map<n_2, String>> results,
             CountDownLatch latch, List<e_2> failures) {
        this.manager = manager;
        this.loaders = loaders;
        this.results = results;
        this.latch = latch;
        this.failures = failures;
    }

    @Override
    public void run() {
        CardManager.loadAll(manager, loaders, results, latch, failures);
    }
}
