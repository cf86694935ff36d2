/*
 * Read, increment and reset-to-start contract for an integer counter.
 */
package counter

interface Counter {
    fun get(): Int
    fun increment()
    fun reset()
}
