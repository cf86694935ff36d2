/*
 * Holds a j_2 taken at construction and returns it from getResult by way of getLine. Both methods
 * advance the static step/state counters, and getLine returns only when state + 71 is even.
 */
package util.net.callback;

import com.galtador.tpcsdk.model.j_2;
import com.galtador.tpcsdk.model.ResultProvider;

final class ModelSupplier implements ResultProvider {
    private static int step;
    private static int state = 1;
    final CharCipher outer;
    final j_2 line;

    ModelSupplier(CharCipher outer, j_2 line) {
        this.outer = outer;
        this.line = line;
    }

    public final j_2 getLine() {
        int current = state;
        int i = (current ^ 0x48) + ((current & 0x48) << 1);
        int i1 = (i & ~0) + (i | 0xffffffff);
        int i2 = i1 % 128;
        step = i2;
        if (i1 % 2 == 0) {
            j_2 result = line;
            int i3 = (i2 ^ 0x5d) + ((i2 & 0x5d) << 1);
            state = i3 % 128;
            int i4 = i3 % 2;
            return result;
        }
        throw null;
    }

    @Override
    public final Object getResult() {
        int current = state;
        int i = current & 0x6b;
        int i1 = -(-(current ^ 0x6b | i));
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        step = i2 % 128;
        int i3 = i2 % 2;
        j_2 result = getLine();
        int next = step;
        int i4 = next | 0x45;
        int i5 = i4 << 1;
        int i6 = -(~(next & 0x45) & i4);
        int i7 = (i5 & i6) + (i6 | i5);
        state = i7 % 128;
        int i8 = i7 % 2;
        return result;
    }
}
