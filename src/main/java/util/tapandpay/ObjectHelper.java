/*
 * Null-safe equality: true for the same reference, including two nulls, false when only a is null,
 * otherwise the result of a.equals(b).
 */
package util.tapandpay;

public final class ObjectHelper extends UtilityBase {
  public static boolean equal(@javax.annotation.CheckForNull java.lang.Object a, @javax.annotation.CheckForNull java.lang.Object b) {
    if ((a != b) && ((a == null) || (!a.equals(b)))) {
      return false;
    } else {
      return true;
    }
  }

}
