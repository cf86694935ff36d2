/*
 * Wraps an n_2 array taken at construction and returns it through ResultProvider. getResult calls
 * getOrders, and both only advance the static step/state counters. No branch reads those counters,
 * so the same array reference always comes back.
 */
package util.net.callback;

import com.galtador.tpcsdk.model.ResultProvider;
import com.galtador.tpcsdk.model.n_2;

final class ArraySupplier implements ResultProvider<n_2[]> {
    private static int step;
    private static int state = 1;
    final RandomProvider outer;
    final n_2[] orders;

    ArraySupplier(RandomProvider outer, n_2[] orders) {
        this.outer = outer;
        this.orders = orders;
    }

    public final n_2[] getOrders() {
        int current = state;
        int i1 = ((current | 0x3d) << 1) - (current ^ 0x3d);
        int i2 = i1 % 128;
        step = i2;
        int i3 = i1 % 2;
        n_2[] result = orders;
        int i4 = (i2 & 0x5d) + (i2 | 0x5d);
        state = i4 % 128;
        int i5 = i4 % 2;
        return result;
    }

    @Override
    public final n_2[] getResult() {
        int current = step;
        int i1 = (current ^ 0xc) + ((current & 0xc) << 1);
        int i2 = ~i1 + ((i1 & ~0) << 1);
        state = i2 % 128;
        int i3 = i2 % 2;
        n_2[] result = getOrders();
        int next = state;
        int i4 = next & 0x71;
        int i5 = -(-(next ^ 0x71 | i4));
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        step = i6 % 128;
        int i7 = i6 % 2;
        return result;
    }
}
