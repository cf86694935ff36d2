package com.galtador.welrotec.d1.d1pay;

import android.app.Activity;

/**
 * The card SDK's device-unlock request, written from its callers: the screen, the
 * prompt texts and the callback that gets the outcome.
 */
public final class a_2 {
    public final Activity activity;
    public final String title;
    public final String subtitle;
    public final String description;
    public final String negativeButton;
    public final j_2 callback;

    public a_2(Activity activity, String title, String subtitle, String description, String negativeButton,
            j_2 callback) {
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.negativeButton = negativeButton;
        this.callback = callback;
    }

    public Activity a() {
        return activity;
    }

    public j_2 b() {
        return callback;
    }

    public String c() {
        return title;
    }

    public String d() {
        return subtitle;
    }

    public String e() {
        return description;
    }

    public String f() {
        return negativeButton;
    }

    /** The unlock method asked for; no request names one (none), so the payment's own stays. */
    public o_2 g() {
        return null;
    }
}
