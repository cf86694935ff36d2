package com.selrelix.selrelix_sdk.data.utils.aglogs;

/**
 * Enum used to define the log type: INFO is printed with Log.i,
 * FAULT with Log.w and ERROR with Log.e.
 */
public enum AGLogType {
    /**
     * Mapped to Log.i, Log.w and Log.e in AGLogs.print.
     */
    INFO,
    FAULT,
    ERROR
}
