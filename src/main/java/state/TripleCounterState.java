/*
 * Three static counters and one lock; this class never updates them.
 */
package state;

public final class TripleCounterState {
  public static int firstCount;
  public static int secondCount;
  public static int thirdCount;
  public static final Object lock = new Object();
}
