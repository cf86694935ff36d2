/*
 * Exposes comparison and printing helpers for primitive short, int, byte and long arrays under the
 * UArraysKt name. Each method redeclares a static of the superclass UArraysKt___UArraysKt with the
 * same name and parameters, which hides the inherited one, and then forwards to it explicitly.
 * Calls through either class therefore reach the same code.
 */
package kotlin.collections.unsigned;

import analysis.d_2;
import analysis.e_2;

import kotlin.ExperimentalUnsignedTypes;
import kotlin.SinceKotlin;

public final class UArraysKt extends UArraysKt___UArraysKt {
    /**
     * The constructor is private, so the class serves only as a holder of statics.
     */
    private UArraysKt() {
    }

    /**
     * The four contentEquals methods differ only by array type. Each takes two arrays of one type
     * and returns whatever the superclass method decides. The opt-in annotation requires Kotlin
     * callers to opt in before using them.
     */
    @ExperimentalUnsignedTypes
    @SinceKotlin(version = "1.4")
    public static boolean contentEquals_FGO6Aew(@e_2 short[] array, @e_2 short[] other) {
        return UArraysKt___UArraysKt.contentEquals_FGO6Aew(array, other);
    }

    @ExperimentalUnsignedTypes
    @SinceKotlin(version = "1.4")
    public static boolean contentEquals_KJPZfPQ(@e_2 int[] array, @e_2 int[] other) {
        return UArraysKt___UArraysKt.contentEquals_KJPZfPQ(array, other);
    }

    @ExperimentalUnsignedTypes
    @SinceKotlin(version = "1.4")
    public static boolean contentEquals_kV0jMPg(@e_2 byte[] array, @e_2 byte[] other) {
        return UArraysKt___UArraysKt.contentEquals_kV0jMPg(array, other);
    }

    @ExperimentalUnsignedTypes
    @SinceKotlin(version = "1.4")
    public static boolean contentEquals_lec5QzE(@e_2 long[] array, @e_2 long[] other) {
        return UArraysKt___UArraysKt.contentEquals_lec5QzE(array, other);
    }

    /**
     * The contentToString methods forward the same way, one per array type, and return the
     * superclass's text unchanged.
     */
    @d_2
    @ExperimentalUnsignedTypes
    @SinceKotlin(version = "1.4")
    public static String contentToString_2csIQuQ(@e_2 byte[] array) {
        return UArraysKt___UArraysKt.contentToString_2csIQuQ(array);
    }

    @d_2
    @ExperimentalUnsignedTypes
    @SinceKotlin(version = "1.4")
    public static String contentToString_XUkPCBk(@e_2 int[] array) {
        return UArraysKt___UArraysKt.contentToString_XUkPCBk(array);
    }

    @d_2
    @ExperimentalUnsignedTypes
    @SinceKotlin(version = "1.4")
    public static String contentToString_d_6D3K8(@e_2 short[] array) {
        return UArraysKt___UArraysKt.contentToString_d_6D3K8(array);
    }

    @d_2
    @ExperimentalUnsignedTypes
    @SinceKotlin(version = "1.4")
    public static String contentToString_uLth9ew(@e_2 long[] array) {
        return UArraysKt___UArraysKt.contentToString_uLth9ew(array);
    }
}
