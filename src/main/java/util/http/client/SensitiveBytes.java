/*
 * Keeps a named copy of sensitive bytes. run zeroes it in place and getBytes and getName expose
 * the stored fields. Each call moves the static counter and mirror.
 */
package util.http.client;

import androidx.annotation.NonNull;

import util.support.ByteUtils;
import util.support.Callback2;

/**
 * 对某些敏感 byte 数组进行隔离，并可清除其内容
 */
public final class SensitiveBytes implements Callback2 {

private static int counter=0;
    /**
     * 数据
     */
    private final byte[] data;
    private static int mirror = 1;
    private final String name;

    public SensitiveBytes(@NonNull byte[] data, @NonNull String name) {
        // Because of clone, clearing affects only this copy.
        this.data = data.clone();
        this.name = name;
    }

    /**
     * 清除数据
     */
    @Override
    public final void run() {
        int next = counter + 123 - 1;
        // ~next + 2 * next equals next - 1, so previous is counter + 121. Both branches clear the
        // same array.
        int previous = ~next + ((next & ~0) << 1);
        mirror = previous % 128;
        if ((previous % 2) != 0) {
            ByteUtils.clearBytes(data);
        } else {

            ByteUtils.clearBytes(data);
        }
        int current = mirror;
        int xor = current ^ 71;
        // This gives mirror + 71, stored back into counter.
        int sum = ((current & 71 | xor) << 1) - xor;
        counter = sum % 128;
    }

    /**
     * 获取字节数组
     *
     * @return 字节数组
     */
    public final byte[] getBytes() {
        // The internal array is returned without copying, so after run the caller sees zeros.
        int next = counter + 16 - 0 - 1;
        mirror = next % 128;
        if (next % 2 == 0) {
            return data;
        } else {

            return data;
        }

    }
    public final String getName() {
        int state = mirror;
        int next = (state ^ 101) + ((state & 101) << 1);
        counter = next % 128;

        String name = this.name;

        int both = state & 55;
        int either = state ^ 55 | both;
        // This sum is mirror + 55, which replaces the mirror + 101 stored above.
        int last = (both ^ either) + ((either & both) << 1);
        counter = last % 128;

        return name;
    }
}
