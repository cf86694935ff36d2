// Stand-in for Material Components' AppBarLayout (com.google.android.material:material): its AAR's
// resources do not link with this build's aapt, so the chat bindings get a plain vertical bar layout.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
