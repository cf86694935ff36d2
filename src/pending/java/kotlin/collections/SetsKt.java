/*
 * Collects set helpers under one class name. Each static method passes its arguments straight to a
 * same-named method in SetsKt__SetsJVMKt, SetsKt__SetsKt or the superclass SetsKt___SetsKt.
 */
package kotlin.collections;

import java.util.Set;

import analysis.d_2;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;

public final class SetsKt extends SetsKt___SetsKt {
    /**
     * The constructor is private, because only the class's static members are used.
     */
    private SetsKt() {
    }

    @d_2
    @PublishedApi
    @SinceKotlin(version = "1.3")
    public static <E> Set<E> build(@d_2 Set<E> set) {
        return SetsKt__SetsJVMKt.build(set);
    }

    @d_2
    @PublishedApi
    @SinceKotlin(version = "1.3")
    public static <E> Set<E> createSetBuilder(int capacity) {
        return SetsKt__SetsJVMKt.createSetBuilder(capacity);
    }

    @d_2
    public static <T> Set<T> emptySet() {
        return SetsKt__SetsKt.emptySet();
    }

    @d_2
    public static <T> Set<T> optimizeReadOnlySet(@d_2 Set<? extends T> set) {
        return SetsKt__SetsKt.optimizeReadOnlySet(set);
    }

    /**
     * Both plus overloads call the superclass's statics with the same signature explicitly, since
     * these declarations hide the inherited ones.
     */
    @d_2
    public static <T> Set<T> plus(@d_2 Set<? extends T> set, T element) {
        return SetsKt___SetsKt.plus(set, element);
    }

    /**
     * A single element goes to the JVM-specific class, while several go to the vararg overload
     * below.
     */
    @d_2
    public static <T> Set<T> setOf(T element) {
        return SetsKt__SetsJVMKt.setOf(element);
    }

    @d_2
    public static <T> Set<T> setOf(@d_2 T... elements) {
        return SetsKt__SetsKt.setOf(elements);
    }

    @d_2
    public static <T> Set<T> plus(@d_2 Set<? extends T> set, @d_2 Iterable<? extends T> iterable) {
        return SetsKt___SetsKt.plus(set, iterable);
    }
}
