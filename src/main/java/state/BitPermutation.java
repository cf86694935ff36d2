package state;

public final class BitPermutation {

  public static final Object lock = new Object();

  public static int countA;
  public static int countB;

  /**
   * Reorders {@code source}: up to four chars whose bit at their index in {@code v} equals
   * {@code bit} go to the front slots, the others fill the slots from index 4 on; once those
   * are used up, the rest go to the front.
   */
  public static char[] permuteByBits(long v, char[] source, int bit) {
    // Example: v=5, bit=1, source abcdef gives acefbd. Sources of length four or less come back
    // unchanged.
    char[] output = new char[source.length];

    int at1 = 4, at2 = 0;
    for (int ity = 0; ity < source.length; ity++) {
      // && binds before ||, so a full back region overrides the bit test. Index 64 and up wraps
      // onto v's low bits.
      if ((v >>> ity & 1) == bit && at2 < 4 || at1 >= output.length) {
        output[at2] = source[ity];
        at2++;
      } else {
        output[at1] = source[ity];
        at1++;
      }
    }
    return output;
  }
}
