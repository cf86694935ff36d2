/*
 * Holds two key/IV pairs and a 32-bit message counter with a random block that is refreshed
 * whenever the counter restarts. initKeys must run before the key getters return fresh keys.
 * nextCounter then supplies each four-byte count, and clear overwrites the key state with random
 * bytes.
 */
package util.bytes2;

import crypto3.KeyHolder;
import crypto3.RandomBytes;
import java.util.concurrent.atomic.AtomicLong;

final class KeyMaterial implements KeyHolder {
    private final int version = 1;
    /**
     * Next counter value to hand out; it is read and advanced in one atomic getAndIncrement.
     */
    private final AtomicLong firstCount = new AtomicLong(0L);
    private byte[] secondCount = new byte[4];
    private byte[] random = new byte[4];
    private byte[] keyA = new byte[16];
    private byte[] ivA = new byte[16];
    private byte[] keyB = new byte[16];
    private byte[] ivB = new byte[16];

    KeyMaterial() {
    }

    @Override
    public final void clear() {
        ByteArrays.fillRandom(this.keyA);
        ByteArrays.fillRandom(this.ivA);
        ByteArrays.fillRandom(this.keyB);
        ByteArrays.fillRandom(this.ivB);
    }

    final void initKeys() {
        RandomBytes random = SeedSource.getRandom();
        byte[] keySeedA = new byte[16];
        byte[] ivSeedA = new byte[16];
        byte[] keySeedB = new byte[16];
        byte[] ivSeedB = new byte[16];
        random.nextBytes(keySeedA);
        random.nextBytes(ivSeedA);
        random.nextBytes(keySeedB);
        random.nextBytes(ivSeedB);
        // Each key is stored only in combined form with its IV via xorBytes; getFirstKey and
        // getSecondKey apply xorBytes with the same IV to produce the key.
        this.ivA = ivSeedA.clone();
        this.keyA = ByteArrays.xorBytes(keySeedA, ivSeedA);
        this.ivB = ivSeedB.clone();
        this.keyB = ByteArrays.xorBytes(keySeedB, ivSeedB);
        // The seed arrays are overwritten once their values live in the fields.
        ByteArrays.fillRandom(keySeedA);
        ByteArrays.fillRandom(ivSeedA);
        ByteArrays.fillRandom(keySeedB);
        ByteArrays.fillRandom(ivSeedB);
    }

    final void nextCounter() {
        long counter = this.firstCount.getAndIncrement();
        // wrap around after 32 bits; the value 0 is handed out now
        if (counter > 4294967294L) {
            this.firstCount.set(1L);
            counter = 0L;
        }
        // This is also true on the very first call, so random is filled before any count is
        // issued.
        if (counter == 0L) {
            SeedSource.getRandom().nextBytes(this.random);
        }
        // Big-endian encoding of the low 32 bits, so a counter of 258 gives {0, 0, 1, 2}.
        this.secondCount = new byte[]{(byte) (int) (counter >> 24 & 0xffL), (byte) (int) (counter >> 16 & 0xffL),
                (byte) (int) (counter >> 8 & 0xffL), (byte) (int) (counter & 0xffL)};
    }

    final int getVersion() {
        return this.version;
    }

    final byte[] getSecondCount() {
        return this.secondCount;
    }

    final byte[] getFirstKey() {
        return ByteArrays.xorBytes(this.keyA, this.ivA);
    }

    final byte[] getSecondKey() {
        return ByteArrays.xorBytes(this.keyB, this.ivB);
    }

    final int getKeyLen() {
        return 4;
    }

    final byte[] getRandomBytes() {
        return this.random;
    }
}
