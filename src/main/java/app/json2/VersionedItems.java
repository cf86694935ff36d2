/*
 * Holds a version number, a name and a JSON array of items; its getters also update shared static
 * counters.
 */
package app.json2;

import org.json.JSONArray;

public final class VersionedItems {
    private final String name;
    private final JSONArray items;
    private final int version;

    // Counters driving opaque parity checks in the getters.
    private static int state = 1;
    private static int tempValue;

    public VersionedItems(int version, String name, JSONArray items) {
        this.version = version;
        this.name = name;
        this.items = items;
    }

    public final int getVersion() {
        // (state & 59) + (state | 59) equals state + 59; state starts at 1 and stays odd (1, then
        // 19, then 37), so b is even and the version is returned.
        int b = (state & 59) + (state | 59); tempValue = b % 128; if (!(b % 2 != 0)){int c2 = tempValue + 87; state = c2 % 128; return version;}else
        {throw null;}
    }

    public final String getName() {
        // These steps only change tempValue; name is returned as stored.
        int b = (state | 21) + (state & 21); tempValue = b % 128;
        int c2 = state + 81; tempValue = c2 % 128; int mod2 = c2 % 2;
        return name;
    }
}
