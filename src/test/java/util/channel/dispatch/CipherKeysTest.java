package util.channel.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

/** The stored preferences' key: derived again from the same secret, seed and blob, or the data can't be read back. */
public class CipherKeysTest {

    private static byte[] key(byte[] nonce) {
        byte[] secret = new byte[32];
        Arrays.fill(secret, (byte) 7);
        return new CipherKeys(256, secret, new byte[]{1, 2, 3, 4}, nonce).getKey();
    }

    @Test
    public void theSameInputsDeriveTheSameKeyAndAnotherBlobAnother() {
        byte[] first = key(new byte[]{9, 9});
        assertEquals(32, first.length);
        assertArrayEquals(first, key(new byte[]{9, 9}));
        assertFalse(Arrays.equals(first, key(new byte[]{9, 8})));
    }
}
