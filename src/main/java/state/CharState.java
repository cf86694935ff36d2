/*
 * Static mutable char and counter plus a lock; nothing here uses them.
 */
package state;

public final class CharState {

  public static final Object lock = new Object();
  public static char symbol;
  public static int count;
}
