package com.meltatec.android.commonsdk.logging

import android.util.Log

/** The SDK's log, written to the Android log under one tag. */
class CollectionLogger private constructor() {
    fun debug(message: String) { Log.d(TAG, message) }
    fun info(message: String) { Log.i(TAG, message) }
    fun warn(message: String) { Log.w(TAG, message) }
    fun error(message: String) { Log.e(TAG, message) }
    fun error(message: String, e: Throwable?) { Log.e(TAG, message, e) }

    companion object {
        private const val TAG = "MeltaTec"
        private val instance = CollectionLogger()
        @JvmStatic fun get(): CollectionLogger = instance
    }
}
