/*
 * Collects the configuration entries whose values are confirmed on the device: PACKAGES values
 * through PackageChecker.hasPackage, CLASSES values through checkClassFlag, and FILES values
 * through fileContainsText. Each match is wrapped as an HttpSession of the entry's key and value.
 * Argument and flag checks run first and raise ConfigException with code 103, 117 or 126. The
 * three sections are then scanned in that order into one shared list. Two static counters are
 * advanced at many steps, and their parity picks between branches that behave alike or end in a
 * NullPointerException, so the path taken depends on earlier calls.
 */
package util.check;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;

import util.errors3.ConfigException;
import util.errors3.HttpSession;
import util.errors3.ObjectList;

public final class ResourceCollector {

    // Rolling counters whose parity picks between equivalent or failing paths.
    private static int tick;
    /**
     * Both counters keep their values across calls, so the parity one call sees depends on how
     * many steps earlier calls took.
     */
    private static int tock = 1;

    /**
     * Returns null rather than an empty list when nothing matches, because the list is only
     * created on the first accepted entry. With flag 0x100 set, it returns right after the first
     * match, whichever section that match is in.
     */
    public final ObjectList<HttpSession> collectEntries(Context context, int flags, ConfigSection.ConfigEntry configEntry) throws ConfigException {
        int seed = tick;
        // Reduces to seed + 0x31, using the identity 2*(a|b) - (a^b) = a + b that recurs
        // throughout. On the first call tick is 0, so tock becomes 49.
        int mixed = ((seed ^ 0x31 | seed & 0x31) << 1) - (~seed & 0x31 | seed & ~0x31);
        tock = mixed % 128;
        int two = 2;
        int parity = mixed % 2;
        // A null context is rejected with code 103 before any flag is looked at.
        if (context == null) {
            throw new ConfigException(103, null);
        }
        // Runs before the mask tests, so any exception it raises ends the call before a section is
        // read.
        PackageChecker.checkErrorCode(flags);
        boolean unmasked;
        // With none of the 0x1f0000 bits set, unmasked still depends on parity. sum is tock +
        // 0x6d, so with tock at 49 after the first call, sum is 158, which is even, and unmasked
        // is true.
        if ((0x1f0000 & flags) == 0) {
            int cur = tock;
            int low = cur & 0x6d;
            int high = cur ^ 0x6d | low;
            int sum = ((low | high) << 1) - (high ^ low);
            tick = sum % 128;
            if (sum % 2 == 0) {
                unmasked = true;
            } else {
                unmasked = false;
            }
        } else {
            // Any of those bits set always leaves unmasked false, so the call then needs bit
            // 0x20000 to pass.
            int sum = tock + 84 - 1;
            tick = sum % 128;
            int odd = sum % 2;
            unmasked = false;
        }
        boolean allowed;
        check: {
            // allowed ends false only when unmasked is false and bit 0x20000 is clear. The counter
            // step before that test does not change the outcome.
            if (!unmasked) {
                int cur = tick;
                int low = cur & 0x5b;
                int shifted = (cur ^ 0x5b | low) << 1;
                int negated = -(~low & (cur | 0x5b));
                int sum = (shifted & negated) + (shifted | negated);
                tock = sum % 128;
                int odd = sum % 2;
                if ((0x20000 & flags) == 0) {
                    cur += 3;
                    int next = cur - 1 - 1;
                    tock = next % 128;
                    int nextOdd = next % 2;
                    allowed = false;
                    break check;
                }
            }
            int cur = tock;
            int sum = (cur ^ 0x26) + ((cur & 0x26) << 1);
            int next = ~sum + ((sum & ~0) << 1);
            tick = next % 128;
            int odd = next % 2;
            allowed = true;
        }
        if (!allowed) {
            // Thrown before configEntry is examined, so a refused flag set takes precedence over a
            // null entry.
            throw new ConfigException(117, null);
        }
        if (configEntry == null) {
            throw new ConfigException(126, null);
        }
        // Flag 0x100: return as soon as the first match is found.
        boolean firstOnly;
        if ((flags & 0x100) != 0) {
            int cur = tick;
            int sum = (cur & 0x69) - ~-(-(cur | 0x69)) - 1;
            int mid = tock = sum % 128;
            int odd = sum % 2;
            int next = mid + 53 - 1;
            int last = ((next | 0xffffffff) << 1) - ~next;
            tick = last % 128;
            int lastOdd = last % 2;
            firstOnly = true;
        } else {
            int cur = tick;
            int sum = (cur & 0x4f) - ~(cur | 0x4f) - 1;
            tock = sum % 128;
            int odd = sum % 2;
            firstOnly = false;
        }
        // PACKAGES is scanned first, so with firstOnly a package match is returned before CLASSES
        // or FILES are read.
        Map<String, String> attributes = configEntry.attributes(ConfigSection.AttrKey.PACKAGES);
        ObjectList<HttpSession> arrayList;
        if (attributes != null) {
            int cur = tick;
            int sum = (cur & 0x22) + (cur | 0x22);
            int next = ~sum + ((sum & ~0) << 1);
            tock = next % 128;
            int odd = next % 2;
            // An empty or absent map leaves arrayList null, and the later sections reuse that
            // variable.
            if (!attributes.isEmpty()) {
                int start = tock + 127 - 1;
                int shifted = ((start | 0xffffffff) << 1) - ~start;
                tick = shifted % 128;
                int startOdd = shifted % 2;
                Iterator<Map.Entry<String, String>> it = attributes.entrySet().iterator();
                int base = tock;
                int low = base & 0x11;
                int doubled = (base ^ 0x11 | low) << 1;
                int negated = -((base | 0x11) & ~low);
                int total = ((doubled | negated) << 1) - (negated ^ doubled);
                tick = total % 128;
                int totalOdd = total % 2;
                arrayList = null;
                while (it.hasNext()) {
                    int loopBase = tock;
                    int loopLow = loopBase & 0x49;
                    int loopHigh = (loopBase | 0x49) & ~loopLow;
                    int loopTwice = -(-(loopLow << 1));
                    int loopSum = ((loopHigh | loopTwice) << 1) - (loopHigh ^ loopTwice);
                    tick = loopSum % 128;
                    entryCheck: {
                        Map.Entry<String, String> entry;
                        // Both parity arms fetch the next entry the same way and skip a null one,
                        // so the counter here does not affect which entries are checked.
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
                        // The entry's value is what gets checked; the key is only carried into the
                        // result.
                        if (PackageChecker.hasPackage(context, entry.getValue())) {
                            int addBase = tick;
                            int addSum = (addBase & 0x2c) + (addBase | 0x2c);
                            int addNext = ~addSum + ((addSum & ~0) << 1);
                            tock = addNext % 128;
                            int addOdd = addNext % 2;
                            // Created lazily on the first match, which is why a call with no
                            // matches ends with null.
                            if (arrayList == null) {
                                arrayList = new ObjectList<>();
                                int newBase = tock;
                                int newLow = newBase & 0x2f;
                                int newHigh = newBase ^ 0x2f | newLow;
                                int newSum = (newLow & newHigh) + (newHigh | newLow);
                                tick = newSum % 128;
                                int newOdd = newSum % 2;
                            }
                            // One HttpSession per accepted entry, built from the map entry's key
                            // and value in that order.
                            arrayList.add(new HttpSession(entry.getKey(), entry.getValue()));
                            // The early return skips CLASSES and FILES entirely.
                            if (firstOnly) {
                                int retBase = tock;
                                int retTwice = (retBase ^ 0x47 | retBase & 0x47) << 1;
                                int retNeg = -(retBase & ~0x47 | ~retBase & 0x47);
                                int retSum = (retTwice ^ retNeg) + ((retTwice & retNeg) << 1);
                                tick = retSum % 128;
                                int retOdd = retSum % 2;
                                int retNext = (retBase & ~0x29 | ~retBase & 0x29) + ((retBase & 0x29) << 1);
                                tick = retNext % 128;
                                int retNextOdd = retNext % 2;
                                return arrayList;
                            }
                        }
                    }
                    int endBase = tick;
                    int endLow = endBase & 0x31;
                    int endTwice = (endBase ^ 0x31 | endLow) << 1;
                    int endNeg = -((endBase | 0x31) & ~endLow);
                    int endSum = (endTwice & endNeg) + (endNeg | endTwice);
                    tock = endSum % 128;
                    int endOdd = endSum % 2;
                }
            } else {
                arrayList = null;
            }
        } else {
            arrayList = null;
        }
        // CLASSES matches are appended to the same list as any package matches.
        Map<String, String> attributes2 = configEntry.attributes(ConfigSection.AttrKey.CLASSES);
        if (attributes2 != null) {
            int cur = tock;
            int sum = ((cur | 0x39) << 1) - (cur ^ 0x39);
            tick = sum % 128;
            int odd = sum % 2;
            if (!attributes2.isEmpty()) {
                int start = tick + 126 - 1;
                tock = start % 128;
                if (start % 2 == 0) {
                }
                Iterator<Map.Entry<String, String>> it2 = attributes2.entrySet().iterator();
                int shifted = tock + 114;
                int next = ~shifted + ((shifted & ~0) << 1);
                tick = next % 128;
                int nextOdd = next % 2;
                while (it2.hasNext()) {
                    int loopBase = tick;
                    // Reduces to tick + 0x5d. An odd sum runs the normal check. An even sum takes
                    // the entry and then throws a NullPointerException, which ends the call.
                    int loopSum = ((loopBase ^ 0x5d | loopBase & 0x5d) << 1) - (loopBase & ~0x5d | ~loopBase & 0x5d);
                    tock = loopSum % 128;
                    if (loopSum % 2 != 0) {
                        Map.Entry<String, String> entry = it2.next();
                        if (entry != null) {
                            int checkBase = tock;
                            int checkLow = checkBase & 0x61;
                            int checkHigh = checkBase ^ 0x61 | checkLow;
                            int checkSum = (checkLow & checkHigh) + (checkHigh | checkLow);
                            tick = checkSum % 128;
                            int checkOdd = checkSum % 2;
                            if (PackageChecker.checkClassFlag(entry.getValue())) {
                                int addBase = tock;
                                int addLow = addBase & 0x41;
                                int addTwice = (addBase ^ 0x41 | addLow) << 1;
                                int addNeg = -((addBase | 0x41) & ~addLow);
                                int addSum = ((addTwice | addNeg) << 1) - (addNeg ^ addTwice);
                                tick = addSum % 128;
                                // Both arms of the parity test are the same null check.
                                if (addSum % 2 == 0 ? arrayList == null : arrayList == null) {
                                    arrayList = new ObjectList<>();
                                    int newBase = tick;
                                    int newHigh = newBase ^ 0x21;
                                    int newSum = ((newBase & 0x21 | newHigh) << 1) - ~-newHigh - 1;
                                    tock = newSum % 128;
                                    int newOdd = newSum % 2;
                                }
                                arrayList.add(new HttpSession(entry.getKey(), entry.getValue()));
                                if (firstOnly) {
                                    int retStart = tock + 97 - 1;
                                    int retSum = ((retStart | 0xffffffff) << 1) - ~retStart;
                                    tick = retSum % 128;
                                    int retOdd = retSum % 2;
                                    return arrayList;
                                }
                            }
                        }
                        // Reached for every entry on the odd path, whether it matched or was null,
                        // before the loop continues.
                        int endBase = tick;
                        int endHigh = endBase ^ 0x67;
                        int endTwice = (endBase & 0x67) << 1;
                        int endSum = (endHigh & endTwice) + (endTwice | endHigh);
                        tock = endSum % 128;
                        int endOdd = endSum % 2;
                        continue;
                    }
                    Map.Entry<String, String> entry = it2.next();
                    try {
                        // throw null raises a NullPointerException, and the catch rethrows it
                        // unchanged, so it leaves the method.
                        throw null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }
        }
        Map<String, String> attributes3 = configEntry.attributes(ConfigSection.AttrKey.FILES);
        if (attributes3 != null) {
            int cur = tock;
            int high = cur ^ 0x6f;
            int twice = (cur & 0x6f | high) << 1;
            int neg = -high;
            int sum = (twice & neg) + (twice | neg);
            tick = sum % 128;
            // Both arms test the same condition, so the FILES loop runs whenever the map is
            // non-empty.
            if (sum % 2 == 0 ? !attributes3.isEmpty() : !attributes3.isEmpty()) {
                int startBase = tick;
                int startLow = startBase & 0x7d;
                int start = ((startBase ^ 0x7d | startLow) << 1) - ~-((startBase | 0x7d) & ~startLow) - 1;
                tock = start % 128;
                int startOdd = start % 2;
                Iterator<Map.Entry<String, String>> it3 = attributes3.entrySet().iterator();
                int iterBase = tock;
                int iterSum = (iterBase & ~0x4d | ~iterBase & 0x4d) + ((iterBase & 0x4d) << 1);
                tick = iterSum % 128;
                int iterOdd = iterSum % 2;
                // FILES entries have no parity branch around the fetch; each one is taken and
                // null-checked directly.
                while (it3.hasNext()) {
                    int loopBase = tock;
                    int loopSum = (loopBase & ~0x6d | ~loopBase & 0x6d) - ~((loopBase & 0x6d) << 1) - 1;
                    tick = loopSum % 128;
                    int loopOdd = loopSum % 2;
                    Map.Entry<String, String> entry = it3.next();
                    if (entry != null) {
                        int checkBase = tick;
                        int checkHigh = checkBase ^ 1;
                        int checkSum = ((checkBase & 1 | checkHigh) << 1) - ~-checkHigh - 1;
                        tock = checkSum % 128;
                        int checkOdd = checkSum % 2;
                        // A true result from fileContainsText adds the entry exactly as in the
                        // other two sections.
                        if (PackageChecker.fileContainsText(entry.getValue())) {
                            int addBase = tock;
                            int addLow = addBase & 0x2d;
                            int addTwice = (addBase ^ 0x2d | addLow) << 1;
                            int addNeg = -((addBase | 0x2d) & ~addLow);
                            int addSum = (addTwice ^ addNeg) + ((addNeg & addTwice) << 1);
                            tick = addSum % 128;
                            if (addSum % 2 != 0 ? arrayList == null : arrayList == null) {
                                arrayList = new ObjectList<>();
                                int newBase = tock;
                                int newSum = (newBase & 0x3e) + (newBase | 0x3e);
                                int newNext = ~newSum + ((newSum & ~0) << 1);
                                tick = newNext % 128;
                                int newOdd = newNext % 2;
                            }
                            arrayList.add(new HttpSession(entry.getKey(), entry.getValue()));
                            // Unlike the other sections, the first-match return here needs two
                            // parity tests to agree. retStart = tick + 11 must be odd, and then
                            // retSum = retMod + 0x65 must be even. Any other combination throws a
                            // NullPointerException instead of returning.
                            if (firstOnly) {
                                int retStart = tick + 12 - 1;
                                int retMod = retStart % 128;
                                tock = retMod;
                                if (retStart % 2 != 0) {
                                    int retTwice = (retMod ^ 0x65 | retMod & 0x65) << 1;
                                    int retNeg = -(~retMod & 0x65 | retMod & ~0x65);
                                    int retSum = (retTwice & retNeg) + (retTwice | retNeg);
                                    tick = retSum % 128;
                                    // The values 72 and two only encode parity: the comparison is
                                    // true exactly when retSum is even.
                                    if ((retSum % 2 == 0 ? 72 : two) == 72) {
                                        return arrayList;
                                    }
                                    try {
                                        throw null;
                                    } catch (Throwable th) {
                                        throw th;
                                    }
                                }
                                try {
                                    throw null;
                                } catch (Throwable th) {
                                    throw th;
                                }
                            }
                        }
                    }
                    int endBase = tock;
                    int endSum = ((endBase | 0x1d) << 1) - (endBase ^ 0x1d);
                    tick = endSum % 128;
                    int endOdd = endSum % 2;
                }
            }
        }
        // After all three sections, finalStep = tick + 35 decides the outcome. An odd value
        // returns the list, which is null if nothing matched; an even value throws. For example,
        // tick 30 gives 65, which is odd, so the list is returned.
        int finalStep = tick + 35;
        tock = finalStep % 128;
        if (finalStep % 2 != 0) {
            return arrayList;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }
}
