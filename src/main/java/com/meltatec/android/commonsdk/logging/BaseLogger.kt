package com.meltatec.android.commonsdk.logging

/** A log writer: each message reaches [onLogMessage] with its level, stack trace and context. */
abstract class BaseLogger {
    abstract fun onLogMessage(level: LogLevel, message: String, stackTrace: String, contextName: String?)
}
