/*
 * Produces epoch-based millisecond and nanosecond timestamps by adding a fixed offset to the
 * monotonic elapsed-realtime clock. The default offset is captured once when the class loads, so
 * results ignore later wall-clock changes.
 */
package com.dynatrace.android.agent;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class f0_2 {

    private final long a;
    private final long b;

    private static final long c = (System.currentTimeMillis() - SystemClock.elapsedRealtime());

    public static f0_2 d = new f0_2();

    public f0_2() {
        this(c);
    }

    public f0_2(long offsetMillis) {
        this.a = offsetMillis;
        // The offset is converted once, e.g. 1000 ms becomes 1,000,000,000 ns, for use by d().
        this.b = TimeUnit.MILLISECONDS.toNanos(offsetMillis);
    }

    public static long a() {
        return d.c();
    }

    public static long b() {
        return d.d();
    }

    public long c() {
        return a + SystemClock.elapsedRealtime();
    }

    public long d() {
        return b + SystemClock.elapsedRealtimeNanos();
    }
}
