/*
 * Builds Checksum instances from several implementation classes, some given a size of 128, 224,
 * 256, 384 or 512, and on class load stores one map entry per factory, keyed by the algorithm name
 * each new instance reports. Every factory also rewrites one of two shared static counters from
 * the other, so counter values depend on the order of calls. createBuffer512 returns only when
 * parityState + 3 is odd and otherwise throws a NullPointerException.
 */
package util.registry;

import java.util.HashMap;
import java.util.Map;

import util.security.crypto.digests.AesEngine;
import util.security.crypto.digests.ChannelController;
import util.security.crypto.digests.ConfigData;
import util.security.crypto.digests.CrcChecksum;
import util.security.crypto.digests.Defaults;
import util.security.crypto.digests.PaymentInfo;
import util.security.crypto.digests.RandomProvider;
import util.security.crypto.digests.SizedChecksum;
import util.crypto.engine.Checksum;

/**
 * Factory methods for the {@link Checksum} implementations, plus a table
 * keyed by each implementation's algorithm name.
 */
public final class ProviderRegistry {

    // Rolling counters; the parity of parityCounter decides whether createBuffer512 throws.
    private static int parityState;
    /**
     * Raw map filled only by the static initializer; each value is a fresh anonymous Object.
     */
    private static final Map providers;
    /**
     * Starts at 1 in the static block while parityState starts at 0, the int default.
     */
    private static int parityCounter;

    static {
        parityCounter = 1;
        // HashMap keeps the last value put, so two implementations reporting the same algorithm
        // name would leave a single entry.
        providers = new HashMap();
        // keyed by each implementation's algorithm name
        providers.put(createBuilder().getAlgorithmName(), new Object(){});
        providers.put(createTracker().getAlgorithmName(), new Object(){});
        providers.put(createCounter().getAlgorithmName(), new Object(){});
        providers.put(createDigest().getAlgorithmName(), new Object(){});
        providers.put(createWrapper().getAlgorithmName(), new Object(){});
        providers.put(createPassthrough().getAlgorithmName(), new Object(){});
        providers.put(createBuffer224().getAlgorithmName(), new Object(){});
        providers.put(createRingBuffer256().getAlgorithmName(), new Object(){});
        providers.put(createBuffer384().getAlgorithmName(), new Object(){});
        // Traced from the start values, parityState is 102 here, so next is 105, which is odd, and
        // the call returns instead of throwing during class initialization.
        providers.put(createBuffer512().getAlgorithmName(), new Object(){});
        providers.put(createBuffer128().getAlgorithmName(), new Object(){});
        providers.put(createBuffer256().getAlgorithmName(), new Object(){});
        // Runs after the last factory, when parityState is 28, giving 115.
        parityCounter = (parityState + 87) % 128;
    }
    public static Checksum createBuilder() {
        ConfigData checksum = new ConfigData();
        parityState = (parityCounter + 79) % 128;
        return checksum;
    }

    public static Checksum createTracker() {
        CrcChecksum checksum = new CrcChecksum();
        parityState = (parityCounter + 107) % 128;
        return checksum;
    }

    public static Checksum createCounter() {
        RandomProvider checksum = new RandomProvider();
        parityCounter = (parityState + 57) % 128;
        return checksum;
    }

    public static Checksum createDigest() {
        AesEngine checksum = new AesEngine();
        parityCounter = (parityState + 67) % 128;
        return checksum;
    }

    public static Checksum createWrapper() {
        PaymentInfo checksum = new PaymentInfo();
        parityCounter = (parityState + 57) % 128;
        return checksum;
    }

    public static Checksum createPassthrough() {
        Defaults checksum = new Defaults();
        parityCounter = (parityState + 39) % 128;
        return checksum;
    }

    public static Checksum createBuffer128() {
        ChannelController checksum = new ChannelController(128);
        parityState = (parityCounter + 51) % 128;
        return checksum;
    }

    public static Checksum createBuffer224() {
        SizedChecksum checksum = new SizedChecksum(224);
        parityCounter = (parityState + 95) % 128;
        return checksum;
    }

    public static Checksum createRingBuffer256() {
        SizedChecksum checksum = new SizedChecksum(256);
        parityState = (parityCounter + 27) % 128;
        return checksum;
    }

    public static Checksum createBuffer256() {
        ChannelController checksum = new ChannelController(256);
        parityCounter = (parityState + 19) % 128;
        return checksum;
    }

    public static Checksum createBuffer384() {
        SizedChecksum checksum = new SizedChecksum(384);
        parityCounter = (parityState + 125) % 128;
        return checksum;
    }

    public static Checksum createBuffer512() {
        SizedChecksum checksum = new SizedChecksum(512);
        // The outcome rests on the parity of the pre-modulo sum, not on the value stored in
        // parityCounter.
        int next = parityState + 3;
        parityCounter = next % 128;
        if (next % 2 != 0) {
            return checksum;
        }
        // Throwing null raises a NullPointerException, and the SizedChecksum built above is
        // dropped.
        throw null;
    }
}
