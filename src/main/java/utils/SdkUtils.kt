package utils

/** Time helpers for the MeltaTec collectors. */
class SdkUtils {
    /** The wall-clock time, in milliseconds, stamped on collected events. */
    val timestamp: Long get() = System.currentTimeMillis()

    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
