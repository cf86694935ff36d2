/*
 * Keeps a label, a value, a tags array and an enabled flag on top of BaseHolder's code. The tags
 * are copied through ByteUtils.copy both when set and when read, while the strings are stored by
 * reference. A static seed/counter pair shared by all instances moves on every call.
 */
package util.auth;

import util.bytes.ByteUtils;

public final class Settings2
extends BaseHolder {
    // Call-sequence state, advanced on every access.
    private static int seed;
    private static int counter = 1;
    private String label;
    private String value;
    private String[] tags;
    /**
     * Stays false until setEnabled is called.
     */
    private boolean enabled = false;

    public Settings2(int code) {
        // The code is kept by BaseHolder.
        super(code);
    }

    public final boolean isEnabled() {
        int current = seed;
        // This equals seed + 0x27. With seed 0, counter is first set to 39 and then overwritten
        // with 93 below.
        int step = (current ^ 0x27) + ((current & 0x27) << 1);
        counter = step % 128;
        int parity = step % 2;
        boolean result = this.enabled;
        current += 94;
        int exitStep = current - 1;
        counter = exitStep % 128;
        int exitParity = exitStep % 2;
        return result;
    }

    public final String getValue() {
        int current = counter;
        // This equals counter + 9. The branch changes nothing about the returned value.
        int step = ((current | 9) << 1) - (current ^ 9);
        seed = step % 128;
        boolean odd = step % 2 != 0;
        if (odd) {
            return this.value;
        }
        return this.value;
    }

    public final String[] getTags() {
        int current = seed;
        // This equals seed + 0x65. counter is then overwritten with seed + 0x27.
        int step = ((current | 0x65) << 1) - (current ^ 0x65);
        counter = step % 128;
        int parity = step % 2;
        // Returns a copy, so editing the result leaves the stored tags as they were.
        String[] copy = ByteUtils.copy(this.tags);
        int exitCurrent = seed;
        int exitStep = (exitCurrent & 0x27) + (exitCurrent | 0x27);
        counter = exitStep % 128;
        if (exitStep % 2 != 0) {
            return copy;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setValue(String value) {
        int current = counter;
        // This equals counter + 0x71. With counter 1 the step is 114, which is even, so seed ends
        // at 1 + 75 = 76.
        int step = (current ^ 0x71) + ((current & 0x71) << 1);
        seed = step % 128;
        boolean odd = step % 2 != 0;
        this.value = value;
        if (!odd) {
            current += 76;
            int exitStep = current - 1;
            seed = exitStep % 128;
            int exitParity = exitStep % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setTags(String[] tags) {
        int step = seed + 36 - 1;
        counter = step % 128;
        int parity = step % 2;
        // Stores a copy, so later edits to the caller's array do not reach this object.
        this.tags = ByteUtils.copy(tags);
        int exitStep = seed + 71;
        counter = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    public final void setEnabled(boolean enabled) {
        int current = counter;
        // This equals counter + 0x2D. counter then becomes next + 0x1F.
        int step = (current ^ 0x2D) + ((current & 0x2D) << 1);
        int next = step % 128;
        seed = next;
        int parity = step % 2;
        this.enabled = enabled;
        int exitStep = (next & 0x1F) + (next | 0x1F);
        counter = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    public final void setLabel(String label) {
        int step = seed + 107;
        // The chained assignment sets counter and keeps the same value for the exit step, so seed
        // becomes seed + 212 modulo 128.
        int next = counter = step % 128;
        int parity = step % 2;
        this.label = label;
        int exitStep = next + 105;
        seed = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    public final String getLabel() {
        int current = counter;
        // This equals counter + 0x1D. seed is then replaced with counter + 99, taken from the
        // counter read at entry.
        int step = ((current | 0x1D) << 1) - (current ^ 0x1D);
        seed = step % 128;
        int parity = step % 2;
        String result = this.label;
        int exitStep = current + 100 - 1;
        seed = exitStep % 128;
        int exitParity = exitStep % 2;
        return result;
    }
}
