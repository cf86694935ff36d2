package com.galtador.tpcsdk.model;

import android.app.Activity;
import android.content.Context;

/**
 * @file ScreenContext.java
 */
public class ScreenContext {
    // Rolling state mixed on every access; some parities end in a NullPointerException.
    private static int tick;
    /**
     * Same shared static pair as the other model classes. tock starts at 1 and tick at 0, and
     * unsynchronized updates make the parity outcomes depend on the order of calls across every
     * ScreenContext.
     */
    private static int tock = 1;
    private Activity activity;
    private String label;
    private ActionHandler handler;
    private String hint;
    private String summary;
    private String title;
    private String detail;
    private Context context;

    public Activity getActivity() {
        int current = tock;
        int mixed = (current ^ 0xe) + ((current & 0xe) << 1);
        int sum = ~mixed + ((mixed & ~0) << 1);
        tick = sum % 128;
        try {
            return activity;
        } finally {
            int flipped = current & ~0x17 | ~current & 0x17;
            int carry = -(-((current & 0x17) << 1));
            int total = (flipped & carry) + (carry | flipped);
            tick = total % 128;
        }
    }

    public String getTitle() {
        int current = tock;
        int part = current & 0x67;
        int mixed = current ^ 0x67 | part;
        int sum = ((part | mixed) << 1) - (mixed ^ part);
        int next = sum % 128;
        tick = next;
        try {
            return title;
        } finally {
            int total = ((next ^ 0x33 | next & 0x33) << 1) - ~-(~next & 0x33 | next & ~0x33) - 1;
            tock = total % 128;
        }
    }

    public Context getContext() {
        int current = tock;
        int sum = (current ^ 0x33) + ((current & 0x33) << 1);
        tick = sum % 128;
        Context result = context;
        int part = current & 0x27;
        // next equals current + 39, so the context is returned only while tock is odd. From the
        // initial tock = 1 this gives 40.
        int next = ((current | 0x27) & ~part) + (part << 1);
        tick = next % 128;
        if (next % 2 == 0) {
            return result;
        }
        // Reached when tock was even. Callers then get a NullPointerException instead of the
        // stored context.
        throw null;
    }

    public String getLabel() {
        int current = tock;
        int sum = current + 71;
        tick = sum % 128;
        try {
            return label;
        } finally {
            int part = current & 0x4b;
            int total = ((current ^ 0x4b | part) << 1) - ((current | 0x4b) & ~part);
            tick = total % 128;
        }
    }

    public ActionHandler getHandler() {
        int current = tock;
        int part = current & 0x51;
        int shifted = (current ^ 0x51 | part) << 1;
        int negated = -((current | 0x51) & ~part);
        // Adding the shifted and negated terms gives current + 81. An odd tock makes it even and
        // returns the handler; an even tock throws.
        int sum = (shifted & negated) + (negated | shifted);
        tick = sum % 128;
        if (sum % 2 == 0) {
            return handler;
        }
        throw null;
    }

    public String getSummary() {
        int current = tock;
        int mixed = (current ^ 0x5c) + ((current & 0x5c) << 1);
        int sum = ((mixed | 0xffffffff) << 1) - ~mixed;
        tick = sum % 128;
        try {
            return summary;
        } finally {
            int part = current & 0x3f;
            int total = part - ~(current ^ 0x3f | part) - 1;
            tick = total % 128;
        }
    }

    public String getHint() {
        int current = tock;
        int part = current & 0x59;
        int mixed = (current | 0x59) & ~part;
        int carry = -(-(part << 1));
        int sum = ((mixed | carry) << 1) - (mixed ^ carry);
        int next = sum % 128;
        tick = next;
        try {
            return hint;
        } finally {
            int low = next & 0x11;
            int shifted = (next ^ 0x11 | low) << 1;
            int negated = -((next | 0x11) & ~low);
            int total = (shifted ^ negated) + ((negated & shifted) << 1);
            tock = total % 128;
        }
    }

    public String getDetail() {
        int current = tick;
        int sum = (current ^ 0x30) + ((current & 0x30) << 1) + 0 - 1;
        tock = sum % 128;
        String result = detail;
        int mixed = (current & 0x38) + (current | 0x38);
        // ~mixed + 2*mixed is mixed - 1, so next = tick + 55. The detail is returned only for an
        // even tick, for example 0 giving 55, which is odd.
        int next = ~mixed + ((mixed & ~0) << 1);
        tock = next % 128;
        if (next % 2 != 0) {
            return result;
        }
        throw null;
    }

    public void setActivity(Activity activity) {
        int current = tock;
        int sum = (current ^ 0x47) + ((current & 0x47) << 1);
        int next = sum % 128;
        tick = next;
        this.activity = activity;
        int part = next & 0x2d;
        int total = part + (next ^ 0x2d | part);
        tock = total % 128;
    }

    public void setTitle(String title) {
        int current = tick;
        int sum = ((current ^ 7 | current & 7) << 1) - (current & ~7 | ~current & 7);
        tock = sum % 128;
        this.title = title;
        int part = current & 0x2b;
        int mixed = current ^ 0x2b | part;
        int total = ((part | mixed) << 1) - (part ^ mixed);
        tock = total % 128;
    }

    public void setContext(Context context) {
        int current = tick;
        int sum = (current ^ 0xb) + ((current & 0xb) << 1);
        tock = sum % 128;
        // Only the application context is kept, so an Activity passed here is not retained. A null
        // argument fails on this call before the field or tock is changed.
        this.context = context.getApplicationContext();
    }

    public void setLabel(String label) {
        int current = tock;
        int part = current & 0x4d;
        int sum = part + (current ^ 0x4d | part);
        tick = sum % 128;
        this.label = label;
    }

    public void setHandler(ActionHandler handler) {
        int current = tock;
        int sum = (current ^ 0x39) + ((current & 0x39) << 1);
        int next = sum % 128;
        tick = next;
        this.handler = handler;
        int part = next & 0x4b;
        int mixed = next ^ 0x4b | part;
        int total = (part & mixed) + (part | mixed);
        tock = total % 128;
    }

    public void setSummary(String summary) {
        int current = tick;
        int mixed = (current & 0x64) + (current | 0x64);
        int sum = ~mixed + ((mixed & ~0) << 1);
        tock = sum % 128;
        this.summary = summary;
    }

    public void setHint(String hint) {
        int current = tick;
        int part = current & 0x4f;
        int sum = part + (current ^ 0x4f | part);
        tock = sum % 128;
        this.hint = hint;
        int mixed = ((current | 0x4a) << 1) - (current ^ 0x4a);
        int total = ~mixed + ((mixed & ~0) << 1);
        tock = total % 128;
    }

    public void setDetail(String detail) {
        int current = tick;
        int part = current & 0x13;
        int mixed = -(-(current ^ 0x13 | part));
        int sum = (part ^ mixed) + ((mixed & part) << 1);
        int next = sum % 128;
        tock = next;
        this.detail = detail;
        int shifted = (next ^ 4) + ((next & 4) << 1);
        int total = (shifted & ~0) + (shifted | 0xffffffff);
        tick = total % 128;
    }
}
