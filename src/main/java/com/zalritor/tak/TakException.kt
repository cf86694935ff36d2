/*
 * Wraps a TakReturnCode in an exception whose message shows its hex value and name, e.g.
 * "0xf0003(INVALID_PARAMETER)".
 */
package com.zalritor.tak

class TakException(val reason: TakReturnCode) : java.lang.Exception(
    "Native library returned with unexpected code: 0x" +
            reason.value.toString(16) +
            "(" +
            reason.toString() +
            ")"
)
