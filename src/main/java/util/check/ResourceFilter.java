/*
 * Runs the same argument and flag checks as ResourceCollector but reads only the PACKAGES section.
 * It returns HttpSession key and value pairs for the entries whose value PackageChecker.hasPackage
 * accepts. The whole body runs only when the opening counter sum is odd; otherwise it throws a
 * NullPointerException before checking any argument. Masked flags are let through by bit 0x80000
 * here rather than 0x20000. The firstOnly switch from bit 0x100 and the lazy list creation work as
 * in the collector.
 */
package util.check;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;

import util.errors3.ConfigException;
import util.errors3.HttpSession;
import util.errors3.ObjectList;

public final class ResourceFilter {

    // Rolling counters whose parity picks between equivalent or failing paths.
    private static int tick;
    /**
     * Static and shared by every call, so a call's path depends on the counter values that earlier
     * calls left.
     */
    private static int tock = 1;

    public final ObjectList<HttpSession> collectFilteredEntries(Context context, int flags, ConfigSection.ConfigEntry configEntry) throws ConfigException {
        int seed = tick;
        int low = seed & 0x55;
        int high = seed ^ 0x55 | low;
        // Reduces to seed + 0x55. With tick 0 on the first call, mixed is 85, which is odd, so the
        // checks below run.
        int mixed = (low & high) + (high | low);
        tock = mixed % 128;
        int parity = mixed % 2;
        int zero = 0;
        // An even parity skips every check and goes straight to the NullPointerException at the
        // end of the method.
        if (parity != 0) {
            if (context == null) {
                throw new ConfigException(103, null);
            }
            PackageChecker.checkErrorCode(flags);
            boolean unmasked;
            // Any bit of 0x1f0000 set forces unmasked false. With none set, unmasked is true only
            // when next, which works out to tick + 99, is odd.
            if ((0x1f0000 & flags) != 0) {
                int cur = tick;
                int curLow = cur & 0x19;
                int curHigh = -(-(cur ^ 0x19 | curLow));
                int sum = (curLow & curHigh) + (curHigh | curLow);
                tock = sum % 128;
                int odd = sum % 2;
                unmasked = false;
            } else {
                int cur = tick;
                int sum = (cur ^ 0x64) + ((cur & 0x64) << 1);
                // ((sum | -1) << 1) - ~sum equals sum - 1, so next is cur + 0x64 - 1.
                int next = ((sum | 0xffffffff) << 1) - ~sum;
                tock = next % 128;
                if (next % 2 != 0) {
                    unmasked = true;
                } else {
                    unmasked = false;
                }
            }
            boolean allowed;
            check: {
                if (!unmasked) {
                    int cur = tock;
                    int curLow = cur & 0x69;
                    int twice = (cur ^ 0x69 | curLow) << 1;
                    int neg = -((cur | 0x69) & ~curLow);
                    int sum = (twice & neg) + (neg | twice);
                    int mod = sum % 128;
                    tick = mod;
                    // Both arms test the same bit: a masked call is refused unless 0x80000 is set.
                    if (sum % 2 != 0 ? (flags & 0x80000) == 0 : (flags & 0x80000) == 0) {
                        int orPart = mod | 0x45;
                        int twiceOr = orPart << 1;
                        int negAnd = -(~(mod & 0x45) & orPart);
                        int next = ((twiceOr | negAnd) << 1) - (negAnd ^ twiceOr);
                        tock = next % 128;
                        int nextOdd = next % 2;
                        allowed = false;
                        break check;
                    }
                }
                int cur = tock;
                int curLow = cur & 0x4f;
                int curHigh = cur | 0x4f;
                int sum = ((curLow | curHigh) << 1) - (curHigh ^ curLow);
                tick = sum % 128;
                int odd = sum % 2;
                allowed = true;
            }
            // Code 117 is raised before configEntry is checked, so the refusal takes precedence
            // over a null entry.
            if (!allowed) {
                throw new ConfigException(117, null);
            }
            if (configEntry == null) {
                throw new ConfigException(126, null);
            }
            // Flag 0x100: return as soon as the first match is found.
            boolean firstOnly;
            if ((flags & 0x100) == 0) {
                int cur = tick;
                int orPart = cur | 0x77;
                int twice = orPart << 1;
                int neg = -(~(cur & 0x77) & orPart);
                int sum = (twice & neg) + (neg | twice);
                tock = sum % 128;
                int odd = sum % 2;
                firstOnly = false;
            } else {
                int cur = tick;
                // tock is assigned twice here; only the second value, tick + 0x55, carries
                // forward.
                int start = cur + 13 - 1;
                int sum = (start & ~0) + (start | 0xffffffff);
                tock = sum % 128;
                int odd = sum % 2;
                int curLow = cur & 0x55;
                int next = curLow + (cur ^ 0x55 | curLow);
                tock = next % 128;
                int nextOdd = next % 2;
                firstOnly = true;
            }
            Map<String, String> attributes = configEntry.attributes(ConfigSection.AttrKey.PACKAGES);
            ObjectList<HttpSession> objectList;
            if (attributes != null) {
                int start = tock + 65 - 1;
                int shifted = ((start | 0xffffffff) << 1) - ~start;
                tick = shifted % 128;
                int startOdd = shifted % 2;
                // An empty or absent PACKAGES map leaves objectList null.
                if (!attributes.isEmpty()) {
                    int cur = tick;
                    int mixedBits = cur & ~9 | ~cur & 9;
                    int twice = -(-((9 & cur) << 1));
                    int sum = ((mixedBits | twice) << 1) - (twice ^ mixedBits);
                    tock = sum % 128;
                    // sum is tick + 9. An even result builds an iterator and throws a
                    // NullPointerException before any entry is checked.
                    if (sum % 2 == 0) {
                        attributes.entrySet().iterator();
                        try {
                            throw null;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    Iterator<Map.Entry<String, String>> it = attributes.entrySet().iterator();
                    objectList = null;
                    while (it.hasNext()) {
                        int loopBase = tick;
                        int loopLow = loopBase & 0x6d;
                        int loopHigh = (loopBase | 0x6d) & ~loopLow;
                        int loopTwice = loopLow << 1;
                        int loopSum = (loopHigh & loopTwice) + (loopHigh | loopTwice);
                        tock = loopSum % 128;
                        entryCheck: {
                            Map.Entry<String, String> entry;
                            // Both parity arms fetch and null-check the entry identically.
                            if (loopSum % 2 != 0) {
                                entry = it.next();
                                if (entry == null) {
                                    break entryCheck;
                                }
                            } else {
                                entry = it.next();
                                if (entry == null) {
                                    break entryCheck;
                                }
                            }
                            // Only the value is checked; key and value both go into the
                            // HttpSession.
                            if (PackageChecker.hasPackage(context, entry.getValue())) {
                                int addBase = tock;
                                int addLow = addBase & 0x23;
                                int addHigh = -(-(addBase ^ 0x23 | addLow));
                                int addSum = (addLow & addHigh) + (addHigh | addLow);
                                tick = addSum % 128;
                                int addOdd = addSum % 2;
                                // Created on the first match only, so a call with no matches ends
                                // with null.
                                if (objectList == null) {
                                    objectList = new ObjectList<>();
                                    int newBase = tick;
                                    int newLow = newBase & 0x5b;
                                    int newHigh = -(-(newBase | 0x5b));
                                    int newSum = ((newLow | newHigh) << 1) - (newHigh ^ newLow);
                                    tock = newSum % 128;
                                    int newOdd = newSum % 2;
                                }
                                objectList.add(new HttpSession(entry.getKey(), entry.getValue()));
                                // With bit 0x100 set, the first accepted package is returned at
                                // once, skipping the final parity test.
                                if (firstOnly) {
                                    int retBase = tick;
                                    int retHigh = retBase ^ 0x2d;
                                    int retTwice = (retBase & 0x2d) << 1;
                                    int retSum = (retHigh & retTwice) + (retTwice | retHigh);
                                    int retMod = retSum % 128;
                                    tock = retMod;
                                    int retOdd = retSum % 2;
                                    int retLow = retMod & 0x59;
                                    int retOr = -(-(retMod ^ 0x59 | retLow));
                                    int retNext = (retLow & retOr) + (retOr | retLow);
                                    tick = retNext % 128;
                                    int retNextOdd = retNext % 2;
                                    return objectList;
                                }
                            }
                        }
                        int endBase = tock;
                        int endLow = endBase & 0x1d;
                        int endHigh = (endBase | 0x1d) & ~endLow;
                        int endTwice = -(-(endLow << 1));
                        int endSum = (endHigh & endTwice) + (endHigh | endTwice);
                        tick = endSum % 128;
                        int endOdd = endSum % 2;
                    }
                } else {
                    objectList = null;
                }
            } else {
                objectList = null;
            }
            // next reduces to tick + 47. The list is returned only when that is odd, and an even
            // value throws. For example, tick 10 gives 57, which is odd, so objectList is
            // returned.
            int cur = tick;
            int sum = (cur ^ 0x30) + ((cur & 0x30) << 1);
            int next = ((sum | 0xffffffff) << 1) - ~sum;
            tock = next % 128;
            // zero holds 0, so the expression is 1 exactly when next is even, and the return
            // happens only for odd next.
            if ((next % 2 == 0 ? 1 : zero) != 1) {
                return objectList;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        // Reached only when the opening parity was even.
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }
}
