/*
 * Sends an encrypted request built from KeyMaterial and passes the decrypted reply to a callback,
 * but only after two rounds with a CipherFactory cipher each return a 16-byte block whose checksum
 * byte matches and whose status byte is 21. The first round passes a random nonce and two random
 * indices; the second also passes a whitelist of classes and reflective method handles. Format
 * templates, method names and a class name are rebuilt at run time by decodeString (keyed block
 * rounds over keySchedule), transformString (a character shift by offset, then rotation and
 * reversal) and decodeName (running differences over keyBytes), so the static initializer must
 * fill keySchedule, offset and keyBytes before any of them runs. The static counters rotor and
 * counter are stepped modulo 128 throughout and pick the branch taken in buildMessage and
 * getDefaultLevel. ResponseCheck reads the JSON envelope of the reply, and SecretBytes carries the
 * decrypted byte array with its own JSON read and write methods.
 */
package util.auth2;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import crypto2.IntTableHolder;
import crypto2.WordTables;
import util.crypto3.CipherFactory;
import util.crypto3.ReflectionWhitelist;
import util.security.probe.ApiClient;
import util.core.crypto.CryptoHelper;
import util.y.j.ErrorResult;
import util.http.HttpException;
import util.http.HttpFetcher;
import util.http.HttpRequest2;
import util.http.Payload;
import util.http.ResultCallback;
import util.sdk.json.JsonField;
import util.keystore.CipherException;
import util.pinning.CertificatePinner2;
import util.pinning.PinningTrustManager;
import android.util.Base64;
import util.support.ByteArrayConverters;
import util.support.ByteUtils;
import util.support.Callback2;
import util.support.Preconditions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import util.adapter.IndexReader;
import util.adapter.NameWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonToken;

/**
 * Extends ErrorReportBase, which receives the key and credentials; parseResponse, the request
 * object and execute used below are inherited members, since none of them is declared in this
 * class.
 */
public class SecureRequest extends ErrorReportBase {
    /**
     * Byte table read by decodeName; authenticate takes its entries at indexes 10 and 12 as
     * decodeName's start and length seeds, so the table must hold those indexes plus every entry
     * the decode walks past them.
     */
    public static byte[] keyBytes = null;
    /**
     * Set by initKeyTable to 116 or 19 depending on the parity of counter at that moment.
     */
    public static int flagValue = 0;
    /**
     * Round keys for decodeString: entries 0 to 15 serve the sixteen rounds and entries 16 and 17
     * the final XOR step, so the array needs at least 18 ints.
     */
    public static int[] keySchedule;
    /**
     * Subtracted from every character in transformString; initKeySchedule sets it to 40.
     */
    public static int offset;
    /**
     * Paired with counter: each update sets one of them to the other plus a constant and reduces
     * the sum modulo 128, so both stay between 0 and 127. buildMessage and getDefaultLevel branch
     * on the parity of rotor.
     */
    private static int rotor = 1;
    /**
     * These five names are decoded once during class initialization and interned, so equal decoded
     * strings share one instance.
     */
    private static final String lookupNameA;
    private static final String lookupNameB;
    private static final String lookupNameC;
    private static final String lookupNameD;
    private static final String lookupNameE;
    /**
     * Starts at 0 and is first set during class initialization by initKeyTable; every later step
     * derives it from rotor.
     */
    private static int counter;
    /**
     * Encrypts the outgoing request and decrypts the reply; authenticate clears it in a finally
     * block after every attempt that reaches the request stage.
     */
    private final CryptoHelper cryptoHelper = new CryptoHelper();
    /**
     * The same object handed to the base constructor, kept here with its KeyMaterial type for its
     * prefix, suffix and two keys.
     */
    private final KeyMaterial credentials;

    static {
        // Order matters: keySchedule and offset must be set before the decodeString and
        // transformString calls below read them, and keyBytes before any decodeName call.
        initKeySchedule();
        // With rotor still at its initial 1, counter becomes 112, which is even, so flagValue ends
        // up 19.
        initKeyTable();

        int[] encodedString = new int[]{};
        long lengthTest = ViewConfiguration.getGlobalActionKeyTimeout();
        int length = 25 - (lengthTest < 0L ? -1 : lengthTest == 0L ? 0 : 1);
        Object[] out1 = new Object[1];
        decodeString(encodedString, length, out1);
        String str1 = (String) out1[0];
        str1 = str1.intern();
        lookupNameA = str1;

        encodedString = new int[]{};
        length = 20 - KeyEvent.getDeadChar(0, 0);
        out1 = new Object[1];
        decodeString(encodedString, length, out1);
        str1 = (String) out1[0];
        str1 = str1.intern();
        lookupNameB = str1;

        encodedString = new int[]{};
        // TextUtils.getTrimmedLength of an empty string is 0, so this name is cut to 33
        // characters.
        length = 33 - TextUtils.getTrimmedLength("");
        out1 = new Object[1];
        decodeString(encodedString, length, out1);
        str1 = (String) out1[0];
        str1 = str1.intern();
        lookupNameC = str1;

        encodedString = new int[]{};
        length = 11 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        out1 = new Object[1];
        decodeString(encodedString, length, out1);
        str1 = (String) out1[0];
        str1 = str1.intern();
        lookupNameD = str1;

        length = 3 - (ViewConfiguration.getTapTimeout() >> 16);
        int length1 = MotionEvent.axisFromString("") + 150;
        // makeMeasureSpec(0, 0) is 0, so the last name is rotated left by one place before it is
        // reversed.
        int length2 = 1 - View.MeasureSpec.makeMeasureSpec(0, 0);
        out1 = new Object[1];
        transformString(length, length1, "", length2, true, out1);
        str1 = (String) out1[0];
        str1 = str1.intern();
        lookupNameE = str1;
        // Steps counter from rotor once initialization is done; with rotor at 1 this gives 92.
        counter = rotor + 91;
        counter = counter % 128;
    }

    /**
     * Passes key and credentials to the base class and keeps its own typed reference to the
     * credentials.
     */
    public SecureRequest(@NonNull String key, @NonNull KeyMaterial credentials) {
        super(key, credentials);
        this.credentials = credentials;
    }

    // Block decoding of an encoded string with the round keys in keySchedule.
    private static void decodeString(int[] encodedString, int length, Object[] out) {
        String result;
        // WordTables keeps the block halves and the read position in static fields, so the lock
        // stops two threads from interleaving their decodes.
        synchronized (WordTables.lock) {
            char[] chars = new char[4];
            char[] buffer = new char[encodedString.length << 1];
            // Works on a copy, so the per-block key reversals never disturb keySchedule itself.
            int[] keys = keySchedule.clone();
            // roundIndexA indexes encodedString and advances by 2 per block; the block that starts
            // at int position p writes its four chars from output position 2 * p, e.g. ints 2 and
            // 3 fill chars 4 to 7.
            WordTables.roundIndexA = 0;

            while (true) {
                int index = WordTables.roundIndexA;
                if (index >= encodedString.length) {
                    break;
                }
                // Each int is split into its high and low 16-bit halves, and the halves are joined
                // back into a left word roundIndexB from the first int and a right word
                // roundIndexC from the second, so encodedString needs an even number of ints.
                chars[0] = (char) (encodedString[index] >> 16);
                chars[1] = (char) encodedString[index];
                chars[2] = (char) (encodedString[index + 1] >> 16);
                index++;
                chars[3] = (char) encodedString[index];
                WordTables.roundIndexB = (chars[0] << 16) + chars[1];
                WordTables.roundIndexC = (chars[2] << 16) + chars[3];

                // Reversing the copy makes the rounds use the keys last to first; the second
                // reversal after the block puts them back for the next block.
                WordTables.reverseInts(keys);

                // Each round XORs the left word with the next key, runs it through substituteWord,
                // XORs that into the right word and swaps the halves.
                for (int k = 0; k < 16; k++) {
                    WordTables.roundIndexC = WordTables.substituteWord(WordTables.roundIndexB ^= keys[k])
                            ^ WordTables.roundIndexC;
                    int temp = WordTables.roundIndexB;
                    WordTables.roundIndexB = WordTables.roundIndexC;
                    WordTables.roundIndexC = temp;
                }
                // Undoes the last round's swap, then XORs the right word with keys[16] and the
                // left with keys[17]; after the reversal these hold the second and first entries
                // of keySchedule.
                int t = WordTables.roundIndexB;
                WordTables.roundIndexB = WordTables.roundIndexC;
                WordTables.roundIndexC = t;
                WordTables.roundIndexC = t ^ keys[16];
                WordTables.roundIndexB ^= keys[17];
                // Left word then right word, each with its high half first, gives the four output
                // chars of the block.
                int w2 = WordTables.roundIndexB;
                chars[0] = (char) (w2 >>> 16);
                chars[1] = (char) w2;
                int w1 = WordTables.roundIndexC;
                chars[2] = (char) (w1 >>> 16);
                chars[3] = (char) w1;

                WordTables.reverseInts(keys);

                int position = WordTables.roundIndexA;
                buffer[position << 1] = chars[0];
                buffer[(position << 1) + 1] = chars[1];
                buffer[(position << 1) + 2] = chars[2];
                buffer[(position << 1) + 3] = chars[3];
                WordTables.roundIndexA = position + 2;
            }
            // Only the first length chars are kept, so length must not exceed twice the number of
            // ints; two ints give four chars, and a length of 3 drops the last one.
            result = new String(buffer, 0, length);
        }
        // The result comes back through out[0] rather than a return value; each caller casts and
        // interns it.
        out[0] = result;
    }

    // Shifts each character, then optionally rotates and reverses the result.
    private static void transformString(int fixedLength, int adjustK1, String input, int rotate, boolean reverse, Object[] out) {
        char[] chars;
        if (input != null) {
            chars = input.toCharArray();
        } else {
            chars = null;
        }
        String result;
        // IntTableHolder keeps the loop position and working values in static fields, so the lock
        // stops concurrent calls from mixing their state.
        synchronized (IntTableHolder.lock) {
            char[] buffer = new char[fixedLength];
            IntTableHolder.stateA = 0;

            while (true) {
                int index = IntTableHolder.stateA;
                if (index >= fixedLength) {
                    break;
                }
                // Only the first fixedLength characters of the input are read; any further
                // characters are ignored.
                IntTableHolder.stateB = chars[index];
                // Each output char is the input char plus adjustK1 minus offset in 16-bit char
                // arithmetic; with adjustK1 144 and offset 40, 'A' (65) becomes 169.
                buffer[IntTableHolder.stateA] = (char) (IntTableHolder.stateB + adjustK1);
                int position = IntTableHolder.stateA;
                buffer[position] -= offset;
                IntTableHolder.stateA = position + 1;
            }

            // A positive rotate turns the buffer left by that many places, e.g. fixedLength 5 and
            // rotate 2 turn abcde into cdeab; rotate must not exceed fixedLength or the arraycopy
            // length goes negative and the copy fails.
            if (rotate > 0) {
                IntTableHolder.stateC = rotate;
                char[] temp = new char[fixedLength];
                System.arraycopy(buffer, 0, temp, 0, fixedLength);
                System.arraycopy(temp, 0, buffer, fixedLength - IntTableHolder.stateC, IntTableHolder.stateC);
                System.arraycopy(temp, IntTableHolder.stateC, buffer, 0, fixedLength - IntTableHolder.stateC);
            }

            // Reversal runs after the rotation, so cdeab from the example above ends as baedc.
            if (reverse) {
                char[] reversed = new char[fixedLength];
                IntTableHolder.stateA = 0;

                while (true) {
                    int index = IntTableHolder.stateA;
                    if (index >= fixedLength) {
                        break;
                    }
                    reversed[index] = buffer[fixedLength - index - 1];
                    index++;
                    IntTableHolder.stateA = index;
                }

                buffer = reversed;
            }

            result = new String(buffer);
        }
        out[0] = result;
    }

    /**
     * Parses the reply body into ResponseCheck, Base64-decodes its depResponse field and decrypts
     * the bytes with cryptoHelper.
     */
    private byte[] decryptBody(String body) throws HttpException {
        // The rotor and counter steps here and below only advance the shared counters; they do not
        // change the bytes returned.
        rotor = counter + 105;
        rotor = rotor % 128;
        // Flag 0 is Base64.DEFAULT; parseResponse receives ResponseCheck as the type to read the
        // body into.
        byte[] encrypted = Base64.decode(ErrorReportBase.parseResponse(body, ResponseCheck.class).response, 0);
        byte[] decrypted;
        try {
            decrypted = cryptoHelper.decrypt(encrypted);
        } catch (CipherException e) {
            // A cipher failure becomes an HttpException of kind CRYPTO_ERROR, so authenticate's
            // HttpException handler passes it to the callback instead of throwing it.
            throw new HttpException(HttpException.ErrorKind.CRYPTO_ERROR, e);
        }
        counter = rotor + 81;
        counter = counter % 128;
        return decrypted;
    }

    @Override
    protected final String buildMessage(ClientInfo info) {
        rotor = counter + 85;
        rotor = rotor % 128;
        // For example, with counter at 92, rotor becomes 177 % 128 = 49, which is odd, so the
        // second branch runs.
        if (rotor % 2 == 0) {
            KeyMaterial credentials = (KeyMaterial) info;
            int[] encodedString = new int[]{};
            // resolveSize(0, 0) is 0 and 1 >>> 0 is 1, so this template is one character long.
            int length = 1 >>> View.resolveSize(0, 0);
            Object[] out1 = new Object[1];
            decodeString(encodedString, length, out1);
            String str1 = (String) out1[0];
            str1 = str1.intern();
            // Five slots are passed but only the first two are filled, suffix first and prefix
            // second, the reverse of the order in the other branch.
            Object[] args = new Object[5];
            args[1] = credentials.getPrefix();
            args[0] = credentials.getSuffix();
            return String.format(str1, args);
        }

        KeyMaterial credentials = (KeyMaterial) info;
        int[] encodedString = new int[]{};
        // resolveSize(0, 0) is 0, so this template is 33 characters long.
        int length = 33 - View.resolveSize(0, 0);
        Object[] out1 = new Object[1];
        decodeString(encodedString, length, out1);
        String str1 = (String) out1[0];
        str1 = str1.intern();

        return String.format(
                str1,
                credentials.getPrefix(),
                credentials.getSuffix());
    }

    /**
     * Failures reach the caller in two ways: an HttpException during the request stage goes to
     * callback.onError, and everything else is thrown, ErrorResult for checksum and status
     * failures and any other Throwable unchanged through rethrow.
     */
    @SuppressLint("ObsoleteSdkInt")
    public final void authenticate(ResultCallback<SecureResult> callback) throws ErrorResult {
        try {
            // Kept as a Class value and reused for every byte[] parameter in the method lookups
            // and for the Gson type adapter.
            Class byteArrayType = byte[].class;
            counter = rotor + 57;
            counter = counter % 128;
            // methodName and methodName_2 are decoded once here and reused in several lookups of
            // the whitelist stage; two ints decode to at most four characters.
            int[] encodedString = new int[]{2125047031, 1452044574};
            int length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 4;
            Object[] out1 = new Object[1];
            decodeString(encodedString, length, out1);
            String methodName = (String) out1[0];
            methodName = methodName.intern();

            length = TextUtils.lastIndexOf("", '0', 0, 0) + 12;
            int k1 = TextUtils.lastIndexOf("", '0') + 144;
            int k2 = KeyEvent.keyCodeFromString("") + 1;
            out1 = new Object[1];
            transformString(length, k1, "", k2, false, out1);
            String methodName_2 = (String) out1[0];
            methodName_2 = methodName_2.intern();

            // Sixteen-byte nonce, filled from the third SecureRandom instance created below.
            byte[] nonce = new byte[16];
            // keyBytes[10] and keyBytes[12] seed decodeName; the same pair is read for every
            // class-name decode in this method, so each decode yields the same name.
            int keyByteIndex = 10;
            byte[] secretService = keyBytes;

            byte strStart = (byte) ((secretService[keyByteIndex]));
            byte strLength = (byte) ((secretService[keyByteIndex + 2]));
            out1 = new Object[1];
            // The table bytes are widened to short by sign extension, so a stored -3 arrives as
            // -3.
            decodeName(strStart, strLength, (byte) strLength, out1);
            String str_2 = (String) out1[0];

            SecureRandom random;
            try {
                // The decoded class is loaded by name, built through its no-argument constructor
                // and cast to SecureRandom; a class of another type fails here with
                // ClassCastException.
                random = (SecureRandom) Class.forName(str_2).getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                // Reflective construction wraps a constructor's own exception, so its cause is
                // thrown when present; otherwise the original failure propagates, and the outer
                // catch passes it on through rethrow.
                Throwable ex = e.getCause();
                if (ex != null) {
                    throw ex;
                }
                throw e;
            }
            // nextInt(255) gives 0 to 254; index_f1 and index_f2 both go to the cipher and also
            // fix the checksum and status positions below.
            int index_f1 = random.nextInt(255);

            strStart = (byte) ((secretService[keyByteIndex]));
            strLength = (byte) ((secretService[keyByteIndex + 2]));
            out1 = new Object[1];
            decodeName(strStart, strLength, (byte) strLength, out1);
            str_2 = (String) out1[0];

            try {
                random = (SecureRandom) Class.forName(str_2).getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                Throwable ex = e.getCause();
                if (ex != null) {
                    throw ex;
                }
                throw e;
            }
            int index_f2 = random.nextInt(255);

            strStart = (byte) ((secretService[keyByteIndex]));
            strLength = (byte) ((secretService[keyByteIndex + 2]));
            out1 = new Object[1];
            decodeName(strStart, strLength, (byte) strLength, out1);
            str_2 = (String) out1[0];

            try {
                random = (SecureRandom) Class.forName(str_2).getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                Throwable ex = e.getCause();
                if (ex != null) {
                    throw ex;
                }
                throw e;
            }
            random.nextBytes(nonce);

            // The checks below read the returned block at positions 0 to 15, so it must hold at
            // least 16 bytes.
            byte[] stream = CipherFactory.getCipher(com.galtador.welrotec.d1.core.e_2.c())
                    .transform(nonce, index_f1, index_f2);

            // One byte of the result is a checksum over the block, another holds the status code.
            int both = index_f1 & index_f2;
            // (f1 | f2) ^ (f1 & f2) equals f1 ^ f2, and in the next line ^ binds tighter than |,
            // giving (f1 ^ f2) | (f1 & f2), which equals f1 | f2. For f1 = 5 and f2 = 3 the
            // checksum sits at 6 and the status at 7.
            int index_t1 = ((index_f1 | index_f2) ^ both) % 16;
            int index_t2 = (index_f2 ^ index_f1 | both) % 16;
            // The two positions coincide only when f1 & f2 has none of its low four bits set, e.g.
            // f1 = 4 and f2 = 16 give 20 % 16 = 4 for both; the checksum then moves to 5, and a
            // position of 15 wraps to 0.
            if (index_t1 == index_t2) {
                counter = rotor + 89;
                counter = counter % 128;
                index_t1 = (index_t1 + 1);
                index_t1 = (index_t1 % 16);
            }
            // Sums all 16 bytes as signed values, the checksum byte included; it is taken back out
            // on the next step.
            int sum = 0;
            int cc_decr = 0;
            while (cc_decr < 16) {
                sum = sum + stream[cc_decr];
                cc_decr++;
            }
            // Java's % keeps the sign of the left side, so k lies between -254 and 254 and is
            // compared after a cast to byte. If the other fifteen bytes sum to 300, k is 45 and
            // the checksum byte must be 45; if they sum to -10, it must be -10.
            int k = (sum - stream[index_t1]) % 255;
            if (stream[index_t1] != (byte) k) {
                throw new ErrorResult(ErrorResult.ErrorCode.CHECKSUM_MISMATCH);
            }

            // Only 21 continues to the second round; 19, 20 and 22 raise their own ErrorResult
            // codes and any other value gives UNEXPECTED_STATUS.
            switch (stream[index_t2]) {

                case 19:
                    throw new ErrorResult(ErrorResult.ErrorCode.STATUS_19);

                case 20:
                    throw new ErrorResult(ErrorResult.ErrorCode.STATUS_20);

                case 21: {
                    // Collects classes and Method handles for the second round. Each lookup sits
                    // in its own try with an empty catch, so a name that fails to decode or a
                    // method that does not exist only leaves that one entry out.
                    ReflectionWhitelist wl = new ReflectionWhitelist<>();
                    wl.add(ApiClient.class);
                    wl.add(SecureRequest.class);
                    wl.add(HttpFetcher.class);
                    wl.add(PinningTrustManager.class);
                    wl.add(CertificatePinner2.class);
                    String str1;

                    try {
                        encodedString = new int[]{};
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        length = 18 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                        out1 = new Object[1];
                        decodeString(encodedString, length, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(KeyStore.class.getMethod(str1, String.class, Certificate.class));
                    } catch (Throwable t) {
                    }

                    try {
                        encodedString = new int[]{};
                        length = 19 - Color.red(0);
                        out1 = new Object[1];
                        decodeString(encodedString, length, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(TrustManagerFactory.class.getMethod(str1));
                    } catch (Throwable t) {
                    }

                    try {
                        // methodName_2 and methodName are the names decoded at the start; they are
                        // looked up on several classes with different parameter lists.
                        wl.add(TrustManagerFactory.class.getMethod(methodName_2, String.class));
                    } catch (Throwable t) {
                    }

                    try {
                        wl.add(TrustManagerFactory.class.getMethod(methodName, KeyStore.class));
                    } catch (Throwable t) {
                    }

                    try {
                        strStart = (byte) ((secretService[keyByteIndex]));
                        strLength = (byte) ((secretService[keyByteIndex + 2]));
                        out1 = new Object[1];
                        decodeName(strStart, strLength, (byte) strLength, out1);
                        str_2 = (String) out1[0];
                        // The third parameter type is the class named by decodeName, the same name
                        // used to build the SecureRandom instances.
                        wl.add(SSLContext.class.getMethod(methodName,
                                KeyManager[].class,
                                TrustManager[].class,
                                Class.forName(str_2)));
                    } catch (Throwable t) {
                    }

                    try {
                        wl.add(SSLContext.class.getMethod(methodName_2, String.class));
                    } catch (Throwable t) {
                    }

                    try {
                        wl.add(Cipher.class.getMethod(methodName_2, String.class));
                    } catch (Throwable t) {
                    }

                    try {
                        wl.add(Cipher.class.getMethod(methodName,
                                int.class,
                                Key.class));
                    } catch (Throwable t) {
                    }

                    try {
                        wl.add(Cipher.class.getMethod(methodName,
                                int.class,
                                Key.class,
                                AlgorithmParameterSpec.class));
                    } catch (Throwable t) {
                    }

                    try {
                        length = 7 - (ViewConfiguration.getTapTimeout() >> 16);
                        k1 = TextUtils.indexOf("", "", 0) + 140;
                        k2 = Color.red(0) + 7;
                        out1 = new Object[1];
                        transformString(length, k1, "", k2, true, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        // byteArrayType stands for a byte[] parameter here and in the lookups that
                        // follow.
                        wl.add(Cipher.class.getMethod(str1, byteArrayType));
                    } catch (Throwable t) {
                    }

                    try {
                        length = (ViewConfiguration.getWindowTouchSlop() >> 8) + 7;
                        k1 = (ViewConfiguration.getTouchSlop() >> 8) + 140;
                        double latitude = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        k2 = (latitude > 0.0 ? 1 : latitude == 0.0 ? 0 : -1) + 7;
                        out1 = new Object[1];
                        transformString(length, k1, "", k2, true, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(Cipher.class.getMethod(str1,
                                byteArrayType,
                                int.class));
                    } catch (Throwable t) {
                    }

                    try {
                        length = 6 - TextUtils.getOffsetBefore("", 0);
                        k1 = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 148;
                        k2 = (android.os.Process.myTid() >> 22) + 2;
                        out1 = new Object[1];
                        transformString(length, k1, "", k2, false, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(String.class.getMethod(str1,
                                Object.class));
                    } catch (Throwable t) {
                    }

                    try {
                        encodedString = new int[]{};
                        length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 4;
                        out1 = new Object[1];
                        decodeString(encodedString, length, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(String.class.getMethod(str1));
                    } catch (Throwable t) {
                    }

                    try {
                        encodedString = new int[]{};
                        length = Color.alpha(0) + 9;
                        out1 = new Object[1];
                        decodeString(encodedString, length, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(System.class.getMethod(str1,
                                Object.class,
                                int.class,
                                Object.class,
                                int.class,
                                int.class));
                    } catch (Throwable t) {
                    }

                    try {
                        encodedString = new int[]{};
                        length = 8 - View.resolveSize(0, 0);
                        out1 = new Object[1];
                        decodeString(encodedString, length, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(HashMap.class.getMethod(str1));
                    } catch (Throwable t) {
                    }

                    try {
                        encodedString = new int[]{};
                        length = 5 - MotionEvent.axisFromString("");
                        out1 = new Object[1];
                        decodeString(encodedString, length, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(HashMap.class.getMethod(str1));
                    } catch (Throwable t) {
                    }

                    try {
                        long millis = ViewConfiguration.getGlobalActionKeyTimeout();
                        length = (millis < 0L ? -1 : millis == 0L ? 0 : 1) + 3;
                        long millis2 = SystemClock.currentThreadTimeMillis();
                        k1 = (millis2 < -1L ? -1 : millis2 == -1L ? 0 : 1) + 149;
                        k2 = 1 - android.os.Process.getGidForName("");
                        out1 = new Object[1];
                        transformString(length, k1, "", k2, true, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(HashMap.class.getMethod(str1));
                    } catch (Throwable t) {
                    }

                    try {
                        length = 11 - Color.alpha(0);
                        k1 = 145 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        k2 = 8 - TextUtils.lastIndexOf("", '0');
                        out1 = new Object[1];
                        transformString(length, k1, "", k2, true, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(HashMap.class.getMethod(str1,
                                Object.class));
                    } catch (Throwable t) {
                    }

                    try {
                        encodedString = new int[]{};
                        length = 5 - ImageFormat.getBitsPerPixel(0);
                        out1 = new Object[1];
                        decodeString(encodedString, length, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(HashMap.class.getMethod(str1,
                                Object.class));
                    } catch (Throwable t) {
                    }

                    try {
                        length = TextUtils.indexOf("", '0', 0, 0) + 12;
                        k1 = 143 - TextUtils.getCapsMode("", 0, 0);
                        k2 = 4 - View.resolveSizeAndState(0, 0, 0);
                        out1 = new Object[1];
                        transformString(length, k1, "", k2, false, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(ByteArrayOutputStream.class.getMethod(str1));
                    } catch (Throwable t) {
                    }

                    try {
                        encodedString = new int[]{};
                        length = 5 - KeyEvent.keyCodeFromString("");
                        out1 = new Object[1];
                        decodeString(encodedString, length, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(ByteArrayOutputStream.class.getMethod(str1,
                                byteArrayType,
                                int.class,
                                int.class));
                    } catch (Throwable t) {
                    }

                    try {
                        encodedString = new int[]{};
                        length = 5 - Color.argb(0, 0, 0, 0);
                        out1 = new Object[1];
                        decodeString(encodedString, length, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(FileInputStream.class.getMethod(str1));
                    } catch (Throwable t) {
                    }

                    try {
                        float scroll = ViewConfiguration.getScrollFriction();
                        length = 5 - (scroll > 0.0f ? 1 : (scroll == 0.0f ? 0 : -1));
                        k1 = 143 - (ViewConfiguration.getTapTimeout() >> 16);
                        k2 = 3 - (KeyEvent.getMaxKeyCode() >> 16);
                        out1 = new Object[1];
                        transformString(length, k1, "", k2, false, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(FileInputStream.class.getMethod(str1));
                    } catch (Throwable t) {
                    }

                    try {
                        wl.add(KeyStore.class.getMethod(methodName_2, String.class));
                    } catch (Throwable t) {
                    }

                    try {
                        encodedString = new int[]{};
                        length = 4 - View.MeasureSpec.getMode(0);
                        out1 = new Object[1];
                        decodeString(encodedString, length, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(KeyStore.class.getMethod(str1,
                                InputStream.class,
                                char[].class));
                    } catch (Throwable t) {
                    }

                    try {
                        encodedString = new int[]{};
                        length = View.resolveSize(0, 0) + 4;
                        out1 = new Object[1];
                        decodeString(encodedString, length, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(KeyStore.class.getMethod(str1,
                                KeyStore.LoadStoreParameter.class));
                    } catch (Throwable t) {
                    }

                    try {
                        encodedString = new int[]{};
                        length = Color.argb(0, 0, 0, 0) + 8;
                        out1 = new Object[1];
                        decodeString(encodedString, length, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(KeyStore.class.getMethod(str1,
                                String.class,
                                KeyStore.Entry.class,
                                KeyStore.ProtectionParameter.class));
                    } catch (Throwable t) {
                    }

                    try {
                        double latitude = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        length = (latitude > 0.0 ? 1 : ((latitude == 0.0) ? 0 : -1)) + 5;
                        long longitude = ExpandableListView.getPackedPositionForGroup(0);
                        k1 = (longitude < 0L ? -1 : (longitude == 0L ? 0 : 1)) + 151;
                        k2 = Gravity.getAbsoluteGravity(0, 0) + 3;
                        out1 = new Object[1];
                        transformString(length, k1, "", k2, true, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(KeyStore.class.getMethod(str1,
                                OutputStream.class,
                                char[].class));
                    } catch (Throwable t) {
                    }

                    try {
                        length = View.combineMeasuredStates(0, 0) + 14;
                        // Color.rgb(0, 0, 0) is -16777216 because it sets the alpha byte to 0xFF,
                        // so k1 comes to 143.
                        k1 = Color.rgb(0, 0, 0) + 16777359;
                        k2 = 14 - TextUtils.indexOf("", "", 0);
                        out1 = new Object[1];
                        transformString(length, k1, "", k2, false, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(KeyStore.class.getMethod(str1));
                    } catch (Throwable t) {
                    }

                    try {
                        encodedString = new int[]{};
                        long msTime = SystemClock.elapsedRealtime();
                        length = 9 - (msTime < 0L ? -1 : (msTime == 0L ? 0 : 1));
                        out1 = new Object[1];
                        decodeString(encodedString, length, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(KeyStore.class.getMethod(str1,
                                String.class,
                                KeyStore.ProtectionParameter.class));
                    } catch (Throwable t) {
                    }

                    try {
                        long millis = ViewConfiguration.getGlobalActionKeyTimeout();
                        length = (millis < 0L ? -1 : (millis == 0L ? 0 : 1)) + 11;
                        k1 = Color.alpha(0) + 142;
                        long msTime = SystemClock.elapsedRealtime();
                        k2 = (msTime < 0L ? -1 : (msTime == 0L ? 0 : 1)) + 3;
                        out1 = new Object[1];
                        transformString(length, k1, "", k2, false, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(KeyStore.SecretKeyEntry.class.getMethod(str1));
                    } catch (Throwable t) {
                    }

                    try {
                        length = 10 - MotionEvent.axisFromString("");
                        float scroll = ViewConfiguration.getScrollFriction();
                        k1 = 144 - (scroll > 0.0f ? 1 : (scroll == 0.0f ? 0 : -1));
                        k2 = Gravity.getAbsoluteGravity(0, 0) + 4;
                        out1 = new Object[1];
                        transformString(length, k1, "", k2, false, out1);
                        str1 = (String) out1[0];
                        str1 = str1.intern();
                        wl.add(KeyGenerator.class.getMethod(str1));
                    } catch (Throwable t) {
                    }

                    try {
                        wl.add(KeyGenerator.class.getMethod(methodName,
                                AlgorithmParameterSpec.class));
                        // This counter step runs only when the lookup above succeeds.
                        counter = rotor + 61;
                        counter = counter % 128;
                    } catch (Throwable t) {
                    }

                    try {
                        wl.add(KeyGenerator.class.getMethod(methodName_2, String.class));
                    } catch (Throwable t) {
                    }

                    // Second round: a fresh nonce and two fresh indices, drawn the same way as in
                    // the first round.
                    byte[] nonce2 = new byte[16];
                    secretService = keyBytes;

                    strStart = (byte) ((secretService[keyByteIndex]));
                    strLength = (byte) ((secretService[keyByteIndex + 2]));
                    out1 = new Object[1];
                    decodeName(strStart, strLength, (byte) strLength, out1);
                    str_2 = (String) out1[0];

                    try {
                        random = (SecureRandom) Class.forName(str_2).getDeclaredConstructor().newInstance();
                    } catch (Throwable e) {
                        Throwable ex = e.getCause();
                        if (ex != null) {
                            throw ex;
                        }
                        throw e;
                    }
                    int index_f1_2 = random.nextInt(255);
                    rotor = counter + 33;
                    rotor = rotor % 128;

                    strStart = (byte) ((secretService[keyByteIndex]));
                    strLength = (byte) ((secretService[keyByteIndex + 2]));
                    out1 = new Object[1];
                    decodeName(strStart, strLength, (byte) strLength, out1);
                    str_2 = (String) out1[0];

                    try {
                        random = (SecureRandom) Class.forName(str_2).getDeclaredConstructor().newInstance();
                    } catch (Throwable e) {
                        Throwable ex = e.getCause();
                        if (ex != null) {
                            throw ex;
                        }
                        throw e;
                    }
                    int index_f2_2 = random.nextInt(255);

                    byte[] decrypted = null;
                    strStart = (byte) ((secretService[keyByteIndex]));
                    strLength = (byte) ((secretService[keyByteIndex + 2]));
                    out1 = new Object[1];
                    decodeName(strStart, strLength, (byte) strLength, out1);
                    str_2 = (String) out1[0];

                    try {
                        random = (SecureRandom) Class.forName(str_2).getDeclaredConstructor().newInstance();
                    } catch (Throwable e) {
                        Throwable ex = e.getCause();
                        if (ex != null) {
                            throw ex;
                        }
                        throw e;
                    }
                    random.nextBytes(nonce2);

                    // updateWith also receives the whitelist; its result is checked exactly like
                    // the first block and must likewise hold at least 16 bytes.
                    byte[] stream2 = CipherFactory.getCipher(com.galtador.welrotec.d1.core.e_2.c())
                            .updateWith(wl, nonce2, index_f1_2, index_f2_2);

                    int both2 = index_f1_2 & index_f2_2;
                    int index_t3 = ((index_f1_2 | index_f2_2) ^ both2) % 16;
                    // Same positions as in the first round: index_t3 is (f1 ^ f2) % 16 and
                    // index_t4 is (f1 | f2) % 16, with the same shift of the checksum when they
                    // coincide.
                    int index_t4 = (both2 | index_f1_2 ^ index_f2_2) % 16;
                    if (index_t3 == index_t4) {
                        index_t3 = (index_t3 + 1);
                        index_t3 = (index_t3 % 16);
                    }

                    sum = 0;
                    int cc_decr2 = 0;
                    while (cc_decr2 < 16) {
                        sum = sum + stream2[cc_decr2];
                        cc_decr2++;
                    }
                    int k_2 = (sum - stream2[index_t3]) % 255;
                    if (stream2[index_t3] != (byte) k_2) {
                        throw new ErrorResult(ErrorResult.ErrorCode.CHECKSUM_MISMATCH);
                    }

                    // Here too only 21 continues; 17, 18, 22 and 23 have their own ErrorResult
                    // codes and any other value gives UNEXPECTED_STATUS.
                    switch (stream2[index_t4]) {

                        case 17:
                            throw new ErrorResult(ErrorResult.ErrorCode.STATUS_17);

                        case 18:
                            throw new ErrorResult(ErrorResult.ErrorCode.STATUS_18);

                        case 21: {
                            counter = rotor + 99;
                            counter = counter % 128;
                            try {
                                encodedString = new int[]{};
                                length = 20 - TextUtils.getOffsetBefore("", 0);
                                out1 = new Object[1];
                                decodeString(encodedString, length, out1);
                                String str2 = (String) out1[0];
                                str2 = str2.intern();

                                // The decoded template takes only the credentials' suffix.
                                String requestText = String.format(str2, credentials.getSuffix());

                                byte[] encrypted;
                                try {
                                    encodedString = new int[]{};
                                    length = 16 - View.resolveSize(0, 0);
                                    out1 = new Object[1];
                                    decodeString(encodedString, length, out1);
                                    str1 = (String) out1[0];
                                    str1 = str1.intern();
                                    // The request text, a decoded 16-character string and both
                                    // credential keys go to cryptoHelper.encrypt; resolveSize(0,
                                    // 0) is 0, so the length is 16.
                                    encrypted = cryptoHelper.encrypt(requestText, str1, credentials.getFirstKey(),
                                            credentials.getSecondKey());
                                } catch (CipherException e) {
                                    throw new HttpException(HttpException.ErrorKind.CRYPTO_ERROR, e);
                                }

                                encodedString = new int[]{};
                                // Color.rgb(0, 0, 0) is -16777216, so this template is 24
                                // characters long. Flag 2 below is Base64.NO_WRAP, which keeps the
                                // encoded ciphertext free of line breaks.
                                length = Color.rgb(0, 0, 0) + 16777240;
                                out1 = new Object[1];
                                decodeString(encodedString, length, out1);
                                str1 = (String) out1[0];
                                str1 = str1.intern();
                                String message = String.format(str1, Base64.encodeToString(encrypted, 2));

                                // The ciphertext buffer is cleared once the exchange has returned,
                                // as nothing later reads it.
                                request.setBody(message);
                                Payload payload = execute();
                                ByteUtils.clearBytes(encrypted);
                                // The body is copied into a String as UTF-8 before payload.run()
                                // is called.
                                String body = new String(payload.getData(), StandardCharsets.UTF_8);
                                payload.run();
                                decrypted = decryptBody(body);
                                // Parses the decrypted JSON into SecretBytes with a
                                // ByteArrayConverter registered for byte[]; the InputStreamReader
                                // gets no charset argument, so it uses the platform default.
                                SecretBytes secret = new GsonBuilder()
                                        .registerTypeAdapter(byteArrayType, new ByteArrayConverters.ByteArrayConverter())
                                        .create()
                                        .fromJson(new InputStreamReader(
                                                new ByteArrayInputStream(decrypted)), SecretBytes.class);
                                // The callback receives only the byte array, wrapped in a
                                // SecureResult.
                                callback.onSuccess(new SecureResult(secret.data));
                            } catch (HttpException e) {
                                // An HttpException from encryption, the exchange or decryption
                                // goes to the callback and ends the call without throwing; any
                                // other Throwable reaches the outer catch.
                                callback.onError(e);
                                return;
                            } finally {
                                // Runs on success and on every failure in this block; decrypted is
                                // still null if the failure came before decryptBody returned.
                                cryptoHelper.clear();
                                ByteUtils.clearBytes(decrypted);
                            }
                            return;
                        }

                        case 22:
                            throw new ErrorResult(ErrorResult.ErrorCode.STATUS_22);

                        case 23:
                            throw new ErrorResult(ErrorResult.ErrorCode.STATUS_23);

                        default:
                            throw new ErrorResult(ErrorResult.ErrorCode.UNEXPECTED_STATUS);
                    }
                }

                // A first-round status of 22 fails with the same code as a second-round 22.
                case 22:
                    throw new ErrorResult(ErrorResult.ErrorCode.STATUS_22);

                default:
                    throw new ErrorResult(ErrorResult.ErrorCode.UNEXPECTED_STATUS);
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves through rethrow, so callers can see types
            // beyond the declared ErrorResult.
            throw rethrow(thrown);
        }
    }

    /**
     * Fills keyBytes and flagValue; the branch depends on the parity of counter after it is set
     * from rotor.
     */
    static void initKeyTable() {
        counter = rotor + 111;
        counter = counter % 128;
        if (counter % 2 != 0) {
            keyBytes = new byte[]{};
            flagValue = 116;
        } else {
            keyBytes = new byte[]{};
            flagValue = 19;
        }
    }

    /**
     * Sets the round keys for decodeString and the character shift for transformString; the static
     * initializer calls it first.
     */
    static void initKeySchedule() {
        keySchedule = new int[]{};
        offset = 40;
    }

    // Rebuilds a class name from the bytes in keyBytes.
    private static void decodeName(short offsetStart, short offsetBits, int shiftBits, Object[] out) {
        counter = rotor + 103;
        counter = counter % 128;
        // After the increment below, key points at keyTable[offsetStart + 5], the first table byte
        // read; in general output byte i uses keyTable[offsetStart + 4 + i].
        int key = offsetStart + 4;
        byte[] keyTable = keyBytes;
        // The first byte is 106 - 4 * offsetBits and the name is 26 - 3 * shiftBits bytes long;
        // offsetBits 2 and shiftBits 4 give a first byte of 98 and a 14-byte name.
        int start = 106 - offsetBits * 4;
        int length = 26 - shiftBits * 3;
        byte[] result = new byte[length];
        int value = length - 1;
        decode:
        {
            int base;
            int last;
            int index;
            if (keyTable == null) {
                counter = rotor + 87;
                counter = counter % 128;
                base = key;
                last = value;
                index = 0;
            } else {
                index = 0;
                key++;
                // Each later byte is the previous value minus the next table byte minus 3: with
                // result[0] = 98 and a table byte of 7, result[1] is 88. Each value is stored as
                // its low eight bits.
                result[index] = (byte) start;
                // A one-byte name stops here, after the first byte.
                if (index == value) {
                    break decode;
                }
                byte next = keyTable[key];
                index++;
                base = key;
                key = next;
                last = value;
                value = start;
            }
            while (true) {
                value = value + -key - 3;
                rotor = counter + 87;
                rotor = rotor % 128;
                base++;
                result[index] = (byte) value;
                if (index == last) {
                    break;
                }
                byte next = keyTable[base];
                index++;
                key = next;
            }
        }
        // String(byte[], int) with a high byte of 0 maps each byte to the char of the same
        // unsigned value, 0 to 255.
        out[0] = new String(result, 0);
    }

    @Override
    protected final HttpRequest2.AuthScheme getDefaultLevel() {
        rotor = counter + 97;
        rotor = rotor % 128;
        if (rotor % 2 != 0) {
            return HttpRequest2.AuthScheme.DEFAULT;
        }
        throw null;
    }

    /**
     * The unchecked cast to the type variable is erased at run time, so any Throwable, checked
     * ones included, is thrown without a throws clause; the RuntimeException return type lets
     * callers write throw rethrow(x) so the compiler treats that path as ended.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Target type for parseResponse in decryptBody; its depResponse JSON field holds the Base64
     * ciphertext.
     */
    static final class ResponseCheck implements Validatable {
        private static int stateA = 0;
        private static int stateB = 1;
        @JsonField(name = "depResponse")
        String response;

        @Override
        public final boolean isValid() {
            int seed = ResponseCheck.stateB;
            // (s | 0x60) * 2 - (s ^ 0x60) equals s + 96 and ~m + 2m equals m - 1, so next is
            // stateB + 95; with the initial stateB of 1 it is 96, which is even.
            int mixed = ((seed | 0x60) << 1) - (seed ^ 0x60);
            int next = ~mixed + ((mixed & ~0) << 1);
            stateA = next % 128;
            if (next % 2 == 0) {
                // A non-blank response is valid; stateA then becomes (stateB + 3) % 128, since (c
                // & 3) + (c | 3) equals c + 3.
                if (!Preconditions.isBlank(response)) {
                    int current = ResponseCheck.stateB;
                    int step = (current & 3) + (current | 3);
                    stateA = step % 128;
                    return true;
                }
                int current = stateA;
                // On a blank response stateB becomes (stateA + 35) % 128: the shift expression
                // gives stateA + 36, and adding step | 0xffffffff, which is -1, takes one off.
                // From stateA 96 this sets stateB to 3, and the next call again sees an even
                // value, 98.
                int step = ((current | 0x24) << 1) - (current ^ 0x24);
                int result = (step & ~0) + (step | 0xffffffff);
                ResponseCheck.stateB = result % 128;
                return false;
            }
            Preconditions.isBlank(response);
            throw null;
        }
    }

    /**
     * Holds the decrypted secret; authenticate hands its data to SecureResult.
     */
    public static final class SecretBytes implements Callback2 {
        private static int stateA = 0;
        private static int stateB = 1;
        byte[] data;

        @Override
        public final void run() {
            // (s & 0x73) + (s | 0x73) equals s + 115 and the later expression is stateA + 31, so
            // from the initial stateB of 1 one call leaves stateA at 116 and stateB at 19; only
            // the call that clears data matters to callers.
            int seed = SecretBytes.stateB;
            int mixed = (seed & 0x73) + (seed | 0x73);
            stateA = mixed % 128;
            ByteUtils.clearBytes(data);
            int next = stateA + 33 - 1 + 0 - 1;
            SecretBytes.stateB = next % 128;
        }

        /**
         * Writes a one-field object: nameWriter supplies the field name for index 4 and the value
         * goes through Gson's byte[] adapter, so its encoding is whatever that adapter produces.
         */
        public final void writeTo(Gson jsonMapper, JsonWriter output, NameWriter nameWriter) throws IOException {
            output.beginObject();
            nameWriter.writeName(output, 4);
            Class type = byte[].class;
            byte[] value = data;
            jsonMapper.getAdapter(type).write(output, value);
            output.endObject();
        }

        public final void readFrom(Gson jsonMapper, JsonReader input, IndexReader indexReader) throws IOException {
            input.beginObject();
            while (input.hasNext()) {
                // indexReader maps the next field name to an index; only index 0 is the data
                // field, and every other field's value is skipped, so unknown fields do not break
                // parsing.
                int i = indexReader.read(input);
                // The token is peeked before the branch; a JSON null sets data to null and is
                // consumed with nextNull, which keeps the reader in step.
                int notNull = input.peek() != JsonToken.NULL ? 1 : 0;
                if (i != 0) {
                    input.skipValue();
                    continue;
                }
                if (notNull != 0) {
                    data = (byte[]) jsonMapper.getAdapter(byte[].class).read(input);
                    continue;
                }
                data = null;
                input.nextNull();
            }
            input.endObject();
        }
    }
}
