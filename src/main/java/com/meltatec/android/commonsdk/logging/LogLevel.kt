package com.meltatec.android.commonsdk.logging

/** How serious a log message is, from the most detailed to the most serious. */
enum class LogLevel {
    VERBOSE, DEBUG, INFO, WARNING, ERROR
}
