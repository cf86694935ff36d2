/*
 * Process-wide integer counter backed by an AtomicInteger, so increments from several threads are
 * not lost.
 */
package counter

import java.util.concurrent.atomic.AtomicInteger

object AtomicCounter : Counter {
    private val value = AtomicInteger(0)

    override fun get(): Int {
        return value.get()
    }

    override fun increment() {
        // Past Int.MAX_VALUE this wraps to Int.MIN_VALUE.
        value.incrementAndGet()
    }

    override fun reset() {
        value.set(0)
    }
}
