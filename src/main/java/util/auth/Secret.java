/*
 * Stores a text string and a byte payload on top of BaseHolder's code. The payload is cloned when
 * set and cloned again when read, while the text is kept by reference.
 */
package util.auth;

public final class Secret
extends BaseHolder {
    // Call-sequence state, advanced on every access.
    private static int stateSeed;
    private static int stateCounter = 1;
    private String text;
    /**
     * Starts null, so getPayload needs setPayload to have run first.
     */
    private byte[] payload;

    public Secret(int code) {
        // The code is kept by BaseHolder.
        super(code);
    }

    public final String getText() {
        // Both branches return the same text. The parity only moves stateSeed.
        int step = stateCounter + 91;
        stateSeed = step % 128;
        boolean even = step % 2 == 0;
        if (!even) {
            return this.text;
        }
        return this.text;
    }

    public final void setPayload(byte[] payload) {
        // (s & 0x35) + (s | 0x35) equals s + 0x35. With stateSeed 0, stateCounter becomes 53.
        int seed = stateSeed;
        int step = (seed & 0x35) + (seed | 0x35);
        stateCounter = step % 128;
        boolean odd = step % 2 != 0;
        // Cloning a null argument raises NullPointerException before the field changes.
        byte[] copy = payload.clone();
        if (odd) {
            this.payload = copy;
            return;
        }
        this.payload = copy;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setText(String text) {
        int step = stateSeed + 16 - 1;
        int next = step % 128;
        stateCounter = next;
        int parity = step % 2;
        this.text = text;
        int exitStep = ((next | 0x59) << 1) - (next ^ 0x59);
        stateSeed = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    public final byte[] getPayload() {
        int counter = stateCounter;
        // This equals counter + 0x51. A stateCounter of 1 gives 82, which is even, so the clone is
        // returned.
        int step = (counter ^ 0x51) + ((counter & 0x51) << 1);
        stateSeed = step % 128;
        boolean even = step % 2 == 0;
        byte[] current = this.payload;
        if (even) {
            byte[] copy = current.clone();
            int seed = stateSeed;
            int exitStep = (seed & 0x47) + (seed | 0x47);
            stateCounter = exitStep % 128;
            int exitParity = exitStep % 2;
            return copy;
        }
        current.clone();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
