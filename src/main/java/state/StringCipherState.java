/*
 * Static count and index fields with a lock, both starting at zero.
 */
package state;

public final class StringCipherState {
  public static final Object lock = new Object();

  public static int count;

  public static int index;
}
