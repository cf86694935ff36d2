/*
 * Keeps an index of enrolments as one JSON document, stored as UTF-8 bytes in EnrollmentDatabase;
 * the database also stores a raw token for each template name. The document holds one array of
 * objects, each pairing a template name with a second value. lookupCardValue reads the value for a
 * name, and loadEnrollments turns each entry into a RequestConfig. saveEnrollment,
 * removeEnrollment and store change the database. JSON changes go through persistEntry, which
 * loads the bytes, rewrites them with updateEntries and saves the result, under the class lock
 * held by the synchronized callers. Every JSON key and the template for an empty document come
 * from decode.
 */
package util.enrollment.data;

import cc.SharedState;
import com.welrotec.mfs.fenlafen.mobilegateway.d_2;
import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.j_2;
import com.welrotec.mfs.fenlafen.mobilegateway.exception.b_2;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import util.codec2.AppContextProvider;
import util.codec2.HexCodec2;

public class EnrollmentStore2 {

    /**
     * Table that decode slices by offset and length; filled by initChars in the static
     * initializer.
     */
    private static char[] encodedChars;
    private static int counterA;
    private static final String TAG;
    private static int counterB;

    static {
        counterB = 1;
        // Must run before any static method can call decode, since decode reads encodedChars.
        initChars();
        TAG = EnrollmentStore2.class.getSimpleName();
        int i = counterA + 59;
        counterB = i % 128;
        int i2 = i % 2;
    }

    /**
     * Returns the value of the first entry whose name equals value, or an empty string when none
     * matches; value must be non-null, since equals is called on it.
     */
    public static synchronized String lookupCardValue(String value) throws b_2, JSONException {
        int i = counterB + 5;
        counterA = i % 128;
        boolean z = i % 2 != 0;
        byte[] load = EnrollmentDatabase.getInstance(AppContextProvider.getInstance().getContext()).load();
        JSONObject jSONObject;
        // A missing or empty document is replaced by a formatted template instead of being parsed.
        if (load == null || load.length == 0) {
            jSONObject = new JSONObject(String.format(decode(false, new int[0], "").intern(), decode(false, new int[0], "").intern()));
            int i2 = counterB + 63;
            counterA = i2 % 128;
            int i3 = i2 % 2;
        } else {
            jSONObject = new JSONObject(new String(load, StandardCharsets.UTF_8));
        }
        JSONArray jSONArray = jSONObject.getJSONArray(decode(false, new int[0], "").intern());
        String str = "";
        // Linear scan; with duplicate names, the first match wins.
        for (int i4 = 0; i4 < jSONArray.length(); i4++) {
            JSONObject jSONObject2 = jSONArray.getJSONObject(i4);
            if (value.equals(jSONObject2.getString(decode(true, new int[0], "").intern()))) {
                str = jSONObject2.getString(decode(false, new int[0], "").intern());
                break;
            }
        }
        return str;
    }

    // Decodes a string from the embedded table: optional bit unpacking, rotation, reversal and offset.
    private static String decode(boolean z, int[] iArr, String str) {
        try {
            // Each byte of str is a flag for one output char; a null str skips the unpacking step.
            byte[] bytes = str != null ? str.getBytes("") : null;
            // SharedState.index is a static loop counter shared with other holders of this lock,
            // so the whole decode runs under it.
            synchronized (SharedState.lock) {
                // iArr holds the offset into encodedChars, the length, a value to subtract and a
                // rotation count.
                int i = iArr[0];
                int i2 = iArr[1];
                int i3 = iArr[2];
                int i4 = iArr[3];
                char[] cArr = new char[i2];
                System.arraycopy(encodedChars, i, cArr, 0, i2);
                if (bytes != null) {
                    char[] cArr2 = new char[i2];
                    SharedState.index = 0;
                    char c2 = 0;
                    while (SharedState.index < i2) {
                        // Unpacking doubles each char, adds one if its flag is 1 and subtracts the
                        // previous output char, e.g. 5 with flag 1 after an output of 3 gives
                        // 2*5+1-3 = 8.
                        cArr2[SharedState.index] = bytes[SharedState.index] == 1 ? (char) (((cArr[SharedState.index] << 1) + 1) - c2) : (char) ((cArr[SharedState.index] << 1) - c2);
                        c2 = cArr2[SharedState.index];
                        SharedState.index++;
                    }
                    cArr = cArr2;
                }
                // Rotates left by i4: with length 5 and i4 = 2, chars 2 to 4 move to the front and
                // chars 0 and 1 to the end.
                if (i4 > 0) {
                    char[] cArr3 = new char[i2];
                    System.arraycopy(cArr, 0, cArr3, 0, i2);
                    System.arraycopy(cArr3, 0, cArr, i2 - i4, i4);
                    System.arraycopy(cArr3, i4, cArr, 0, i2 - i4);
                }
                // z reverses the whole string after the rotation.
                if (z) {
                    char[] cArr4 = new char[i2];
                    SharedState.index = 0;
                    while (SharedState.index < i2) {
                        cArr4[SharedState.index] = cArr[(i2 - SharedState.index) - 1];
                        SharedState.index++;
                    }
                    cArr = cArr4;
                }
                // Every char is lowered by iArr[2]; the step is skipped when that value is zero or
                // negative.
                if (i3 > 0) {
                    SharedState.index = 0;
                    while (SharedState.index < i2) {
                        cArr[SharedState.index] -= iArr[2];
                        SharedState.index++;
                    }
                }
                return new String(cArr);
            }
        } catch (Throwable th) {
            // Passes any throwable on unchanged, checked or not.
            throw rethrow(th);
        }
    }

    /**
     * Builds one RequestConfig per stored entry, turning the stored hex value into a state with
     * HexCodec2.toState; a null document returns the empty list without parsing.
     */
    static Collection<d_2> loadEnrollments() throws JSONException, b_2 {
        byte[] load = EnrollmentDatabase.getInstance(AppContextProvider.getInstance().getContext()).load();
        List<d_2> list = new ArrayList<>(0);
        if (load != null) {
            int i = counterA + 5;
            counterB = i % 128;
            if (i % 2 == 0) {
                int length = load.length;
                throw null;
            }
            if (load.length != 0) {
                JSONArray jSONArray = new JSONObject(new String(load, StandardCharsets.UTF_8)).getJSONArray(decode(false, new int[0], "").intern());
                int i2 = counterB + 73;
                counterA = i2 % 128;
                int i3 = i2 % 2;
                // Entries are added in array order, so the list keeps the stored order.
                for (int i4 = 0; i4 < jSONArray.length(); i4++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i4);
                    String string = jSONObject.getString(decode(true, new int[0], "").intern());
                    String string2 = jSONObject.getString(decode(false, new int[0], "").intern());
                    list.add(new RequestConfig().setName(string).setHandler(HexCodec2.toState(string2)));
                }
            }
        }
        return list;
    }

    /**
     * Removes the database token first, then drops the JSON entry by passing a null token to
     * persistEntry.
     */
    public static synchronized void removeEnrollment(String templateName) throws JSONException, b_2 {
        int i = counterB + 11;
        counterA = i % 128;
        boolean z = i % 2 == 0;
        EnrollmentDatabase.getInstance(AppContextProvider.getInstance().getContext()).remove(templateName);
        persistEntry(templateName, null, null);
        int i2 = counterB + 13;
        counterA = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Loads, updates and saves back the whole document; this read-modify-write takes no lock
     * itself and relies on its synchronized callers.
     */
    private static void persistEntry(String key, j_2 provider, byte[] token) throws JSONException, b_2 {
        int i = counterB + 117;
        counterA = i % 128;
        boolean z = i % 2 != 0;
        EnrollmentDatabase instance = EnrollmentDatabase.getInstance(AppContextProvider.getInstance().getContext());
        instance.save(updateEntries(instance.load(), key, provider, token));
        if (z) {
            throw null;
        }
    }

    /**
     * Changes one entry by key. A null token removes the first entry named key, if there is one.
     * Otherwise the provider is written into that entry or into a newly appended one. Only whether
     * the token is null is used here; its bytes are never put into the JSON.
     */
    private static byte[] updateEntries(byte[] payload, String key, j_2 provider, byte[] token) throws JSONException {
        JSONObject jSONObject = null;
        if (payload != null) {
            int i = counterA + 5;
            counterB = i % 128;
            int i2 = i % 2;
            if (payload.length != 0) {
                jSONObject = new JSONObject(new String(payload, StandardCharsets.UTF_8));
                int i3 = counterB + 85;
                counterA = i3 % 128;
                int i4 = i3 % 2;
            }
        }
        if (jSONObject == null) {
            jSONObject = new JSONObject(String.format(decode(false, new int[0], "").intern(), decode(false, new int[0], "").intern()));
        }
        JSONArray jSONArray = jSONObject.getJSONArray(decode(false, new int[0], "").intern());
        int index = -1;
        // index stays -1 when no entry matches, and a later duplicate of key is never touched.
        for (int i5 = 0; i5 < jSONArray.length(); i5++) {
            if (key.equals(jSONArray.getJSONObject(i5).getString(decode(true, new int[0], "").intern()))) {
                index = i5;
                break;
            }
        }
        if (token == null) {
            if (index >= 0) {
                int i6 = counterB + 1;
                counterA = i6 % 128;
                int i7 = i6 % 2;
                jSONArray.remove(index);
            }
        } else if (index < 0) {
            JSONObject jSONObject3 = new JSONObject();
            jSONObject3.put(decode(true, new int[0], "").intern(), key);
            jSONObject3.put(decode(false, new int[0], "").intern(), provider);
            jSONArray.put(jSONObject3);
        } else {
            jSONArray.getJSONObject(index).put(decode(false, new int[0], "").intern(), provider);
            int i8 = counterA + 7;
            counterB = i8 % 128;
            boolean z2 = i8 % 2 != 0;
        }
        return jSONObject.toString().getBytes();
    }

    /**
     * Stores the raw token under templateName in the database, then records the name and provider
     * in the JSON index.
     */
    public static synchronized void saveEnrollment(String templateName, j_2 sessionProvider, byte[] token) throws JSONException, b_2 {
        int i = counterA + 37;
        counterB = i % 128;
        boolean z = i % 2 == 0;
        EnrollmentDatabase.getInstance(AppContextProvider.getInstance().getContext()).store(templateName, token);
        persistEntry(templateName, sessionProvider, token);
        if (z) {
            throw null;
        }
    }

    /** Records the enrolment under its name in the database, with no token yet ({@code ServerFetchTask}). */
    public static synchronized void store(String templateName) {
        // Stores an empty token so the name is present without data; the JSON index is not updated
        // here.
        EnrollmentDatabase.getInstance(AppContextProvider.getInstance().getContext()).store(templateName, new byte[0]);
    }

    static void initChars() {
        encodedChars = new char[]{};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable T is unchecked and erased, so a checked exception leaves
        // without a throws clause.
        throw (T) thrown;
    }
}
