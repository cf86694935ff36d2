/*
 * Collects up to five callback lists, each keyed by a single-bit type code from 65536 to 1048576,
 * plus an int type, and puts them into a CallbackSet with final fields. Callers create a Builder,
 * call setType and setCallback in any order, then call build. setCallback checks the code through
 * isValidTarget before its switch stores the list in the matching field. Every builder method also
 * rewrites the static counters lastIndex and state, which all Builder instances share, so their
 * values depend on the whole call history.
 */
package util.errors3;

public final class CallbackSet {
    /**
     * Each list field holds the list set for its code, or null when setCallback never received
     * that code.
     */
    public final ObjectList<HttpSession> onStart;
    public final ObjectList<HttpSession> onStop;
    public final int type;
    public final ObjectList<HttpSession> onPause;
    public final ObjectList<HttpSession> onResume;
    public final ObjectList<HttpSession> onDestroy;
    /**
     * Private, so the Builder's build method is the only way the shown code creates an instance.
     */
    private CallbackSet(int type,
                        ObjectList<HttpSession> onStart,
                        ObjectList<HttpSession> onStop,
                        ObjectList<HttpSession> onPause,
                        ObjectList<HttpSession> onResume,
                        ObjectList<HttpSession> onDestroy) {
        this.type = type;
        this.onStart = onStart;
        this.onStop = onStop;
        this.onPause = onPause;
        this.onResume = onResume;
        this.onDestroy = onDestroy;
    }
    /**
     * Gathers the type and the lists; fields stay null or zero until set, and build can be called
     * more than once.
     */
    public static final  class  Builder{
        private int type;
        private ObjectList<HttpSession> onStart;
        private ObjectList<HttpSession> onStop;
        private ObjectList<HttpSession> onPause;
        private ObjectList<HttpSession> onResume;
        private ObjectList<HttpSession> onDestroy;
        private static final String label = null;
        // Scrambled counters; their parity picks a few of the branches below.
        private static int state;
        /**
         * The counter most builder methods read first; every update to it ends with % 128.
         */
        private static int lastIndex;
        static {
            lastIndex = 1;
            // This adds 0 and 6 without a plus sign, giving 6; the next line turns 6 into ~6 + 12
            // = 5, so lastIndex starts at 5.
            int d = (0 ^ 6) + ((0 & 6) << 1);
            d = ~d + ((d & ~0) << 1);
            lastIndex = d % 128;
        }
        public final  Builder setType(final  int type){
            // The XOR and AND steps compute lastIndex + 19 into state, and the later steps compute
            // state + 89 into lastIndex; from the starting lastIndex of 5 this gives state 24 and
            // lastIndex 113.
            int n = lastIndex;
            int mixed = n ^ 19;
            int carry = (n & 19) << 1;
            int sum = (mixed ^ carry) + ((carry & mixed) << 1);
            int reg = sum % 128;
            state = reg;
            this.type = type;
            int next = ((reg | 90) << 1) - (reg ^ 90);
            next = ~next + ((next & ~0) << 1);
            lastIndex = next % 128;
            if (next % 2 != 0) {
                return this;
            }
            throw null;
        }

        /**
         * Stores callback in the field chosen by callbackType and returns this for chaining; an
         * unrecognised code is rejected with ConfigException code 119 before any list field
         * changes.
         */
        public final  Builder setCallback(final  int callbackType, final  ObjectList<HttpSession> callback)
                throws ConfigException {
            int loadPermits = lastIndex;
            int masked = loadPermits & 123;
            // (n & 123) + (n | 123) equals n + 123, so state becomes (lastIndex + 123) % 128.
            loadPermits = masked + ((loadPermits ^ 123) | masked);
            state = loadPermits % 128;
            if (!isValidTarget(callbackType)) {
                throw new ConfigException(119, null);
            }
            int reg;
            // Each case writes only its own field, so a second call with the same code replaces
            // the earlier list rather than merging with it. isValidTarget accepts exactly the
            // codes listed here, so default is never reached from a valid call.
            switch (callbackType) {
                case 65536:
                    this.onStart = callback;
                    reg = lastIndex;
                    reg = (((reg ^ 11) | (reg & 11)) << 1) - ((~reg & 11) | (reg & ~11));
                    state = reg % 128;
                    break;
                case 131072:
                    this.onStop = callback;
                    reg = state;
                    reg = (((reg ^ 95) | (reg & 95)) << 1) - ~-((~reg & 95) | (reg & ~95)) - 1;
                    lastIndex = reg % 128;
                    break;
                case 262144:
                    this.onPause = callback;
                    reg = state + 117 - 1 + 0 - 1;
                    lastIndex = reg % 128;
                    break;
                case 524288:
                    this.onResume = callback;
                    reg = lastIndex;
                    reg = ((reg | 79) << 1) - ~-(reg ^ 79) - 1;
                    state = reg % 128;
                    break;
                case 1048576:
                    this.onDestroy = callback;
                    reg = lastIndex;
                    int mixed = reg ^ 37;
                    int doubled = ((reg & 37) | mixed) << 1;
                    int negated = -mixed;
                    reg = ((doubled | negated) << 1) - (doubled ^ negated);
                    state = reg % 128;
                    break;
                default:
                    break;
            }
            int r = state;
            r = (r ^ 89) + ((r & 89) << 1);
            lastIndex = r % 128;
            return this;
        }
        public final CallbackSet build() {
            // Passes copy() of each non-null list and null for each unset one; the builder keeps
            // its own references, so it can be changed and built again.
            return  new CallbackSet(this.type, (this.onStart != null ? onStart.copy(): null),
                    (this.onStop != null ? onStop.copy(): null),
                    (this.onPause != null ? onPause.copy(): null),
                    (this.onResume != null ? onResume.copy() : null),
                    (this.onDestroy != null ? onDestroy.copy(): null));

        }

        /**
         * Tests target against the five codes in ascending order; a match falls through to the
         * block that sets valid to true, while the innermost branch sets valid to false and breaks
         * out of check to skip that block. Each step also overwrites state or lastIndex.
         */
        private  boolean isValidTarget(int target) {
            // state starts as (lastIndex + 71) % 128, and the mixing steps in the branches below
            // all derive from this reg value.
            int bd = lastIndex + 71;
            int reg = bd % 128;
            state = reg;
            boolean valid;
            check: {
                if (target != 65536) {
                    int val = (reg ^ 30) + ((reg & 30) << 1);
                    val = (val & ~0) + (val | 0xffffffff);
                    lastIndex = val % 128;
                    if (target != 131072) {
                        int mixed = reg ^ 95;
                        int doubled = ((reg & 95) | mixed) << 1;
                        int negated = -mixed;
                        int res = (doubled & negated) + (negated | doubled);
                        int idx = res % 128;
                        lastIndex = idx;
                        if (target != 262144) {
                            int low = idx & 27;
                            int high = -(-((idx ^ 27) | low));
                            int step = ((low | high) << 1) - (low ^ high);
                            state = step % 128;
                            if (target != 524288) {
                                int both = idx & 23;
                                int either = ~both & (idx | 23);
                                int shifted = both << 1;
                                int sum = (either & shifted) + (shifted | either);
                                state = sum % 128;
                                if (sum % 2 != 0) {
                                    throw null;
                                }
                                if (target != 1048576) {
                                    int last = ((idx | 11) << 1) - ~-((~idx & 11) | (idx & ~11)) - 1;
                                    state = last % 128;
                                    valid = false;
                                    break check;
                                }
                            }
                        }
                    }
                }
                int res = lastIndex;
                res = ((res | 114) << 1) - (res ^ 114) - 1;
                state = res % 128;
                valid = true;
            }
            // The matching and non-matching paths meet here, so lastIndex is rewritten from state
            // before the result is returned.
            int end = state;
            end = (end ^ 42) + ((end & 42) << 1) - 0 - 1;
            lastIndex = end % 128;
            return valid;
        }
    }
}
