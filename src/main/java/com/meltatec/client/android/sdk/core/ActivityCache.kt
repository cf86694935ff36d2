/*
 * Keeps the latest activity weakly, so caching never prevents its collection.
 */
package com.meltatec.client.android.sdk.core

import android.app.Activity
import java.lang.ref.WeakReference

class ActivityCache {

    private var activity : WeakReference<Activity>? = null

    fun get(): Activity? {
        // Null before set or after collection.
        return activity?.get()
    }

    fun set(activity: Activity) {
        this.activity = WeakReference(activity)
    }
}
