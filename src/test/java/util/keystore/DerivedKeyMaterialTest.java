package util.keystore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

/** KeystoreCipher's value key: derived again from the same key, seed and data, or what it wrapped can't be read back. */
public class DerivedKeyMaterialTest {

    private static byte[] key(byte[] salt) {
        byte[] secret = new byte[32];
        Arrays.fill(secret, (byte) 5);
        return new DerivedKeyMaterial(256, secret, new byte[]{1, 2, 3}, salt).getKey();
    }

    @Test
    public void theSameInputsDeriveTheSameKeyAndAnotherSaltAnother() {
        byte[] first = key(new byte[]{4, 4});
        assertEquals(32, first.length);
        assertArrayEquals(first, key(new byte[]{4, 4}));
        assertFalse(Arrays.equals(first, key(new byte[]{4, 5})));
    }
}
