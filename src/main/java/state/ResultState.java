/*
 * Static int counter with its lock object; this class only declares them.
 */
package state;

public final class ResultState {

  public static final Object lock = new Object();
  public static int count;
}
