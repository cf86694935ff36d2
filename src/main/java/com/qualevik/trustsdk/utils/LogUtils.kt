/*
 * Sends tagged messages to Android Log through one logger object per level, all routed through a
 * private log method that drops messages unless logging is enabled. The enabled flag and the
 * loggers are shared state in a single object, so setEnabled affects every caller at once.
 * Messages longer than the length limit are printed as several consecutive entries under the same
 * tag.
 */
package com.qualevik.trustsdk.utils

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

object LogUtils {

    private var TAG = "TrustSDK"

    /**
     * Starts false, so nothing is printed until setEnabled(true) is called.
     */
    private var isEnabled: Boolean = false
    /**
     * This and debugLogger stay null, so logVerbose and logDebug calls are silently dropped by the
     * null check in log.
     */
    private var verboseLogger: VerboseLogger? = null
    private var debugLogger: DebugLogger? = null
    private var infoLogger = InfoLogger()
    private var warnLogger = WarnLogger()
    private var errorLogger = ErrorLogger()

    /**
     * Each single print call receives at most this many characters.
     */
    private const val MAX_LOG_MSG_LENGTH = 4000

    fun isEnabled(): Boolean {
        return isEnabled
    }

    fun setEnabled(isEnabled: Boolean) {
        LogUtils.isEnabled = isEnabled
    }

    fun logDebug(message: String?) {
        logDebug(TAG, message)
    }

    fun logDebug(tag: String, message: String?) {
        log(tag, message, debugLogger)
    }

    fun logError(message: String?) {
        logError(TAG, message)
    }

    fun logError(tag: String, message: String?) {
        log(tag, message, errorLogger)
    }

    fun logInfo(message: String?) {
        log(TAG, message, infoLogger)
    }

    fun logInfo(tag: String, message: String?) {
        log(tag, message, infoLogger)
    }

    fun logVerbose(message: String?) {
        logVerbose(TAG, message)
    }

    fun logVerbose(tag: String, message: String?) {
        log(tag, message, verboseLogger)
    }

    fun logWarn(message: String?) {
        logWarn(TAG, message)
    }

    fun logWarn(tag: String, message: String?) {
        log(tag, message, warnLogger)
    }

    private fun log(tag: String, value: String?, logger: ILogger?) {

        // Null messages are discarded here, so the printers' non-null assertions are never reached
        // through this path.
        if (isEnabled && value != null) {
            logger?.let {

                if (value.length <= MAX_LOG_MSG_LENGTH) {
                    it.print(tag, value)
                } else {
                    // Long messages are written in chunks of MAX_LOG_MSG_LENGTH characters
                    var runs = 0
                    // For a 9000-character message this prints [0,4000), then [4000,8000), then
                    // [8000,9000), where the end is clamped to the length; after three runs 12000
                    // is not below 9000, so the loop stops.
                    var maxLength = MAX_LOG_MSG_LENGTH
                    var minLength = 0
                    do {
                        it.print(tag, value.substring(minLength, maxLength))
                        minLength += MAX_LOG_MSG_LENGTH
                        maxLength += MAX_LOG_MSG_LENGTH
                        maxLength = if (maxLength > value.length) value.length else maxLength
                        // The loop condition compares characters already printed with the total,
                        // so a message of exactly 8000 characters ends after two runs with no
                        // empty extra chunk.
                        runs++
                    } while (runs * MAX_LOG_MSG_LENGTH < value.length)
                }
            }
        }
    }

    /**
     * The PrintWriter is created with autoflush, and the buffer holds the full stack trace,
     * including causes, as printStackTrace writes it.
     */
    fun getStackTrace(throwable: Throwable): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw, true)
        throwable.printStackTrace(pw)
        return sw.buffer.toString()
    }

    /**
     * The Int result mirrors the return value of the android.util.Log methods.
     */
    interface ILogger {
        fun print(tag: String?, value: String?): Int
    }

    /**
     * Writes nothing and returns 0; DebugLogger behaves the same way.
     */
    class VerboseLogger : ILogger {
        override fun print(tag: String?, value: String?): Int {
            return 0
        }
    }

    class InfoLogger : ILogger {
        override fun print(tag: String?, value: String?): Int {
            return Log.i(tag, value!!)
        }
    }

    class WarnLogger : ILogger {
        override fun print(tag: String?, value: String?): Int {
            return Log.w(tag, value!!)
        }
    }

    class ErrorLogger : ILogger {
        override fun print(tag: String?, value: String?): Int {
            return Log.e(tag, value!!)
        }
    }

    class DebugLogger : ILogger {
        override fun print(tag: String?, value: String?): Int {
            return 0
        }
    }
}
