/*
 * Holds a byte buffer and a list of Items, each of which pairs its own bytes with a KeyBundle of
 * up to eight byte arrays. closeAll passes the buffer to ByteUtils.clear and then calls release on
 * every item. release passes the item's bytes to ByteUtils.clear and calls applyAll on its bundle,
 * which hands all eight arrays to ByteUtils.clearAll. Each class keeps a static seed/counter pair.
 * All instances share it, and every accessor advances it modulo 128.
 */
package util.auth;

import java.util.List;
import util.h.xy.annotation.MethodMarker;
import util.bytes.ByteUtils;

public class ItemBatch extends BaseHolder {
    // Call-sequence state, advanced on every access.
    private static int stateSeed;
    /**
     * Unlike stateSeed, which starts at 0, this starts at 1.
     */
    private static int stateCounter = 1;
    /**
     * setData stores a clone and getData returns a clone, so callers of those two methods never
     * hold this array.
     */
    private byte[] data;
    /**
     * The list is stored and returned by reference, not copied.
     */
    private List<Item> items;

    @MethodMarker
    public void closeAll() {
        int step = stateSeed + 69;
        stateCounter = step % 128;
        int parity = step % 2;
        ByteUtils.clear(this.data);
        if (this.items == null) {
            int exitStep = stateSeed + 115;
            stateCounter = exitStep % 128;
            int exitParity = exitStep % 2;
            return;
        }
        for (Item item : this.items) {
            int counter = stateCounter;
            // ((c | 0x4B) << 1) - (c ^ 0x4B) equals c + 0x4B. With stateCounter 1 this gives 76,
            // so stateSeed becomes 76.
            int loopStep = ((counter | 0x4B) << 1) - (counter ^ 0x4B);
            stateSeed = loopStep % 128;
            int loopParity = loopStep % 2;
            // Each item's release also calls applyAll on its KeyBundle, so a bundle shared by two
            // items is handed to clearAll twice.
            item.release();
        }
        int exitStep = stateSeed + 115;
        stateCounter = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    public ItemBatch(int code) {
        // The code is kept by BaseHolder.
        super(code);
    }

    @MethodMarker
    public List<Item> getItems() {
        int counter = stateCounter;
        int step = (counter ^ 0x71) + ((counter & 0x71) << 1);
        stateSeed = step % 128;
        boolean odd = step % 2 != 0;
        if (odd) {
            return this.items;
        }
        return this.items;
    }

    @MethodMarker
    public void setItems(List<Item> items) {
        int step = stateSeed + 57;
        int next = step % 128;
        stateCounter = next;
        int parity = step % 2;
        this.items = items;
        int exitStep = (next ^ 0x25) + ((next & 0x25) << 1);
        stateSeed = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    @MethodMarker
    public void setData(byte[] data) {
        int step = stateCounter + 86 - 1;
        stateSeed = step % 128;
        int parity = step % 2;
        this.data = data.clone();
        int exitStep = stateCounter + 117;
        stateSeed = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    @MethodMarker
    public byte[] getData() {
        int counter = stateCounter;
        // This equals counter + 0xB, so a counter of 1 gives a stateSeed of 12.
        int step = ((counter | 0xB) << 1) - (counter ^ 0xB);
        stateSeed = step % 128;
        int parity = step % 2;
        byte[] copy = this.data.clone();
        int exitCounter = stateCounter;
        int exitStep = ((exitCounter | 0x27) << 1) - (exitCounter ^ 0x27);
        stateSeed = exitStep % 128;
        int exitParity = exitStep % 2;
        return copy;
    }

    /**
     * Eight optional byte arrays. Each one is cloned in the constructor only if it is non-null, so
     * the others stay null. The getters return the stored arrays directly, so callers can change
     * the bundle's contents.
     */
    public final class KeyBundle {
        private static int keySeed;
        private static int keyCounter = 1;
        private byte[] alpha;
        private byte[] delta;
        private byte[] epsilon;
        private byte[] zeta;
        private byte[] eta;
        private byte[] theta;
        private byte[] beta;
        private byte[] gamma;

        KeyBundle(byte[] alpha, byte[] beta, byte[] gamma, byte[] delta, byte[] epsilon, byte[] zeta, byte[] eta, byte[] theta) {
            // The arguments are checked one by one, so any subset may be null without failing.
            if (alpha != null) {
                this.alpha = alpha.clone();
            }
            if (delta != null) {
                this.delta = delta.clone();
            }
            if (epsilon != null) {
                this.epsilon = epsilon.clone();
            }
            if (zeta != null) {
                this.zeta = zeta.clone();
            }
            if (eta != null) {
                this.eta = eta.clone();
            }
            if (theta != null) {
                this.theta = theta.clone();
            }
            if (beta != null) {
                this.beta = beta.clone();
            }
            if (gamma != null) {
                this.gamma = gamma.clone();
            }
        }

        @MethodMarker
        public final byte[] getTheta() {
            int step = keySeed + 17;
            keyCounter = step % 128;
            boolean odd = step % 2 != 0;
            if (odd) {
                return this.theta;
            }
            return this.theta;
        }

        @MethodMarker
        public final byte[] getZeta() {
            int seed = keySeed;
            int step = seed + 82 - 1;
            keyCounter = step % 128;
            int parity = step % 2;
            byte[] value = this.zeta;
            // (s & 0x75) + (s | 0x75) equals s + 0x75. It is computed from the original keySeed,
            // not from the value just written.
            int exitStep = (seed & 0x75) + (seed | 0x75);
            keyCounter = exitStep % 128;
            int exitParity = exitStep % 2;
            return value;
        }

        @MethodMarker
        public final void applyAll() {
            int step = keyCounter + 105;
            keySeed = step % 128;
            int parity = step % 2;
            // All eight fields go through in one call, nulls included for fields the constructor
            // left unset.
            ByteUtils.clearAll(this.alpha, this.beta, this.gamma, this.delta, this.epsilon, this.zeta, this.eta, this.theta);
            int exitStep = keyCounter + 60 - 1;
            keySeed = exitStep % 128;
            int exitParity = exitStep % 2;
        }

        @MethodMarker
        public final byte[] getGamma() {
            int counter = keyCounter;
            // This equals counter + 0x27. A keyCounter of 1 gives 40, so keySeed becomes 40 and
            // keyCounter ends at 40 + 0x13 = 59.
            int step = (counter & 0x27) + (counter | 0x27);
            int next = step % 128;
            keySeed = next;
            int parity = step % 2;
            byte[] value = this.gamma;
            int exitStep = ((next | 0x13) << 1) - (next ^ 0x13);
            keyCounter = exitStep % 128;
            int exitParity = exitStep % 2;
            return value;
        }

        @MethodMarker
        public final byte[] getAlpha() {
            int step = keyCounter + 112 - 1;
            keySeed = step % 128;
            boolean odd = step % 2 != 0;
            if (odd) {
                return this.alpha;
            }
            return this.alpha;
        }

        @MethodMarker
        public final byte[] getDelta() {
            int step = keySeed + 60 - 1;
            // The chained assignment stores the new value in keyCounter and keeps it as next for
            // the exit step.
            int next = keyCounter = step % 128;
            int parity = step % 2;
            byte[] value = this.delta;
            int exitStep = next + 64 - 1;
            keySeed = exitStep % 128;
            if (exitStep % 2 == 0) {
                return value;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @MethodMarker
        public final byte[] getEpsilon() {
            int counter = keyCounter;
            // Both writes go to keySeed and both derive from the starting keyCounter. With 1,
            // keySeed ends at 90.
            int step = counter + 25;
            keySeed = step % 128;
            int parity = step % 2;
            byte[] value = this.epsilon;
            int exitStep = counter + 89;
            keySeed = exitStep % 128;
            int exitParity = exitStep % 2;
            return value;
        }

        @MethodMarker
        public final byte[] getBeta() {
            int seed = keySeed;
            // This equals seed + 0x19. keyCounter is then overwritten with seed + 69.
            int step = ((seed | 0x19) << 1) - (seed ^ 0x19);
            keyCounter = step % 128;
            int parity = step % 2;
            byte[] value = this.beta;
            int exitStep = seed + 69;
            keyCounter = exitStep % 128;
            int exitParity = exitStep % 2;
            return value;
        }

        @MethodMarker
        public final byte[] getEta() {
            int seed = keySeed;
            // This equals seed + 0x37. The result changes only keyCounter, never which array is
            // returned.
            int step = ((seed | 0x37) << 1) - (seed ^ 0x37);
            keyCounter = step % 128;
            boolean even = step % 2 == 0;
            if (even) {
                return this.eta;
            }
            return this.eta;
        }
    }

    /**
     * Clones its bytes on construction and again in getBytes. The KeyBundle is held by reference,
     * so release affects every holder of the same bundle.
     */
    public final class Item {
        private static int itemSeed;
        private static int itemCounter = 1;
        private byte[] bytes;
        private KeyBundle keys;

        public Item(byte[] bytes, KeyBundle keyBundle) {
            // bytes must be non-null because it is cloned. keyBundle is not checked here, but
            // release calls it.
            this.bytes = bytes.clone();
            this.keys = keyBundle;
        }

        @MethodMarker
        public final void release() {
            int counter = itemCounter;
            int step = (counter ^ 0x55) + ((counter & 0x55) << 1);
            itemSeed = step % 128;
            int parity = step % 2;
            ByteUtils.clear(this.bytes);
            this.keys.applyAll();
            int exitCounter = itemCounter;
            int exitStep = (exitCounter & 0x21) + (exitCounter | 0x21);
            itemSeed = exitStep % 128;
            int exitParity = exitStep % 2;
        }

        @MethodMarker
        public final KeyBundle getKeys() {
            int counter = itemCounter;
            int step = (counter & 0x37) + (counter | 0x37);
            itemSeed = step % 128;
            int parity = step % 2;
            KeyBundle keyBundle = this.keys;
            int exitStep = counter + 101;
            itemSeed = exitStep % 128;
            int exitParity = exitStep % 2;
            return keyBundle;
        }

        @MethodMarker
        public final byte[] getBytes() {
            int step = itemSeed + 4 - 1;
            itemCounter = step % 128;
            boolean even = step % 2 == 0;
            // Both branches return a fresh clone, so the stored bytes can't be changed by the
            // caller.
            if (even) {
                return this.bytes.clone();
            }
            return this.bytes.clone();
        }
    }
}
