package com.galtador.welrotec.payment;

import android.content.Context;
import android.util.AttributeSet;

import util.ui.widget.StyledView;

public class ButtonView extends StyledView {
    public ButtonView(Context context) {
        super(context);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
