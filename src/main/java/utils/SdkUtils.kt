package utils

/** Time helpers for the MeltaTec collectors. */
class SdkUtils {
    /** The wall-clock time, in milliseconds, stamped on collected events. */
    val timestamp: Long get() = System.currentTimeMillis()

    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /** Whether the device runs at least the given Android API level. */
    fun isSdkAtLeast(version: Int): Boolean = android.os.Build.VERSION.SDK_INT >= version

    /** The value rounded half up to that many decimals. */
    fun round(value: Double, precision: Int): Double =
        java.math.BigDecimal.valueOf(value).setScale(precision, java.math.RoundingMode.HALF_UP).toDouble()

    /** A sensor event's time (nanoseconds since boot) as wall-clock milliseconds. */
    fun convertSensorTimestamp(timestamp: Long): Long =
        System.currentTimeMillis() + (timestamp - android.os.SystemClock.elapsedRealtimeNanos()) / 1_000_000
}
