/*
 * Sends enrollment requests for an enrolled wallet and hands the outcome back to a caller's
 * callback on the main thread. sendJson checks the wallet state, validates its arguments and
 * decrypts every string value in the request JSON. It then runs an EnrollTask on a new thread,
 * which executes an AuthRequest and routes the result to dispatchSuccess or dispatchFailure. Both
 * dispatchers post to the main thread and deliver only while the shared callback field is
 * non-null, so calling reset before the post runs drops the result. The decode helpers serialize
 * their loops on shared static locks because their loop counters are shared static fields.
 */
package util.enrollment2;

import android.content.Context;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.fenlafen.FenlafenCallbacks;
import app.fenlafen.JsonRequestSender;

import callbacks.JsonResponseCallback;

import gateway.Gateway;

import java.util.Iterator;

import sdk.error.ConnectionResult2;
import sdk.error.EnrollmentState;
import sdk.error.SdkError;
import sdk.error.TokenData;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiResult;

import sync.CharDecodeState;
import sync.CounterLock;
import sync.SharedState;

import app.config2.MainThread;

import util.core.sdk.auth.AuthRequest;
import util.auth.BaseHolder;
import util.auth.Secret;
import util.bytes.ByteUtils;
import util.card.support.ServiceClient;
import util.core.sdk.crypto.CipherUtil;
import util.h.xy.logging.SecureLogger;

public class EnrollmentManager2 implements JsonRequestSender{
    private static final String TAG = EnrollmentManager2.class.getName();
    /**
     * Lazily created by getInstance; being public, other code can also read or replace it
     * directly.
     */
    public static EnrollmentManager2 instance = null;
    private JsonResponseCallback callback;

    /**
     * Synchronized so that concurrent first calls create only one instance; the context argument
     * is not used.
     */
    public static synchronized EnrollmentManager2 getInstance(final Context context) {
        if(instance == null){
            instance = new EnrollmentManager2();
        }
        return instance;
    }

    /**
     * Casts the current gateway to FenlafenCallbacks, so any other gateway type throws
     * ClassCastException; only ENROLLMENT_COMPLETE counts as enrolled.
     */
    private boolean isEnrolled(){
        return ((FenlafenCallbacks) Gateway.current()).getWalletState() == EnrollmentState.ENROLLMENT_COMPLETE;
    }

    @Override
    public void initialize(){
        SecureLogger.logDebug(decode(false, new int[]{}, "").intern(), decode(true, new int[]{}, "").intern());
    }

    @Override
    public void sendJson(String url, String subUrl, JSONObject object, JsonResponseCallback callback) {
        SecureLogger.logDebug(decode(false, new int[]{}, "").intern(), decode(false, new int[]{}, "").intern());
        enroll2(url, subUrl, object, callback);
    }

    @Override
    public void reset(){
        SecureLogger.logDebug(decode(false, new int[]{}, "").intern(), decode(false, new int[]{}, "").intern());
        // Clearing this field makes any success or failure already posted to the main thread skip
        // its callback.
        this.callback = null;
    }

    private void enroll2(String url, String subUrl, JSONObject object, JsonResponseCallback callback){
        // Stored before the enrollment check so the main-thread dispatchers see a non-null field;
        // reset clears it.
        this.callback = callback;
        if(!isEnrolled()){
            // Without enrollment the failure is reported synchronously on the caller's thread, and
            // no request thread is started.
            callback.onFailure(url, new ConnectionResult2(SdkError.ENROLLMENT_REQUIRED, 0, 0, null,
                    decode(true, new int[]{}, "").intern(), null));
            return;
        }
        // Runs after the enrollment check, so an unenrolled call never reaches this validation.
        validateArgs(url, subUrl, object, callback);
        JSONObject decryptedObject = decryptFields(object);
        // A new thread is started per request; the callback is captured here, so later calls that
        // overwrite the field do not change who receives this result.
        new Thread(new EnrollTask(url, subUrl, decryptedObject, callback)).start();
    }

    private void validateArgs(String url, String subUrl, JSONObject object, JsonResponseCallback callback) {
        // Rejects empty URLs, a null callback, and a null object or one whose string form is
        // empty, by throwing IllegalArgumentException.
        if(TextUtils.isEmpty(url) || TextUtils.isEmpty(subUrl) || object == null
                || object.toString().equals("") || callback == null){
            throw new IllegalArgumentException(decode(false, new int[]{}, "").intern());
        }
    }

    // Decrypts every string value in place, descending into nested objects.
    private JSONObject decryptFields(final JSONObject object) {
        // The object is changed in place and returned, so the caller's JSONObject ends up holding
        // the decrypted values.
        Iterator<String> iterator = null;
        try {
            iterator = object.keys();
            while(iterator.hasNext()){
                String key = iterator.next();
                Object field = object.opt(key);
                // Each string value is turned into bytes, decrypted, and written back under the
                // same key; numbers, booleans and arrays are left unchanged.
                if(field instanceof String){
                    byte[] bytes = ByteUtils.toBytes(object.getString(key));
                    object.put(key,new String(CipherUtil.instance.decrypt(bytes)));
                }
                if(field instanceof JSONObject){
                    // Nested objects are handled recursively and modified in place, so the
                    // returned value is not needed here.
                    decryptFields((JSONObject)field);
                }
            }
        }catch (JSONException e){
            // A JSON error anywhere, including in a nested object, is wrapped as
            // IllegalArgumentException.
            throw new IllegalArgumentException(decode(false, new int[]{}, "").intern());
        }
        return object;
    }

    final class EnrollTask implements Runnable {
        private final String url;
        private final String subUrl;
        private final JSONObject requestObj;
        private final JsonResponseCallback callback;

        EnrollTask(final String url, final String subUrl, final JSONObject requestObj, final JsonResponseCallback callback) {
            this.url = url;
            this.subUrl = subUrl;
            this.requestObj = requestObj;
            this.callback = callback;
        }

        @Override
        public final void run() {
            // Runs on the worker thread; execute blocks until a result or null comes back.
            final ApiResult<BaseHolder> enrollResult = new AuthRequest(this.url, this.subUrl,this.requestObj).execute();
            // Success requires a non-null result that reports success and holds a non-null Secret;
            // every other case falls through to the failure dispatch.
            if (enrollResult != null && enrollResult.isSuccessful()) {
                final Secret authToken = (Secret) enrollResult.getResult();
                if (authToken != null) {
                    final TokenData tokenData = new TokenData(authToken.getText(), authToken.getPayload());
                    EnrollmentManager2.this.dispatchSuccess(url, tokenData, callback);
                    return;
                }
            }
            // The result may be null here; errorOf is given whatever execute returned.
            EnrollmentManager2.this.dispatchFailure(url, ServiceClient.errorOf(enrollResult), callback);
        }
    }

    private void dispatchSuccess(final String url, final TokenData tokenData, final JsonResponseCallback callback) {
        MainThread.getInstance().runOnMain(new Runnable() {
            // Mixed into each character as idx * key; the long product is truncated to a char by
            // the cast.
            private static long key = 4220854523321433028L;
            private static char[] table = {};

            // Character i is table[offset + i] XOR (i * key) XOR mask, for i from 0 to length - 1;
            // table must hold offset + length entries.
            private static String decodeXor(int length, int offset, char mask) {
                // The loop counter is a shared static field, so the lock keeps concurrent decodes
                // from corrupting each other's index.
                synchronized (CharDecodeState.lock) {
                    char[] decodedChars = new char[length];
                    for (CharDecodeState.index = 0; CharDecodeState.index < length; CharDecodeState.index++) {
                        int idx = CharDecodeState.index;
                        decodedChars[idx] = (char) (int) (table[offset + idx] ^ idx * key ^ mask);
                    }
                    return new String(decodedChars);
                }
            }

            @Override
            public final void run() {
                // Checks the manager's field rather than the captured callback, so a reset issued
                // after the request started still suppresses delivery.
                if (EnrollmentManager2.this.callback != null) {
                    // decoder arguments are derived from runtime calls
                    float maxVolume = AudioTrack.getMaxVolume();
                    // The length is 3 plus the sign of the maximum volume, for example 4 when it
                    // is positive.
                    int tagLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 3;
                    int tagOffset = ViewConfiguration.getScrollBarSize() >> 8;
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    String tag = decodeXor(tagLength, tagOffset,
                            (char) (62237 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1))).intern();
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    SecureLogger.logDebug(tag,
                            decodeXor(12 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                    TextUtils.indexOf("", '0', 0) + 5,
                                    (char) (-1 - ExpandableListView.getPackedPositionChild(0L))).intern());
                    callback.onSuccess(url, tokenData);
                }
            }
        });
    }

    private void dispatchFailure(final String url, final ConnectionResult2 error, final JsonResponseCallback callback) {
        MainThread.getInstance().runOnMain(new Runnable() {
            // The four chars form the 64-bit key; key0 and key1 drive updates of block[0], key2
            // and key3 updates of block[1].
            private static char key0 = '\uc2a1';
            private static char key1 = '\u23e2';
            private static char key2 = '\u1b40';
            private static char key3 = '\ud655';

            // Decodes two chars at a time with 16 rounds of a TEA-style cipher.
            private static String decodeBlocks(String encoded, int length) {
                // The input must be non-null and of even length, because each step reads chars idx
                // and idx + 1.
                char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
                synchronized (CounterLock.lock) {
                    char[] decodedChars = new char[encodedChars.length];
                    char[] block = new char[2];
                    for (CounterLock.index = 0; CounterLock.index < encodedChars.length; CounterLock.index += 2) {
                        int idx = CounterLock.index;
                        block[0] = encodedChars[idx];
                        block[1] = encodedChars[idx + 1];
                        // The sum starts at 58224 and drops by 40503 each round; the char
                        // arithmetic wraps modulo 65536.
                        int sum = 58224;
                        for (int round = 0; round < 16; round++) {
                            // block[1] is undone before block[0] in each round, which reverses the
                            // order of the matching encryption steps.
                            block[1] -= block[0] + sum ^ (block[0] << 4) + key2 ^ (block[0] >>> 5) + key3;
                            block[0] -= block[1] + sum ^ (block[1] << 4) + key0 ^ (block[1] >>> 5) + key1;
                            sum -= 40503;
                        }
                        decodedChars[idx] = block[0];
                        decodedChars[idx + 1] = block[1];
                    }
                    // Only the first length chars are returned, which drops the padding char of an
                    // odd-length text.
                    return new String(decodedChars, 0, length);
                }
            }

            @Override
            public final void run() {
                // The same guard as in the success path, so reset also silences pending failures.
                if (EnrollmentManager2.this.callback != null) {
                    SecureLogger.logDebug(decodeBlocks("", 4 - TextUtils.getCapsMode("", 0, 0)).intern(),
                            decodeBlocks("", 12 - View.combineMeasuredStates(0, 0)).intern());
                    callback.onFailure(url, error);
                }
            }
        });
    }

    // params holds offset into decodeTable, length, seed and rotation amount.
    private static String decode(final boolean reverse, final int[] params, String encodedStr) {
        byte [] flags = null;
        try {
        if(encodedStr!=null)flags=encodedStr.getBytes("");
        synchronized (SharedState.lock){
            int offset = params[0];
            int length = params[1];
            int seed = params[2];
            int endianType = params[3];

            char [] decodedChars = new char[length];
            System.arraycopy(decodeTable,offset,decodedChars,0,length);

            // Each output char is twice the table char, plus 1 when the flag byte is 1, minus the
            // previous output char.
            if(flags!=null){
                char [] transformedChars = new char[length];
                char tmp1 = 0;
                for(SharedState.index = 0; SharedState.index < length; SharedState.index++){
                    int idx = SharedState.index;
                    if(flags[idx]==1) {
                        transformedChars[idx] = (char)((decodedChars[idx] << 1) + 1 - tmp1);
                    }else{
                        transformedChars[idx] = (char)((decodedChars[idx] << 1) - tmp1);
                    }
                    tmp1 = transformedChars[idx];
                }
                decodedChars = transformedChars;
            }

            // Rotates left by endianType positions; with length 5 and endianType 2, "abcde"
            // becomes "cdeab".
            if(endianType > 0){
                char [] swappedChars = new char[length];
                System.arraycopy(decodedChars,0,swappedChars,0,length);
                int newStartPos = length -endianType;
                int newEndPos = endianType;
                System.arraycopy(swappedChars,0,decodedChars,newStartPos,newEndPos);
                System.arraycopy(swappedChars,newEndPos,decodedChars,0,newStartPos);
            }

            if(reverse){
                char[] reversedChars = new char[length];
                for(SharedState.index = 0; SharedState.index < length; SharedState.index++){
                    int idx = SharedState.index;
                    reversedChars[idx] = decodedChars[length-idx-1];
                }
                decodedChars = reversedChars;
            }

            // Every char is reduced by the seed, and only when the seed is positive.
            if(seed  > 0){
                for(SharedState.index = 0; SharedState.index < length; SharedState.index++){
                    decodedChars[SharedState.index] -= params[2];
                }
            }

            return new String(decodedChars);
            }

        } catch (Throwable e) {
            // Any exception from the charset lookup or an array copy is rethrown as it is, without
            // being wrapped.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the original exception unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any checked Throwable escapes without a throws
        // clause; the return type lets callers write throw.
        throw (T) thrown;
    }

    static void initDecodeTable(){
        decodeTable = new char[]{};
    }
    /**
     * The field initializer runs before the static block below, so the null set here is replaced
     * by initDecodeTable.
     */
    private static char decodeTable[] = null;

    static {

        // Must run before any call to decode, which copies characters from decodeTable.
        initDecodeTable();
    }
}
