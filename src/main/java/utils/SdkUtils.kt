package utils

/** Time helpers for the MeltaTec collectors. */
class SdkUtils {
    /** The wall-clock time, in milliseconds, stamped on collected events. */
    val timestamp: Long get() = System.currentTimeMillis()

    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /** Whether the device runs at least the given Android API level. */
    fun isSdkAtLeast(version: Int): Boolean = android.os.Build.VERSION.SDK_INT >= version
}
