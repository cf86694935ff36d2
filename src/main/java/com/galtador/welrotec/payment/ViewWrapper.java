package com.galtador.welrotec.payment;

import androidx.annotation.NonNull;

public class ViewWrapper {
    @NonNull
    private final IndicatorView view;

    public ViewWrapper(@NonNull IndicatorView view) {
        super();
        this.view = view;
    }

    @NonNull
    public IndicatorView getView() {
        return this.view;
    }

    public void refreshView() {
        this.view.a();
    }
}
