// Stand-in for Material Components' MaterialToolbar (com.google.android.material:material): its AAR's
// resources do not link with this build's aapt; the appcompat Toolbar does the work.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class MaterialToolbar extends Toolbar {
    public MaterialToolbar(Context context) {
        super(context);
    }

    public MaterialToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
