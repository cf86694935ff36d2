package util.adapter;

/**
 * Decoder piece written so that its callers compile; it decodes nothing (see README, payments).
 * Shared state under one monitor: a running count and the last char value.
 */
public final class CharCounter {

  public static final Object lock = new Object();
  public static int count;
  public static char charValue;
}
