/*
 * Holds an instance status and label alongside class-wide counters that each accessor advances
 * modulo 128. The constructor derives the label by passing text through decode and starts status
 * at -1. decode is a character-wise XOR keyed by cipherKey and a multiplier. It runs under
 * XorState's lock, because the multiplier and loop index it uses are static fields of XorState
 * that every caller shares.
 */
package app.runtime;

import lc.XorState;

public final class ProcessStamp {
    private static long cipherKey = -4572640607658664670L;
    // Rolling counters updated by the accessors below
    private static int roundCounter;
    private static int stepCounter = 1;
    private int status;
    private String label;

    public ProcessStamp() {
        long cpuTime = android.os.Process.getElapsedCpuTime();
        // The multiplier is 53829, 53830 or 53831 when elapsed CPU time is negative, zero or
        // positive, and the decoded result is interned.
        label = decode("", (cpuTime < 0 ? -1 : cpuTime == 0 ? 0 : 1) + 53830).intern();
        this.status = -1;
    }

    // XORs each character with the multiplier times its index and with the key
    private static String decode(String text, int multiplier) {
        char[] chars = text != null ? text.toCharArray() : null;
        synchronized (XorState.lock) {
            XorState.multiplier = multiplier;
            char[] result = new char[chars.length];
            XorState.index = 0;
            while (true) {
                int index = XorState.index;
                if (index >= chars.length) {
                    return new String(result);
                }
                // Each output char is chars[i] ^ (multiplier * i) ^ cipherKey, truncated to 16
                // bits, so at index 0 only the key's low 16 bits apply.
                result[index] = (char) (int) (chars[index] ^ XorState.multiplier * index ^ cipherKey);
                XorState.index++;
            }
        }
    }

    public final int getStatus() {
        int next = roundCounter + 59;
        stepCounter = next % 128;
        if (next % 2 != 0) {
            return status;
        }
        throw new NullPointerException();
    }

    public final void setLabel(String label) {
        int next = roundCounter + 119;
        int step = next % 128;
        stepCounter = step;
        this.label = label;
        step += 65;
        roundCounter = step % 128;
    }

    public final void setStatus(int status) {
        int step = stepCounter;
        roundCounter = (step + 45) % 128;
        this.status = status;
        roundCounter = (step + 117) % 128;
    }
}
