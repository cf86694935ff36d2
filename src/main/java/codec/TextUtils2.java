/*
 * Tests strings for being null, empty or whitespace-only: anyBlank calls isBlankOrNull on each
 * argument, which calls isAllWhitespace. The state fields are updated along the way but never
 * affect a result.
 */
package codec;

public final class TextUtils2 {

    private static int stateA=0;
    private static int stateB=1;

    public static boolean isAllWhitespace(String strToCheck) {
        stateB=((stateA|57)<<1)-(stateA^57);
        stateB=stateB%128;
        // An empty string returns true, and null throws here.
        char[] array = strToCheck.toCharArray();
        int end = array.length;
        stateB=((stateA|107)<<1)-(stateA^107);
        stateB=stateB%128;
        for (int i = 0; (i<end?true:false)==true; i++) {
            stateA=stateB+32-1;
            stateA=stateA%128;
            if (!Character.isWhitespace(array[i])) {
                stateB=((stateA^27)+((stateA&27)<<1))%128;
                stateA=(stateB+59)%128;
                // Returns at the first non-whitespace char without scanning the rest.
                return false;
            }
        }
        return true;
    }

    /**
     * Stops at the first null or blank argument and returns true; with no arguments it returns
     * false.
     */
    public static boolean anyBlank(String... strings) {
        boolean found = false;
        stateB=((stateA^111)+((stateA&111)<<1))%128;
        int stringCount = strings.length;
        int i = 0;
        while ((i < stringCount?true:false)==true) {
            stateA=((stateB&51)+(stateB|51))%128;
            if (isBlankOrNull(strings[i])) {
                stateB=(stateA+87)%128;
                found = true;
                break;
            }
            // Equals i + 1.
            i =((i | 1) << 1) -(i ^ 1);
            stateA=(stateB+62-1)%128;
        }
        stateA=((stateB&17)+(stateB|17))%128;
        return found;
    }

    public static boolean isBlankOrNull(String source) {
        stateB=(((stateA|43)<<1)-(stateA^43))%128;
        // Null counts as blank; otherwise blank means every char is whitespace, so "" is blank
        // too.
        if (source != null) {
            stateA=(((stateB|61)<<1)-(stateB^61))%128;
            if (!isAllWhitespace(source)) {
                return false;
            }
        }
        stateA=((stateB&51)+(stateB|51))%128;
        return true;
    }
}
