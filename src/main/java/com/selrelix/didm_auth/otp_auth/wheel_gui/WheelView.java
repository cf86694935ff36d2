package com.selrelix.didm_auth.otp_auth.wheel_gui;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import wheel.WheelAdapter;

/**
 * A wheel that shows one item of its adapter at a time; a cyclic wheel wraps indexes past its
 * ends. Moving to an item (animated or not) shows it at once; one item is visible and no
 * animation runs, whatever is set.
 */
public class WheelView extends FrameLayout {
    private WheelAdapter adapter;
    private boolean cyclic;

    public WheelView(Context context) {
        super(context);
    }

    public void setViewAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public void setVisibleItems(int visibleItems) {
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setInterpolator(Interpolator interpolator) {
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        int count = adapter.getItemsCount();
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        removeAllViews();
        addView(adapter.getItem(index));
    }
}
