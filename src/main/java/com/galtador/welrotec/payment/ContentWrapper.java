package com.galtador.welrotec.payment;

import androidx.annotation.Nullable;

public class ContentWrapper {
    @Nullable
    private final ButtonView target;

    public ContentWrapper(@Nullable ButtonView target) {
        super();
        this.target = target;
    }

    @Nullable
    public ButtonView getTarget() {
        return this.target;
    }
}
