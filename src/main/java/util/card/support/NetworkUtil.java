/*
 * Provides static helpers for a connectivity check, a byte-length check, sleeping, and building a
 * token from a random challenge answered by CipherProvider. Text it needs is recovered at run
 * time. decodeString runs a 16-round Feistel decoder over keySchedule, and decodeName builds a
 * class name from keyBytes, so the static initializer must fill both tables before either is used.
 * The methods share counters turn and phase, advanced modulo 128, and several branch on their
 * parity, so a result can depend on earlier calls.
 */
package util.card.support;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.AndroidCharacter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import app.config2.MainThread;
import cipher.BlockCipher;
import com.welrotec.mfs.fenlafen.exception.ProcessingException;
import sdk.error.ConnectionResult2;
import app.state.StatusResolver;
import util.auth.session.ByteCodec;
import util.crypto.jna.CipherProvider;
import util.crypto.jna.Provider2;

import java.security.SecureRandom;
import java.util.Random;

public class NetworkUtil {
    /**
     * Shared counters, always in 0 to 127 because every assignment takes a non-negative sum modulo
     * 128.
     */
    private static int turn = 1;
    private static final String TAG = NetworkUtil.class.getName();
    private static int phase;
    private static int[] keySchedule;
    public static byte[] keyBytes = null;
    public static int keyLength;

    static {
        // Runs after the field initializers, so keyBytes is null and phase is 0 here; initKeyBytes
        // leaves turn at 23, and phase then ends as (23 + 109) % 128 = 4.
        initKeySchedule();
        initKeyBytes();
        phase = (turn + 109) % 128;
    }

    // Decodes an encoded string block by block with a 16-round Feistel network.
    private static String decodeString(int[] encoded, int length) {
        // BlockCipher.index, left and right are static fields shared by every decode, so the lock
        // keeps two threads from interleaving their blocks.
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            char[] chars = new char[(encoded.length << 1)];
            // Working on a clone means the calls that receive key cannot change keySchedule
            // itself.
            int[] key = keySchedule.clone();
            // Each pair of ints is one 64-bit block, so encoded needs an even length; every int is
            // split into high and low 16-bit chars and rejoined into a 32-bit half.
            for (BlockCipher.index = 0; BlockCipher.index < encoded.length; BlockCipher.index += 2) {
                block[0] = (char) (encoded[BlockCipher.index] >> 16);
                block[1] = (char) encoded[BlockCipher.index];
                block[2] = (char) (encoded[BlockCipher.index + 1] >> 16);
                block[3] = (char) encoded[BlockCipher.index + 1];
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.reverseKeys(key);
                // A round XORs the left half with round key i, mixes it into the right half
                // through roundFunction and swaps the halves.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.left ^= key[round];
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left) ^ BlockCipher.right;
                    int tmp = BlockCipher.right;
                    BlockCipher.right = BlockCipher.left;
                    BlockCipher.left = tmp;
                }
                // The last swap is undone and key entries 16 and 17 whiten the halves, so the
                // schedule needs at least 18 entries.
                int swap = BlockCipher.right;
                BlockCipher.right = BlockCipher.left;
                BlockCipher.left = swap;
                BlockCipher.right ^= key[16];
                BlockCipher.left ^= key[17];
                int left = BlockCipher.left;
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = BlockCipher.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                BlockCipher.reverseKeys(key);
                // The block at index i fills chars 2i to 2i + 3, so index 2 fills chars 4 to 7.
                // The length must not exceed twice encoded.length or the String constructor
                // throws.
                int pos = BlockCipher.index;
                chars[pos << 1] = block[0];
                chars[(pos << 1) + 1] = block[1];
                chars[(pos << 1) + 2] = block[2];
                chars[(pos << 1) + 3] = block[3];
            }
            return new String(chars, 0, length);
        }
    }

    /**
     * Returns null when the active network reports connected and
     * ServiceClient.noConnectionResult() otherwise; the parity of turn + 45 only picks which
     * decoded service name is requested.
     */
    public static ConnectionResult2 fetchConnectionInfo() {
        NetworkInfo activeNetworkInfo;
        int step = turn + 45;
        phase = step % 128;
        if (step % 2 != 0) {
            activeNetworkInfo = ((ConnectivityManager) MainThread.getInstance().getContext().getSystemService(decodeString(new int[0], 53 >> (byte) KeyEvent.getModifierMetaStateMask()).intern())).getActiveNetworkInfo();
        } else {
            activeNetworkInfo = ((ConnectivityManager) MainThread.getInstance().getContext().getSystemService(decodeString(new int[0], 11 - (byte) KeyEvent.getModifierMetaStateMask()).intern())).getActiveNetworkInfo();
        }
        boolean connected = false;
        // With no active network getActiveNetworkInfo gives null, which counts as not connected.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            phase = (turn + 83) % 128;
            connected = true;
        }
        if (connected) {
            turn = (phase + 17) % 128;
            return null;
        }
        return ServiceClient.noConnectionResult();
    }

    /**
     * Accepts arrays of 4 to 12 bytes inclusive: 4 and 12 pass, 3 and 13 fail, and null gives
     * false.
     */
    public static boolean isValidLength(byte[] bytes) {
        int step = phase + 11;
        turn = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        if (bytes == null) {
            return false;
        }
        boolean valid = false;
        int length = bytes.length;
        if (length >= 4) {
            phase = (turn + 101) % 128;
            if (length <= 12) {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Sends 131 random bytes to CipherProvider.instance.Q, unmasks the reply and returns one of
     * several decoded strings chosen by the reply's status byte and contents.
     */
    public static String buildToken() throws ProcessingException {
        try {
            // The sign of the packed position becomes -1, 0 or 1 and is added to 3 to give the
            // decoded length.
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            String token = decodeString(new int[0], (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 3).intern();
            // The mask is read at indices 0 to 130, so it must hold at least 131 bytes.
            byte[] mask = ByteCodec.decode(Provider2.keyMaterial);
            byte[] randomBytes = new byte[131];
            Random random;
            try {
                byte nameSeed = keyBytes[12];
                // The generator class is loaded by name through reflection and cast to
                // SecureRandom; keyBytes[12] supplies all three name arguments.
                random = (SecureRandom) Class.forName(decodeName(nameSeed, nameSeed, nameSeed)).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (Throwable t) {
                // Reflection wraps constructor failures, so the underlying cause is rethrown when
                // present.
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            random.nextBytes(randomBytes);
            byte[] body = new byte[128];
            byte[] indices = new byte[3];
            // The reply holds a status byte at 0 followed by 131 payload bytes, so it must be at
            // least 132 bytes long.
            byte[] response = CipherProvider.instance.Q(randomBytes);
            // Any status other than -91 replaces the token with a fallback string and skips the
            // unmasking.
            if (StatusResolver.getInstance().resolveStatus(response[0]) != -91) {
                token = decodeString(new int[0], Gravity.getAbsoluteGravity(0, 0) + 2).intern();
            } else {
                byte[] payload = new byte[131];
                for (int i = 0; i < 131; i++) {
                    payload[i] = response[i + 1];
                }
                // XORing with the mask and then the random bytes strips both layers; a reply byte
                // 0x5A with mask 0x0F and random 0x30 gives 0x65.
                for (int i = 0; i < 131; i++) {
                    payload[i] ^= mask[i];
                    payload[i] ^= randomBytes[i];
                }
                // Bytes 0 to 127 form the body, and bytes 128 to 130 hold three body indices.
                for (int i = 0; i < 128; i++) {
                    body[i] = payload[i];
                }
                int pos = 0;
                while (pos < 3) {
                    int step = turn + 1;
                    phase = step % 128;
                    if (step % 2 != 0) {
                        indices[pos] = payload[pos - 6036];
                        pos += 17;
                        continue;
                    }
                    // On the even branch the three trailing payload bytes are copied into indices
                    // in order.
                    indices[pos] = payload[pos + 128];
                    pos++;
                }
                int step = phase + 3;
                turn = step % 128;
                step = turn + 13;
                phase = step % 128;
                // If the first two indices are zero, turn + 9 decides a further check, and when it
                // passes the first decoded token is returned.
                if (indices[0] == 0 && indices[1] == 0) {
                    step = phase + 9;
                    turn = step % 128;
                    if (step % 2 == 0 ? indices[5] == 0 : indices[2] == 0) {
                        return token;
                    }
                }
                if (indices[0] >= 0) {
                    int current = turn;
                    step = current + 107;
                    phase = step % 128;
                    // The indices must be non-negative and distinct; since a byte is at most 127,
                    // a non-negative index always lands inside the 128-byte body.
                    if ((step % 2 != 0 ? indices[0] >= 0 : indices[1] >= 0) && indices[2] >= 0 && indices[0] != indices[1]
                            && indices[1] != indices[2] && indices[0] != indices[2]) {
                        byte first = body[indices[0]];
                        byte second = body[indices[1]];
                        byte third = body[indices[2]];
                        // The token is replaced only when all three selected values lie in 0 to
                        // 100 and third < first < second. Body values 40, 70 and 10 pass, while
                        // 40, 30 and 10 do not.
                        if (first < second) {
                            phase = (current + 25) % 128;
                            if (first >= 0 && first <= 100 && second >= 0 && second <= 100 && third >= 0) {
                                phase = (current + 35) % 128;
                                if (third <= 100 && third < first) {
                                    current += 69;
                                    phase = current % 128;
                                    // The parity of turn + 69 chooses between two decoded strings.
                                    token = (current % 2 != 0
                                            ? decodeString(new int[0], 102 / AndroidCharacter.getMirror('W'))
                                            : decodeString(new int[0], 50 - AndroidCharacter.getMirror('0')))
                                            .intern();
                                }
                            }
                        }
                    }
                }
            }
            return token;
        } catch (Throwable t) {
            // rethrowUnchecked never returns; the throw only satisfies flow analysis, and the
            // original Throwable propagates unwrapped even when checked.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * An interrupt ends the sleep early and is swallowed, so the method returns normally.
     */
    public static void pause(long millis) {
        int step = turn + 125;
        phase = step % 128;
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ignored) {
        }
        turn = (phase + 107) % 128;
    }

    /**
     * Run once from the static initializer before any decodeString call.
     */
    static void initKeySchedule() {
        keySchedule = new int[]{};
    }

    /**
     * Builds a string of length * 4 + 26 bytes, so length 1 gives 30. The first byte is start * 2
     * + 106, and each later byte adds table[index] - 3 to the running value, with index starting
     * at 3 - offset * 2 and stepping before each read.
     */
    private static String decodeName(short start, short length, byte offset) {
        int value = start * 2 + 106;
        byte[] table = keyBytes;
        int size = length * 4 + 26;
        int index = 3 - offset * 2;
        byte[] out = new byte[size];
        int last = size - 1;
        int pos = 0;
        if (table == null) {
            int step = phase + 15;
            turn = step % 128;
            phase = (turn + 89) % 128;
            value = value + index - 3;
        }
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                // String(byte[], int hibyte) turns each byte into one char with high byte 0, so no
                // charset is applied.
                return new String(out, 0);
            }
            pos++;
            index++;
            value = value + table[index] - 3;
        }
    }

    /**
     * The parity of phase + 23 picks the branch; at class initialization phase is 0, so step 23
     * takes the odd branch, setting turn to 23 and keyLength to 130.
     */
    static void initKeyBytes() {
        int step = phase + 23;
        turn = step % 128;
        int size;
        if (step % 2 == 0) {
            keyBytes = new byte[]{};
            size = 13497;
        } else {
            keyBytes = new byte[]{};
            size = 130;
        }
        keyLength = size;
        phase = (turn + 49) % 128;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
