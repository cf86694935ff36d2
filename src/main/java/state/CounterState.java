/*
 * A single static counter and a lock, shared by all callers.
 */
package state;

public final class CounterState {

  public static final Object lock = new Object();
  public static int count;
}
