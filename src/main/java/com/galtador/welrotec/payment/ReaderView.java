package com.galtador.welrotec.payment;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.ui.widget.ClipboardTextView;

public class ReaderView extends ClipboardTextView {
    public ReaderView(@NonNull Context context) {
        super(context);
    }

    public ReaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void flushToClipboard() {
        super.flushToClipboard();
    }
}
