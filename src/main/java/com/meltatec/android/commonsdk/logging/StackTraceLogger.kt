package com.meltatec.android.commonsdk.logging

// Logger that prefixes each message with the level and the calling class and method.
class StackTraceLogger : BaseLogger() {

    fun simpleName(className: String?): String {
        if (className == null || className.isEmpty()) {
            return ""
        }

        val index = className.lastIndexOf('.')
        // An index of 0 means a leading dot, so the name is returned whole; "a.b.Foo" yields
        // "Foo".
        if (index <= 0) {
            return className
        }
        return className.substring(index + 1)
    }

    fun writeLog(level: LogLevel, message: String, className: String) {
    }

    override fun onLogMessage(level: LogLevel, message: String, stackTrace: String, contextName: String?) {

        // Pick the calling frame from the current thread's stack, or the last frame on a short stack.
        val stackTraceElements = Thread.currentThread().stackTrace
        // Index 3 is taken only when the stack has more than five frames; on five or fewer the
        // last frame is used instead, so a shallow stack never indexes past its end.
        val caller =  if (stackTraceElements.size > 5) { stackTraceElements[3] } else { stackTraceElements[stackTraceElements.size-1] }

        // The stack trace is appended after the message, separated by one space.
        val logMessage = String.format("%s:%s:%s => %s\n", level.toString(), simpleName(caller.className), caller.methodName, "$message $stackTrace")

        writeLog(level, logMessage, simpleName(caller.className))
    }

}
