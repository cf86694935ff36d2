package util.bytes2;

import crypto3.CryptoException;
import crypto3.RandomBytes;
import java.security.SecureRandom;

public final class SeedSource {
  private static RandomBytes net_id;
  private static char[] charTable;
  private static int offset;
  private static boolean useCharTable;
  private static boolean flag;
  private static int step = 1;
  private static RandomBytes sys_id;
  private static int locn;

  static {
    initTables();
    sys_id = new DefaultRandom();
    int cur = step;
    int merged = cur | 0x37;
    int doubled = merged << 1;
    int diff = -(~(cur & 0x37) & merged);
    int sum = (doubled & diff) + (diff | doubled);
    locn = sum % 128;
    int parity = sum % 2;
  }

  // Compares fresh samples of the generator with the given seed.
  private static boolean checkSeed(byte[] seed) {
    int cur = locn;
    int common = cur & 0x7b;
    int either = -(-(cur | 0x7b));
    int mixed = ((common | either) << 1) - (either ^ common);
    step = mixed % 128;
    int parity = mixed % 2;
    int zero = 0;
    byte[] sample = new byte[5];
    RandomBytes random = getRandom();
    int stepNow = step;
    int shifted = ((stepNow | 0x60) << 1) - (stepNow ^ 0x60) - 1;
    locn = shifted % 128;
    int shiftedParity = shifted % 2;
    int round = 0;
    while (true) {
      if ((round < 2 ? 0 : 1) != 0) {
        int stepEnd = step;
        int low = stepEnd & 0xf;
        int high = -(-(stepEnd ^ 0xf | low));
        int end = ((low | high) << 1) - (high ^ low);
        locn = end % 128;
        if ((end % 2 == 0 ? 1 : zero) != 0) {
          return true;
        }
        try {
          throw null;
        } catch (Throwable e) {
          throw e;
        }
      }
      int locnNow = locn;
      int flip = locnNow & ~0x35 | ~locnNow & 0x35;
      int carry = (locnNow & 0x35) << 1;
      int draw = ((flip | carry) << 1) - (carry ^ flip);
      step = draw % 128;
      mismatch: {
        if ((draw % 2 == 0 ? 0 : 1) != 0) {
          random.nextBytes(sample);
          if ((!equalArrays(sample, seed) ? 63 : 50) != 50) {
            break mismatch;
          }
        } else {
          random.nextBytes(sample);
          if ((!equalArrays(sample, seed) ? 0 : 95) == 0) {
            break mismatch;
          }
        }
        int part = (round & ~0x49) - ~-(-(round | 0xffffffb6)) - 1;
        int left = (part ^ 0x4b | part & 0x4b) << 1;
        int right = -(~part & 0x4b | part & ~0x4b);
        round = (left | right) + (left & right);
        int stepNext = step + 3;
        locn = stepNext % 128;
        int stepParity = stepNext % 2;
        continue;
      }
      int locnEnd = locn;
      int lowBits = locnEnd & 5;
      int rest = (locnEnd | 5) & ~lowBits;
      int doubled = -(-(lowBits << 1));
      int total = (rest & doubled) + (rest | doubled);
      step = total % 128;
      int totalParity = total % 2;
      return false;
    }
  }

  public static synchronized void generateSeed() throws CryptoException {
    int cur = step;
    int common = cur & 0x39;
    int mixed = ((cur | 0x39) & ~common) + (common << 1);
    locn = mixed % 128;
    degenerate: {
      byte[] seed;
      if ((mixed % 2 != 0 ? 6 : 85) != 85) {
        seed = new byte[2];
        getRandom().nextBytes(seed);
        if ((!isDegenerate(seed) ? 78 : 55) != 78) {
          break degenerate;
        }
      } else {
        seed = new byte[5];
        getRandom().nextBytes(seed);
        if ((!isDegenerate(seed) ? 1 : 0) != 1) {
          break degenerate;
        }
      }
      if (!checkSeed(seed)) {
        int now = step;
        int low = now & 0xf;
        int left = (now ^ 0xf | low) << 1;
        int right = -((now | 0xf) & ~low);
        int sum = (left & right) + (right | left);
        locn = sum % 128;
        int parity = sum % 2;
        return;
      }
    }
    throw new CryptoException(decodeChars(null, null, 127,
        "")
        .intern());
  }

  public static synchronized void setRandom(RandomBytes random) throws CryptoException {
    int sum = step + 40 - 1;
    int cur = sum % 128;
    locn = cur;
    int parity = sum % 2;
    if ((random == null ? 56 : 51) != 51) {
      int mixed = ((cur | 0x33) << 1) - (cur ^ 0x33);
      step = mixed % 128;
      if (mixed % 2 == 0) {}
      net_id = null;
      cur += 45;
      int prev = cur - 1;
      int next = ~prev + ((prev & ~0) << 1);
      step = next % 128;
      int nextParity = next % 2;
    } else {
      if ((random instanceof SecureRandom ? 40 : 93) == 93) {
        throw new CryptoException(decodeChars(null, null, 127,
            "")
            .intern());
      }
      int common = cur & 0x5f;
      int rest = (cur | 0x5f) & ~common;
      int carry = -(-(common << 1));
      int mixed = (rest ^ carry) + ((carry & rest) << 1);
      int stepNow = mixed % 128;
      step = stepNow;
      if (mixed % 2 == 0) {}
      net_id = random;
      int low = stepNow & 0x7b;
      int next = low + (stepNow ^ 0x7b | low);
      locn = next % 128;
      int nextParity = next % 2;
    }
    int locnNow = locn;
    int common = locnNow & 0x73;
    int end = ((locnNow ^ 0x73 | common) << 1) - ~-((locnNow | 0x73) & ~common) - 1;
    step = end % 128;
    if ((end % 2 == 0 ? 84 : 37) != 84) {
      return;
    }
  }

  private static String decodeChars(String chars, int[] codes, int shift, String encoded) {
    try {
      byte[] bytes = encoded != null ? encoded.getBytes("") : null;
      char[] source = chars != null ? chars.toCharArray() : null;
      char[] table = charTable;
      int base = offset;
      boolean useBytes = flag;
      int index = 0;
      if (useBytes) {
        int length = bytes.length;
        char[] result = new char[length];
        for (; index < length; index++) {
          result[index] = (char) (table[bytes[length - 1 - index] + shift] - base);
        }
        return new String(result);
      }
      if (useCharTable) {
        int sum = locn + 109;
        step = sum % 128;
        int parity = sum % 2;
        int length = source.length;
        char[] result = new char[length];
        int pos = 0;
        while ((pos < length ? 1 : 0) == 1) {
          int next = step + 55;
          locn = next % 128;
          if ((next % 2 != 0 ? 67 : 72) != 67) {
            result[pos] = (char) (table[source[length - 1 - pos] - shift] - base);
            pos++;
            continue;
          }
          result[pos] = (char) (table[source[(length << 1) * pos] >> shift] - base);
          pos += 121;
        }
        String text = new String(result);
        int end = locn + 97;
        step = end % 128;
        int endParity = end % 2;
        return text;
      }
      int length = codes.length;
      char[] result = new char[length];
      for (; index < length; index++) {
        result[index] = (char) (table[codes[length - 1 - index] - shift] - base);
      }
      String text = new String(result);
      int end = locn + 125;
      step = end % 128;
      int endParity = end % 2;
      return text;
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  // True when every byte equals the first one.
  private static boolean isDegenerate(byte[] data) {
    int cur = locn;
    int sum = cur + 32 - 1;
    step = sum % 128;
    int parity = sum % 2;
    int length = data.length;
    int common = cur & 0x79;
    int mixed = common + (cur ^ 0x79 | common);
    step = mixed % 128;
    int mixedParity = mixed % 2;
    int index = 0;
    while ((index < length ? 1 : 0) != 0) {
      int stepNow = step;
      int low = stepNow & 0x25;
      int rest = (stepNow | 0x25) & ~low;
      int carry = -(-(low << 1));
      int next = (rest & carry) + (rest | carry);
      int locnNow = next % 128;
      locn = locnNow;
      if ((next % 2 != 0 ? 1 : 0) != 1 ? (data[index] != data[0] ? 1 : 0) != 1 : (data[index] != data[0] ? 66 : 13) != 66) {
        int bits = index & 0x61;
        int raised = ((index ^ 0x61 | bits) << 1) - ((index | 0x61) & ~bits);
        int lowPart = raised & ~0x5f;
        int highPart = raised | 0xffffffa0;
        index = ((lowPart & highPart) << 1) + (lowPart ^ highPart);
        locnNow += 46;
        int stepNext = locnNow - 0 - 1;
        step = stepNext % 128;
        int stepParity = stepNext % 2;
        continue;
      }
      int bit = locnNow & 1;
      int left = (locnNow ^ 1 | bit) << 1;
      int right = -(~bit & (locnNow | 1));
      int end = (left ^ right) + ((left & right) << 1);
      step = end % 128;
      int endParity = end % 2;
      return false;
    }
    int end = step + 31 - 1 - 1;
    locn = end % 128;
    int endParity = end % 2;
    return true;
  }

  private static boolean equalArrays(byte[] first, byte[] second) {
    int cur = step;
    int sum = (cur & 0x59) + (cur | 0x59);
    int locnNow = sum % 128;
    locn = locnNow;
    int parity = sum % 2;
    if ((first.length != second.length ? 57 : 38) != 38) {
      int low = cur & 0x1f;
      int mixed = ((cur ^ 0x1f | low) << 1) - (~low & (cur | 0x1f));
      locn = mixed % 128;
      return (mixed % 2 != 0 ? 1 : 0) == 1;
    }
    int shifted = (locnNow ^ 0x30) + ((locnNow & 0x30) << 1);
    int next = (shifted & ~0) + (shifted | 0xffffffff);
    step = next % 128;
    int nextParity = next % 2;
    int index = 0;
    while ((index < first.length ? 0 : 1) == 0) {
      int locnCur = locn;
      int raised = ((locnCur | 0x2e) << 1) - (locnCur ^ 0x2e);
      int lowered = (raised & ~0) + (raised | 0xffffffff);
      int stepNow = lowered % 128;
      step = stepNow;
      if ((lowered % 2 == 0 ? 0 : 1) != 1 ? (first[index] != second[index] ? 0 : 1) == 0 : (first[index] != second[index] ? 89 : 99) != 99) {
        int added = (locnCur ^ 0x3e) + ((locnCur & 0x3e) << 1);
        int end = ((added | 0xffffffff) << 1) - ~added;
        step = end % 128;
        int endParity = end % 2;
        return false;
      }
      int bits = index & 0x46;
      int merged = bits + (index ^ 0x46 | bits);
      int flipped = merged ^ 0xffffffbb;
      int carry = (merged & ~0x44) << 1;
      index = ((flipped | carry) << 1) - (flipped ^ carry);
      int added = (stepNow ^ 0x48) + ((stepNow & 0x48) << 1);
      int end = ((added | 0xffffffff) << 1) - ~added;
      locn = end % 128;
      int endParity = end % 2;
    }
    int end = locn + 11 - 1 - 1;
    step = end % 128;
    int endParity = end % 2;
    return true;
  }

  public static synchronized RandomBytes getRandom() {
    int cur = locn;
    int sum = cur + 125 - 1 - 1;
    int stepNow = sum % 128;
    step = stepNow;
    if ((sum % 2 == 0 ? 46 : 68) != 46) {
      RandomBytes random = net_id;
      if ((random == null ? 1 : 0) != 0) {
        random = sys_id;
        cur += 12;
        int next = cur - 1;
        step = next % 128;
        int nextParity = next % 2;
      } else {
        int flip = stepNow & ~0x63 | ~stepNow & 0x63;
        int carry = -(-((stepNow & 0x63) << 1));
        int next = (flip ^ carry) + ((flip & carry) << 1);
        locn = next % 128;
        int nextParity = next % 2;
      }
      int locnNow = locn;
      int flip = locnNow ^ 0x79;
      int carry = (locnNow & 0x79) << 1;
      int end = (flip & carry) + (carry | flip);
      step = end % 128;
      int endParity = end % 2;
      return random;
    }
    try {
      throw null;
    } catch (Throwable e) {
      throw e;
    }
  }

  static void initTables() {
    charTable = new char[0];
    offset = 5;
    useCharTable = true;
    flag = true;
  }

  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
