package com.galtador.welrotec.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.cdcvm.CdcvmWrapper;

public abstract class CardSession {
    public CardSession() {
        super();
    }

    public static CardSession create(@Nullable ReaderView indicatorView, @Nullable ReaderView reset, @Nullable ReaderView balanceView, @Nullable ReaderView transactionsView) {
        return new CdcvmWrapper(indicatorView, reset, balanceView, transactionsView);
    }

    public abstract void close();

    public abstract void requestInfo(@NonNull CardManager.ResultCallback<Void> callback);

    public abstract void reset();

    public abstract void setStatus(@NonNull String status);

    public abstract void showError(@NonNull String error);

    public abstract void showMessage(@NonNull String message);
}
