/*
 * Gathers map helpers under one class name. Each static method passes its arguments unchanged to a
 * same-named method in MapsKt__MapsJVMKt or MapsKt__MapsKt and returns that result. Extending
 * MapsKt___MapsKt makes that class's static members reachable through MapsKt too.
 */
package kotlin.collections;

import java.util.HashMap;
import java.util.Map;

import analysis.d_2;

import kotlin.Pair;
import kotlin.PublishedApi;
import kotlin.SinceKotlin;

public final class MapsKt extends MapsKt___MapsKt {
    /**
     * The constructor is private, so the class is never instantiated and only holds static
     * forwarders.
     */
    private MapsKt() {
    }

    @d_2
    @PublishedApi
    @SinceKotlin(version = "1.3")
    public static <K, V> Map<K, V> build(@d_2 Map<K, ? extends V> map) {
        return MapsKt__MapsJVMKt.build(map);
    }

    @d_2
    @PublishedApi
    @SinceKotlin(version = "1.3")
    public static <K, V> Map<K, V> createMapBuilder(int capacity) {
        return MapsKt__MapsJVMKt.createMapBuilder(capacity);
    }

    @d_2
    public static <K, V> Map<K, V> emptyMap() {
        return MapsKt__MapsKt.emptyMap();
    }

    @d_2
    public static <K, V> HashMap<K, V> hashMapOf(@d_2 Pair<? extends K, ? extends V>... pairs) {
        return MapsKt__MapsKt.hashMapOf(pairs);
    }

    @PublishedApi
    public static int mapCapacity(int expectedSize) {
        return MapsKt__MapsJVMKt.mapCapacity(expectedSize);
    }

    /**
     * The single-pair overload forwards to the JVM-specific class, while the vararg overload below
     * goes to MapsKt__MapsKt.
     */
    @d_2
    public static <K, V> Map<K, V> mapOf(@d_2 Pair<? extends K, ? extends V> pair) {
        return MapsKt__MapsJVMKt.mapOf(pair);
    }

    @d_2
    public static <K, V> Map<K, V> toMap(@d_2 Iterable<? extends Pair<? extends K, ? extends V>> iterable) {
        return MapsKt__MapsKt.toMap(iterable);
    }

    @d_2
    @SinceKotlin(version = "1.1")
    public static <K, V> Map<K, V> toMutableMap(@d_2 Map<? extends K, ? extends V> map) {
        return MapsKt__MapsKt.toMutableMap(map);
    }

    @d_2
    public static <K, V> Map<K, V> mapOf(@d_2 Pair<? extends K, ? extends V>... pairs) {
        return MapsKt__MapsKt.mapOf(pairs);
    }

    /**
     * This overloads the Iterable version by argument type, and both forward to MapsKt__MapsKt.
     */
    @d_2
    @SinceKotlin(version = "1.1")
    public static <K, V> Map<K, V> toMap(@d_2 Map<? extends K, ? extends V> map) {
        return MapsKt__MapsKt.toMap(map);
    }
}
