/*
 * Asks an ordered list of Handler2 objects, one at a time, to resolve a ByteSequence, and hands
 * back the first non-null answer. The constructor stores the given list as is, so later changes to
 * it show in the next search. The static offset and step counters are advanced on each pass and
 * stay in 0 to 127.
 */
package util.codec;

import java.util.Iterator;
import java.util.List;

public final class ChainResolver {

    private static int offset;
    private final List<Handler2> handlers;
    private static int step;

    static {
        step = 1;
    }

    protected ChainResolver(List<Handler2> list) {
        handlers = list;
    }

    // Returns the first handler's non-null result for the given sequence, or null if none matches.
    public final Handler2 findFirst(ByteSequence byteSequence) {
        int current = offset;
        // (c & 21) + (c | 21) equals c + 21; with c = 5 that is 5 + 21 = 26.
        int next = (current & 21) + (current | 21);
        step = next % 128;
        int parity = next % 2;
        Iterator<Handler2> it = handlers.iterator();
        int next2 = step + 27;
        offset = next2 % 128;
        int parity2 = next2 % 2;
        while (true) {
            // An exhausted iterator, including one over an empty list, ends the search with null.
            if ((it.hasNext() ? 72 : 79) != 72) {
                return null;
            }
            int next3 = offset + 113;
            step = next3 % 128;
            int parity3 = next3 % 2;
            int found = 0;
            if ((parity3 == 0 ? 0 : 1) == 1) {
                // Handlers run in list order and the loop stops at the first non-null result, so
                // later handlers are not called once one matches.
                Handler2 result = it.next().resolve(byteSequence);
                if (result != null) {
                    found = 1;
                }
                if (found != 1) {
                    continue;
                }
                int current2 = offset;
                int next4 = ((current2 | 27) << 1) - (current2 ^ 27);
                step = next4 % 128;
                int parity4 = next4 % 2;
                return result;
            }
            it.next().resolve(byteSequence);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
