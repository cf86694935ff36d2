/*
 * Two static int fields and a lock object, none touched here.
 */
package state;

public final class CodecState {

  public static int count;

  public static final Object lock = new Object();

  public static int index;
}
