/*
 * Returns the String taken at construction through getResult, which calls getText. Both only move
 * the static step/state counters, and no branch reads them, so the text comes back unchanged.
 */
package util.net.callback;

import com.galtador.tpcsdk.model.ResultProvider;

final class StringSupplier implements ResultProvider {
    private static int step;
    private static int state = 1;
    final Defaults outer;
    final String text;

    StringSupplier(Defaults outer, String text) {
        this.outer = outer;
        this.text = text;
    }

    public final String getText() {
        int current = step;
        int i = current + 107;
        state = i % 128;
        int i1 = i % 2;
        String s = text;
        int i2 = ((current | 0x61) << 1) - (current ^ 0x61);
        state = i2 % 128;
        int i3 = i2 % 2;
        return s;
    }

    @Override
    public final Object getResult() {
        int current = state;
        int i = current ^ 0x3d;
        int i1 = ((current & 0x3d | i) << 1) - i;
        step = i1 % 128;
        int i2 = i1 % 2;
        String s = getText();
        int next = state;
        int i3 = ((next | 2) << 1) - (next ^ 2) + 0 - 1;
        step = i3 % 128;
        int i4 = i3 % 2;
        return s;
    }
}
