/*
 * Checks the first two command bytes, then answers with bytes collected by a ResponseBuilder or,
 * when that list is null or empty, with the result of CipherProvider.instance.Q, timing that call
 * through PerformanceLog. The static state is fixed when the class loads and decides which byte is
 * read as the header. decryptString builds the log name under the lock shared in CharDecodeState.
 * Both success paths wipe the input array before returning.
 */
package util.apdu.handler;

import android.os.SystemClock;

import decoder.CharDecodeState;

import com.welrotec.mfs.fenlafen.exception.c_2;

import util.mobile.wallet.activation.ResponseBuilder;
import util.apdu.ApduHandler;
import util.bytes.ByteUtils;
import util.crypto.jna.CipherProvider;
import util.wallet.core.metrics.PerformanceLog;

import java.util.List;

public class CommandProcessor
        implements ApduProcessor {
    private static final String TAG = CommandProcessor.class.getSimpleName();
    private static char keyOne;
    private static char keyTwo;
    private static char keyThree;
    private static char keyFour;
    private static int step = 1;
    private static int state;
    //static
    static {
        initKeys();
        // state is set once here to (1 + 29) % 128 = 30, and this class never reassigns it, so
        // process always sees the same parity.
        int vSum = step + 29;
        int vMod = vSum % 128;
        state = vMod;
        int vZeroCheck = vSum % 2;
    }
    //init keys
    static  void initKeys() {
        keyOne = '\ua238';
        keyTwo = '\ub73a';
        keyThree = '\ub9ae';
        keyFour = '\u09b5';
    }
    // decrypt string
    private static String decryptString(String s, int words) {
        char[] c;
        if(s == null) {
            c = null;
        } else {
            c = s.toCharArray();
        }
        // The lock is needed because the cursor CharDecodeState.position is static and shared; two
        // callers decoding at once would overwrite each other's position.
        synchronized (CharDecodeState.lock) {
            // result
            char[] r = new char[c.length];
            CharDecodeState.position = 0;
            char[] b = new char[2];
            // decrypts two chars at a time, 16 rounds each
            while (CharDecodeState.position < c.length) {
                b[0] = c[CharDecodeState.position];
                // Input is read in pairs, so its length must be even or this second index runs
                // past the end.
                b[1] = c[CharDecodeState.position + 1];
                int sum = 0xe370;
                for (int l = 0; l < 16;l++) {
                    int rsTwoL = (b[0] << 4) + keyThree;
                    int rsTwoR = (b[0] >>> 5) + keyFour;
                    // Compound assignment narrows each result back to a 16-bit char, so the
                    // subtraction wraps modulo 65536.
                    b[1] -= (b[0] + sum) ^ rsTwoL ^ rsTwoR;
                    int rsOneL = (b[1] << 4) + keyOne;
                    int rsOneR = (b[1] >>> 5) + keyTwo;
                    b[0] -= (b[1] + sum) ^ rsOneL ^ rsOneR;
                    sum -= 0x9e37;
                }
                r[CharDecodeState.position] = b[0];
                r[CharDecodeState.position + 1] = b[1];
                CharDecodeState.position += 2;
            }
            return new String(r, 0, words);
        }
    }
    //process
    @Override
    public byte[] process(byte[] apdu)
            throws c_2 {

        int vSum = state + 7;
        step = vSum % 128;
        // With state 30, vSum is 37, which is odd, so branch is 6 and the first branch below runs:
        // capA is apdu[0] and capB is apdu[1].
        int branch = vSum % 2 == 0 ? 39 : 6;

        byte capB;
        header: {
            byte capA;
            // the counter parity selects which header byte is checked first
            if (branch != 39) {
                capA = apdu[0];
                capB = apdu[1];
                if (capA == 0) {
                    break header;
                }
            } else {
                capA = apdu[1];
                capB = apdu[0];
                if (capA == 0) {
                    break header;
                }
            }
            if (capA != -128) {
                vSum = state + 121;
                step = vSum % 128;
                // With state 30 this sum is 151, which is odd, so the test reduces to capA being
                // neither 0x80 nor 0x00; for example, a header byte 0x84 returns EMPTY_TAG_A.
                if (((vSum % 2 == 0 ? 22 : 40) != 22 ? capA != -128 : capA != 53) && capA != 0 && (capA != -128 ? 55 : 33) != 33) {
                    return ApduHandler.EMPTY_TAG_A;
                }
            }
        }
        if ((capB != -92) && (capB != -88)) {
            vSum = state + 19;
            step = vSum % 128;
            int vZeroCheck = vSum % 2;

            // Any second byte other than 0xA4, 0xA8, 0xAE, 0xB2, 0x2A or 0xA6 is rejected with
            // EMPTY_TAG_B.
            if ((capB != -82) && (capB != -78) && (capB != 42) && (capB != -90)) {
                return ApduHandler.EMPTY_TAG_B;
            }
        }

        // a non-empty collected list is returned as it is
        List<Byte> response = new ResponseBuilder().collect(null);
        if (response != null && response.size() != 0) {
            byte[] bytes = new byte[response.size()];
            int index = 0;

            for (byte value : response) {
                bytes[index++] = value;
            }

            ByteUtils.wipe(apdu);
            return bytes;
        }
        long before = System.currentTimeMillis();
        byte[] copy = CipherProvider.instance.Q(apdu);
        // Wiping comes after Q so that the call sees the intact command; from here on the caller's
        // array is cleared.
        ByteUtils.wipe(apdu);
        long after = SystemClock.uptimeMillis();
        PerformanceLog.record(decryptString("", 23 - (after < 0L ? -1 : (after == 0L ? 0 : 1))).intern(), before);
        return copy;
    }
}
