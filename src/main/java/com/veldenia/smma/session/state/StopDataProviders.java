package com.veldenia.smma.session.state;

import bolts.Task;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.smma.session.dataprovider.RecognizerDataProvider;

import java.util.List;

/** Stops the data providers and disconnects the session from them, whatever came before. */
public class StopDataProviders<T extends MultiRecognizer, P extends SmmaParams<T>, C extends RecognizerSession<T, P, ?, C>> extends RecognizerSessionState<T, P, C> {

    public StopDataProviders(C session, List<RecognizerDataProvider> dataProviders) {
        super(session, dataProviders);
    }

    @Override
    protected void entered() {
        for (RecognizerDataProvider provider : _dataProviders) {
            provider.removeDataListener(_recognitionSession);
            provider.stop();
        }
        exit(_lastExitReason);
    }
}
