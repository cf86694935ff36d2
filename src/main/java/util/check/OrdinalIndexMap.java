/*
 * Builds a table from each ConfigSection.AttrKey ordinal to a case number: PACKAGES to 1, CLASSES
 * to 2, FILES to 3, and 0 for any other constant. A NoSuchFieldError for one constant skips only
 * that entry. The class's own two counters are stepped after each entry, and their parity decides
 * at the end whether initialization finishes or throws.
 */
package util.check;

final class OrdinalIndexMap {

    static final int[] $SwitchMap$util$check$ConfigSection$AttrKey;
    private static int tock = 1;
    private static int tick;

    OrdinalIndexMap() {
    }

    static {
        // Sized from values(), so every ordinal has a slot; Java zero-fills the array.
        $SwitchMap$util$check$ConfigSection$AttrKey = new int[ConfigSection.AttrKey.values().length];
        packagesEntry: {
            try {
                $SwitchMap$util$check$ConfigSection$AttrKey[ConfigSection.AttrKey.PACKAGES.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                break packagesEntry;
            }
            int cur = tick;
            int low = cur & 0x71;
            int high = -(-(cur ^ 0x71 | low));
            int sum = ((low | high) << 1) - (high ^ low);
            tock = sum % 128;
            int odd = sum % 2;
        }
        classesEntry: {
            try {
                $SwitchMap$util$check$ConfigSection$AttrKey[ConfigSection.AttrKey.CLASSES.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break classesEntry;
            }
            int cur = tick;
            int sum = (cur ^ 0x4f) + ((cur & 0x4f) << 1);
            tock = sum % 128;
            int odd = sum % 2;
        }
        filesEntry: {
            try {
                $SwitchMap$util$check$ConfigSection$AttrKey[ConfigSection.AttrKey.FILES.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
                break filesEntry;
            }
            int sum = tock + 21;
            tick = sum % 128;
            int odd = sum % 2;
        }
        // The bit mixing reduces to tick + 0x13. From the start values with all three constants
        // present, tock becomes 113, then 79, and tick becomes 79 + 21 = 100, so sum is 119, which
        // is odd, and no exception is thrown.
        int cur = tick;
        int low = cur & 0x13;
        int high = cur ^ 0x13 | low;
        int sum = ((low | high) << 1) - (high ^ low);
        tock = sum % 128;
        if (sum % 2 == 0) {
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }
}
