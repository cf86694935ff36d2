/*
 * Holds a private copy of a byte payload with a name, a suffix and a value. When no value is
 * passed, the constructor reads it from the payload with PageCache.getValue and uses an empty
 * string if the claim is missing. run zeroes the copy through ByteUtils.clearBytes, and the
 * getters return the stored fields. Every method also moves the static counter and mirror.
 */
package util.http.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.cache3.PageCache;
import util.support.ByteUtils;
import util.support.Callback2;

/**
 * 凭证
 */
public final class Credentials implements Callback2{
private static int counter=0;
    private final byte[] data;
    private final String name;
    private final String suffix;
    private final String value;
    private static int mirror = 1;
private PageCache cache;
  /**
     * 构造凭证，value 为 null 时从 data 中读取
     */
    public Credentials(@NonNull byte[] data, @NonNull String name, @Nullable String value, @NonNull String suffix) {
              // Because of clone, run zeroes only this copy and never the caller's array.
              this.data = data.clone();
             this.name = name;
             this.suffix = suffix;

        // 计算缓存返回值
        if (value == null) {
            // getCache is called only for its side effects on the counters and the lazy field.
            // getValue itself is static.
            getCache();
            value = PageCache.getValue(data);
            if (value == null) {
                value = "";
            }
        }
        this.value = value;
    }
    private PageCache getCache() {
        int state = counter;
        int both = state & 105;
        int doubled = (state ^ 105 | both) << 1;
        int negated = -((state | 105) & ~both);
        // This gives counter + 105, stored in mirror.
        int next = (doubled & negated) + (negated | doubled);
        mirror = next % 128;
        // The PageCache is created on the first call and reused after that.
        if (this.cache == null) {
            this.cache = new PageCache();
            int current = mirror;
            int common = current & 45;
            int either = current ^ 45 | common;
            int sum = (common ^ either) + ((either & common) << 1);
            counter = sum % 128;
        }
        PageCache cache = this.cache;
        int last = counter + 24 - 1;
        mirror = last % 128;
        return cache;
    }


    /**
     * 清除数据
     */
    @Override
    public final void run() {
        int state = counter;
        int shifted = (state | 89) << 1;
        int negated = -(state ^ 89);
        // This gives counter + 89. With counter 0 that is 89, which is odd, so the first branch
        // clears data and sets counter to mirror + 1.
        int next = (shifted & negated) + (negated | shifted);
        mirror = next % 128;
        if (next % 2 != 0) {
            ByteUtils.clearBytes(data);
            int current = mirror;
            int sum = ((current | 2) << 1) - (current ^ 2) - 1;
            counter = sum % 128;
            return;
        }

        ByteUtils.clearBytes(data);
        throw null;
    }

    /**
     * Returns the internal array, not a copy, so writes by the caller change it and run clears
     * what the caller holds.
     */
    public final byte[] getBytes() {
        int state = mirror;
        int next = state + 91 - 1 - 1;
        counter = next % 128;
        byte[] bytes = this.data;
        int both = state & 117;
        int either = state ^ 117 | both;
        int last = (both ^ either) + ((either & both) << 1);
        counter = last % 128;

        return bytes;
    }

    public final String getValue() {
        // counter becomes mirror + 73 and last becomes counter + 67. With mirror 1 that gives 74
        // and then 141, which is odd, so value is returned.
        int next = mirror + 73;
        int current = counter = next % 128;
        String value = this.value;
        int last = current + 69 - 1 - 1;
        mirror = last % 128;
        if (last % 2 != 0) {
            return value;
        }

        throw null;
    }

    public final String getSuffix() {
        int state = counter;
        int both = state & 57;
        // This gives counter + 57. Both branches return the same suffix.
        int next = ((state ^ 57 | both) << 1) - ((state | 57) & ~both);
        mirror = next % 128;
        if (next % 2 == 0) {
            return suffix;
        }
        return suffix;
    }

    public final String getName() {
        int state = counter;
        int both = state & 107;
        int doubled = (state ^ 107 | both) << 1;
        int negated = -(~both & (state | 107));
        int next = (doubled ^ negated) + ((doubled & negated) << 1);
        mirror = next % 128;
        String name = this.name;
        int common = state & 41;
        int either = -(-(state ^ 41 | common));
        // This reduces to counter + 41, which overwrites the mirror set above, itself counter +
        // 107.
        int last = ((common | either) << 1) - (either ^ common);
        mirror = last % 128;
        return name;
    }

}
