/*
 * Assembles one HttpRequest2 per instance and allows it to run only after a cipher check passes.
 * The constructor runs buildEndpoint, which appends decoded path segments and the caller's label
 * to the URL and adds a decoded header. It also sets a URL-encoded body that carries the shared
 * key, the label and one decoded pair. Every decoded text comes from decodeString, which reads the
 * static data array that initKeyTable fills. isEnabled sends a random 16-byte challenge through
 * CipherFactory's cipher, checks a checksum byte in the reply, and executes the request only for
 * status 21.
 */
package util.http.client;

import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.galtador.welrotec.d1.core.ConfigStore;
import crypto2.CharStateHolder;
import util.crypto3.CipherFactory;
import util.http.HttpException;
import util.http.HttpFetcher;
import util.http.HttpRequest2;
import util.http.Payload;
import util.y.j.ErrorResult;
import util.support.UrlParams;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class SecureEndpoint extends HttpFetcher
{
    /**
     * initKeyTable sets these and decodeString reads them: offset shifts table indices, bias
     * shifts length values, and base shifts the first character of each decoded string.
     */
    public static int offset, bias, base;
    /**
     * initKeyTable assigns only data, not shortData. decodeString uses data whenever it is
     * non-null.
     */
    public static byte[] data;
    public static short[] shortData;
    private static int guard;
    /**
     * decodeAscii reads this array as running differences; isEnabled uses the value at index 12 as
     * the key for each class-name lookup.
     */
    public static final byte[] table;
    public static final int tableSize;
    /**
     * counter holds an odd value: it is set to 87 in the static block, and the loop in isEnabled
     * only ever changes it by adding 76 modulo 128.
     */
    private static int counter;

    static
    {
        // guard is still at its default of 0 here, so counter leaves this block at (0 + 87) % 128
        // = 87.
        counter = 1;
        // initKeyTable must run before any decodeString call, and such a call happens as soon as a
        // constructor runs buildEndpoint.
        SecureEndpoint.initKeyTable();
        table = new byte[] {118, -63, 19, -25, 6, -24, 18, 48, -72, 11, -1, -21, 0, 6, -14, -8, 72, -40, -21,
            -1, -21, 0, 10, 16, -18, -16, 7, -14, -1};
        tableSize = 68;
        int next = guard + 87;
        counter = next % 128;
        int parity = next % 2;
    }

    /**
     * buildEndpoint runs before the private constructor, so decoding and request assembly finish,
     * or fail with HttpException, before the HttpFetcher is created.
     */
    public SecureEndpoint(@NonNull String url, @NonNull SecretKeyData keyData) throws HttpException
    {
        this(buildEndpoint(url, keyData));
    }

    // Runs a random challenge through the cipher, verifies the checksum byte of the response
    // and then acts on its status byte.
    public final boolean isEnabled() throws HttpException, ErrorResult
    {
        // The outer try sends every Throwable, including the ErrorResults thrown below, through
        // sneakyThrow, so callers receive the original exception rather than a wrapper.
        try
        {
            byte[] challenge = new byte[16];
            byte[] table;
            Random random;
            try
            {
                table = SecureEndpoint.table;
                byte seed = table[12];
                Object[] className = new Object[1];
                // decodeAscii rebuilds a class name using table[12] for all three keys. The cast
                // requires that class to be a SecureRandom.
                decodeAscii(seed, seed, seed, className);
                random = (SecureRandom) Class.forName((String) className[0]).getDeclaredConstructor(null).newInstance(null);
            }
            catch (Throwable t)
            {
                // Reflective construction wraps constructor failures in InvocationTargetException,
                // so the cause is rethrown when present to surface the underlying error.
                Throwable cause = t.getCause();
                if (cause != null)
                    throw cause;
                throw t;
            }
            // nextInt(255) yields a value from 0 to 254.
            int firstKey = random.nextInt(255);
            // counter is always odd on entry, so next is even and odd is 0. The narrow branch
            // therefore runs, and secondKey also falls between 0 and 254.
            int next = counter + 11;
            guard = next % 128;
            int odd = next % 2 != 0 ? 1 : 0;
            int secondKey;
            pick:
            {
                Random narrowRandom;
                narrow:
                {
                    Random wideRandom;
                    try
                    {
                        if (odd != 1)
                        {
                            byte seed = table[12];
                            Object[] className = new Object[1];
                            decodeAscii(seed, seed, seed, className);
                            narrowRandom = (SecureRandom) Class.forName((String) className[0]).getDeclaredConstructor(null)
                                    .newInstance(null);
                            break narrow;
                        }
                        byte seed = table[96];
                        Object[] className = new Object[1];
                        decodeAscii(seed, seed, seed, className);
                        wideRandom = (SecureRandom) Class.forName((String) className[0]).getDeclaredConstructor(null)
                                .newInstance(null);
                    }
                    catch (Throwable t)
                    {
                        Throwable cause = t.getCause();
                        if (cause != null)
                            throw cause;
                        throw t;
                    }
                    secondKey = wideRandom.nextInt(2971);
                    break pick;
                }
                secondKey = narrowRandom.nextInt(255);
            }
            Random challengeRandom;
            try
            {
                byte seed = table[12];
                Object[] className = new Object[1];
                decodeAscii(seed, seed, seed, className);
                challengeRandom = (SecureRandom) Class.forName((String) className[0]).getDeclaredConstructor(null).newInstance(null);
            }
            catch (Throwable t)
            {
                Throwable cause = t.getCause();
                if (cause != null)
                    throw cause;
                throw t;
            }
            // The challenge is filled with fresh random bytes on each call, so every check sends
            // different input to the cipher.
            challengeRandom.nextBytes(challenge);

            // response must hold at least 16 bytes, because indices 0 through 15 are read below.
            final byte[] response = CipherFactory.getCipher(ConfigStore.getContext()).transform(challenge, firstKey, secondKey);

            // These reduce to checksumIndex = (firstKey ^ secondKey) % 16 and verdictIndex =
            // (firstKey | secondKey) % 16. For keys 12 and 10, that gives 6 and 14.
            int common = firstKey & secondKey;
            int checksumIndex = ((firstKey | secondKey) ^ common) % 16;
            int verdictIndex = (common | firstKey ^ secondKey) % 16;

            // The two positions coincide when the keys share no bits in their low four bits; keys
            // 4 and 1 both give 5. Moving the checksum one place on (15 wraps to 0) keeps the two
            // bytes distinct.
            if (checksumIndex == verdictIndex)
            {
                int step = counter + 59;
                guard = step % 128;
                int stepParity = step % 2;
                checksumIndex++;
                checksumIndex %= 16;
            }

            // guard becomes (counter + 21) % 128, which is even because counter is odd. Each loop
            // pass therefore computes an odd turn and takes the adding branch, so the sum covers
            // all 16 response bytes and counter advances to (counter + 76) % 128.
            int step = counter + 21;
            guard = step % 128;
            int stepParity = step % 2;
            int index = 0;
            int sum = 0;
            while (index < 16)
            {
                int turn = guard + 55;
                counter = turn % 128;
                if ((turn % 2 == 0 ? 1 : 0) != 1)
                {
                    sum += response[index];
                    index++;
                    continue;
                }
                sum -= response[index];
                index += 104;
            }

            // After subtracting the checksum byte, sum holds the other 15 signed bytes. Its Java
            // remainder by 255 (negative sums stay negative), truncated to a byte, must equal the
            // checksum byte. If those 15 bytes sum to 300, the checksum byte must be 45.
            int checksum = (sum - response[checksumIndex]) % 255;
            if (response[checksumIndex] != (byte) checksum)
                throw new ErrorResult(ErrorResult.ErrorCode.CHECKSUM_MISMATCH);

            // Only status 21 runs the request. Statuses 19, 20 and 22 map to their own ErrorResult
            // codes, and any other value maps to UNEXPECTED_STATUS.
            switch (response[verdictIndex])
            {
                case 19:
                    throw new ErrorResult(ErrorResult.ErrorCode.STATUS_19);
                case 20:
                    throw new ErrorResult(ErrorResult.ErrorCode.STATUS_20);
                case 21:
                {
                    Payload res = execute();
                    // The body is decoded with the platform default charset. parseBoolean yields
                    // true only for the text true in any letter case, so an empty or unexpected
                    // body returns false.
                    return Boolean.parseBoolean(new String(res.getData()));
                }
                case 22:
                    throw new ErrorResult(ErrorResult.ErrorCode.STATUS_22);
                default:
                    throw new ErrorResult(ErrorResult.ErrorCode.UNEXPECTED_STATUS);
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    private SecureEndpoint(HttpRequest2 httpRequest2)
    {
        super(httpRequest2);
    }

    private static HttpRequest2 buildEndpoint(String url, SecretKeyData secretKeyData) throws HttpException
    {
        // The key bytes are read as UTF-8 and sent below as the value of a body parameter.
        final String sharedSecretKey = new String(secretKeyData.getKeyBytes(), StandardCharsets.UTF_8);

        final String label = secretKeyData.getLabel();

        final Uri.Builder builder = Uri.parse(url).buildUpon();

        Object[] firstSegment = new Object[1];
        // Each argument combines a constant with a platform call result. decodeString depends on
        // their exact total, so changing either part changes the decoded segment.
        decodeString((short) (ViewConfiguration.getKeyRepeatTimeout() >> 16), -94 - TextUtils.indexOf("", '0', 0),
                78584896 + KeyEvent.keyCodeFromString(""), (byte) (TextUtils.lastIndexOf("", '0') - 50),
                -343100702 + (byte) KeyEvent.getModifierMetaStateMask(), firstSegment);
        // The caller's label sits between the first and second decoded path segments; appendPath
        // encodes it as a single path segment.
        final Uri.Builder withLabel = builder.appendPath(((String) firstSegment[0]).intern()).appendPath(label);

        Object[] secondSegment = new Object[1];
        decodeString((short) (ViewConfiguration.getScrollDefaultDelay() >> 16), -92 - (KeyEvent.getMaxKeyCode() >> 16),
                78584899 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), (byte) (Color.alpha(0) - 23),
                (ViewConfiguration.getEdgeSlop() >> 16) - 343100698, secondSegment);
        final Uri.Builder endpoint = withLabel.appendPath(((String) secondSegment[0]).intern());

        short thirdByteKey = (short) Color.green(0);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] thirdSegment = new Object[1];
        decodeString(thirdByteKey,
                -86 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                78584903 - TextUtils.getTrimmedLength(""), (byte) (79 - View.MeasureSpec.getSize(0)),
                -343100700 - TextUtils.getOffsetBefore("", 0), thirdSegment);
        final String endpointUrl = endpoint.appendPath(((String) thirdSegment[0]).intern()).toString();

        // The request uses the assembled URL with BASIC auth; the header and form body are added
        // below.
        final HttpRequest2 req = new HttpRequest2(endpointUrl, HttpRequest2.AuthScheme.BASIC);

        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        short headerByteKey = (short) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
        int headerLengthKey = -85 - View.MeasureSpec.getMode(0);
        int headerOffsetKey = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 78584912;
        byte headerDiffKey = (byte) (-99 - Color.green(0));
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] headerName = new Object[1];
        decodeString(headerByteKey, headerLengthKey, headerOffsetKey, headerDiffKey,
                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 343100747, headerName);
        final String name = ((String) headerName[0]).intern();

        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] headerValue = new Object[1];
        decodeString((short) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                -64 - View.combineMeasuredStates(0, 0), 78584923 - View.getDefaultSize(0, 0),
                (byte) (65 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                -343100717 - View.resolveSize(0, 0), headerValue);
        // The header name and value are both produced by decodeString, so each depends on the same
        // table and offset constants as the path segments.
        req.addHeader(name, ((String) headerValue[0]).intern());

        // LinkedHashMap keeps insertion order, so the encoded body lists the key, the label and
        // the extra pair in that order.
        final Map<String, String> queryParams = new LinkedHashMap<>();

        short secretByteKey = (short) (ViewConfiguration.getDoubleTapTimeout() >> 16);
        int secretLengthKey = KeyEvent.normalizeMetaState(0) - 92;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Object[] secretParam = new Object[1];
        decodeString(secretByteKey, secretLengthKey,
                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 78584898,
                (byte) (TextUtils.indexOf("", '0') - 22),
                -343100698 - (ViewConfiguration.getWindowTouchSlop() >> 8), secretParam);
        queryParams.put(((String) secretParam[0]).intern(), sharedSecretKey);

        short labelByteKey = (short) (ViewConfiguration.getJumpTapTimeout() >> 16);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int labelLengthKey = -87 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int labelOffsetKey = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 78584955;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        byte labelDiffKey = (byte) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 98);
        Object[] labelParam = new Object[1];
        decodeString(labelByteKey, labelLengthKey, labelOffsetKey, labelDiffKey,
                ExpandableListView.getPackedPositionType(0L) - 343100715, labelParam);
        queryParams.put(((String) labelParam[0]).intern(), label);

        Object[] extraParam = new Object[1];
        decodeString((short) (MotionEvent.axisFromString("") + 1), -82 - View.MeasureSpec.makeMeasureSpec(0, 0),
                78584963 - ExpandableListView.getPackedPositionType(0L),
                (byte) (-5 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                -343100698 - View.MeasureSpec.makeMeasureSpec(0, 0), extraParam);
        final String extraName = ((String) extraParam[0]).intern();

        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] extraValue = new Object[1];
        decodeString((short) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                -84 - KeyEvent.normalizeMetaState(0), 78584977 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                (byte) (-55 - TextUtils.indexOf("", "", 0)), -343100701 - MotionEvent.axisFromString(""), extraValue);
        queryParams.put(extraName, ((String) extraValue[0]).intern());

        try {
            // An encoding failure is rethrown as an HttpException of kind ENCODING_FAILED, which
            // the public constructor declares.
            req.setBody(UrlParams.encodeQuery(queryParams));
        } catch (UnsupportedEncodingException e)
        {
            throw new HttpException(HttpException.ErrorKind.ENCODING_FAILED, e);
        }

        // guard becomes (counter + 33) % 128, and counter itself is left unchanged.
        int next = counter + 33;
        guard = next % 128;
        int parity = next % 2;
        return req;
    }

    // Rebuilds a string from the key table, walking it backwards from the computed start index.
    private static void decodeString(
            short byteKey,
            int secondDataFromTable,
            int keyTableOffsetKey,
            byte tableDiffKey,
            int firstIterationKey,
            Object[] out
    )
    {
        String decoded;
        // The lock serializes use of CharStateHolder's static fields, which hold the loop's
        // working state, so concurrent decodes cannot interleave.
        synchronized(CharStateHolder.lock)
        {
            StringBuilder sb = new StringBuilder();
            int bias = SecureEndpoint.bias;
            // A computed length of -1 means the real length is stored in the table at offset +
            // keyTableOffsetKey. It is read from there and also shifted by bias.
            int length = secondDataFromTable + bias;
            boolean overflow = length == -1;
            if(overflow)
            {
                byte[] data = SecureEndpoint.data;
                if(data != null)
                    length = (byte) (data[offset + keyTableOffsetKey] + bias);
                else
                    length = (short) (shortData[offset + keyTableOffsetKey] + bias);
            }

            // A zero or negative length yields an empty string.
            if(length > 0)
            {
                // The base index is offset + keyTableOffsetKey. Reading starts length - 2 entries
                // above it, or one more when the length came from the table, and moves down one
                // entry per character, so a stored length is never read as a character.
                CharStateHolder.secondCounter = keyTableOffsetKey + length - 2 + offset + (overflow ? 1 : 0);
                // The first character comes only from firstIterationKey + base and uses no table
                // entry.
                sb.append(CharStateHolder.firstChar = (char) (firstIterationKey + base));
                CharStateHolder.secondChar = CharStateHolder.firstChar;
                CharStateHolder.firstCounter = 1;
                while(CharStateHolder.firstCounter < length)
                {
                    byte[] data = SecureEndpoint.data;
                    if(data != null)
                    {
                        byte first = data[CharStateHolder.secondCounter--];
                        // Each later character is the previous one plus the table byte, shifted by
                        // byteKey and truncated to a byte, then XORed with tableDiffKey. With a
                        // previous character of 'a', table byte 3, byteKey 0 and tableDiffKey 1,
                        // the next character is 'c'.
                        CharStateHolder.firstChar = (char) (CharStateHolder.secondChar + ((byte) (first + byteKey) ^ tableDiffKey));
                    }
                    else
                    {
                        short first = shortData[CharStateHolder.secondCounter--];
                        CharStateHolder.firstChar = (char) (CharStateHolder.secondChar + ((short) (first + byteKey) ^ tableDiffKey));
                    }
                    sb.append(CharStateHolder.firstChar);
                    CharStateHolder.secondChar = CharStateHolder.firstChar;
                    CharStateHolder.firstCounter++;
                }
            }
            decoded = sb.toString();
        }
        // The result is handed back through out[0] because the method returns nothing.
        out[0] = decoded;
    }

    // Rebuilds an ASCII string from the byte table as running differences.
    private static void decodeAscii(
            short byteKey,
            byte differenceKey,
            int adjustmentKey,
            Object[] outputArray
    )
    {
        // Every call sets guard to (counter + 59) % 128 and leaves counter unchanged.
        int count = counter;
        int next = count + 59;
        guard = next % 128;
        int parity = next % 2;
        byte[] table = SecureEndpoint.table;
        // Reading starts at table index 4 - 4 * byteKey. The output has 26 + 2 * differenceKey
        // bytes, and its first byte is 106 - 2 * adjustmentKey.
        int tableIndex = 4 - byteKey * 4;
        int length = differenceKey * 2 + 26;
        int currentValue = 106 - adjustmentKey * 2;
        byte[] result = new byte[length];
        int position = -1;
        int last = length - 1;
        if((table != null ? 58 : 55) != 58)
        {
            count += 85;
            guard = count % 128;
            int countParity = count % 2;
            tableIndex++;
            currentValue = currentValue + -last - 3;
        }
        // Each byte after the first is the previous byte minus the next table entry minus 3, so an
        // entry of 5 after a value of 100 gives 92. The loop stops once the last position is
        // written, so it reads one table entry fewer than the output length.
        while(true)
        {
            position++;
            result[position] = (byte) currentValue;
            if(position == last)
                break;
            byte difference = table[tableIndex];
            tableIndex++;
            currentValue = currentValue + -difference - 3;
        }
        // The String(byte[], int) constructor with a high byte of 0 maps each byte to the char
        // with its unsigned value.
        outputArray[0] = new String(result, 0);
    }

    static void initKeyTable()
    {
        // These values pair with the constants in buildEndpoint's decodeString arguments, so
        // changing any of them changes every decoded string.
        base = 343100814;

        bias = 97;
        data = new byte[] {50,54,55,-32,19,21,18,-80,73,-70,92,-79,-69,-74,94,-68,104,106,-72,-70,36,-101,-108,108,-101,98,-79,-66,64,
                -76,77,-76,72,-72,-69,-68,9,-127,-70,66,72,120,-9,65,65,11,-12,8,-128,-66,71,-76,82,-65,-69,-68,-67,65,78,-102,107,-118,103,
                104,-99,-100,104,-3,-2,-6,-14,1,14,12,-2,-18,10,-14,1,7,0,-64,51,53,50,-36,62,60,-57,58,-59,-56,58,0,0,0,0,0,0,0,0};

        offset = -78584896;
    }

    /**
     * Throws t unchecked, because the erased type parameter stands in for its real type. It never
     * returns; callers write throw before the call only so the compiler treats that point as an
     * exit.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t)
            throws T
    {
        throw (T)t;
    }
}
