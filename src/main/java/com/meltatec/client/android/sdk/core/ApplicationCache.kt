/*
 * Holds the application through a weak reference; get throws when it is absent, while tryGet
 * returns null instead.
 */
package com.meltatec.client.android.sdk.core

import android.app.Application
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import java.lang.ref.WeakReference

class ApplicationCache {

    private var application : WeakReference<Application>? = null

    fun get(): Application {
        // Throws both before set and after the referent is collected.
        return application?.get() ?: throw InvalidOperationException("Application is unavailable")
    }

    fun set(application: Application) {
        this.application = WeakReference(application)
    }

    fun tryGet(): Application? {
        return application?.get()
    }
}
