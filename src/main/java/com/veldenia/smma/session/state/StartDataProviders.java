package com.veldenia.smma.session.state;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.smma.session.dataprovider.RecognizerDataProvider;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Connects the session to its data providers and starts them. With waitForReady it ends once
 * every provider has said it is ready; otherwise as soon as they are started.
 */
public class StartDataProviders<T extends MultiRecognizer, P extends SmmaParams<T>, C extends RecognizerSession<T, P, ?, C>> extends RecognizerSessionState<T, P, C> {

    private final boolean waitForReady;
    private final Set<RecognizerDataProvider> pending = new HashSet<>();

    public StartDataProviders(C session, List<RecognizerDataProvider> dataProviders) {
        this(session, dataProviders, true);
    }

    public StartDataProviders(C session, List<RecognizerDataProvider> dataProviders, boolean waitForReady) {
        super(session, dataProviders);
        this.waitForReady = waitForReady;
    }

    @Override
    protected void entered() {
        if (_lastExitReason != ExitReason.None) {
            exit(_lastExitReason);
            return;
        }
        pending.addAll(_dataProviders);
        for (RecognizerDataProvider provider : _dataProviders) {
            provider.addDataListener(_recognitionSession);
        }
        for (RecognizerDataProvider provider : _dataProviders) {
            provider.start();
        }
        if (!waitForReady || pending.isEmpty()) {
            exit(_lastExitReason);
        }
    }

    @Override
    public void onDataProviderReady(RecognizerDataProvider provider) {
        _recognitionSession.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                pending.remove(provider);
                if (pending.isEmpty()) {
                    exit(_lastExitReason);
                }
            }
        });
    }

    @Override
    public void abortAuthentication(ExitReason reason) {
        exit(reason);
    }
}
