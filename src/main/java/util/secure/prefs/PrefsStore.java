/*
 * Stores a credential value in private Android SharedPreferences and reads it back to choose a
 * PaymentExperience. saveCredentials writes the encoded bytes under a fixed encoded key, commits,
 * logs the value, and then reads it back through getDefaultExperienceMode. Both readers fetch the
 * same key, pass it through ByteCodec.decode, and compare the text with fixed strings to pick a
 * mode. getExperienceMode tests one more string than getDefaultExperienceMode and lets the caller
 * pick its fallback, and clearPrefs empties the whole preferences file.
 */
package util.secure.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrotec.mfs.fenlafen.payment.experience.PaymentExperience;
import common.SharedState;
import util.auth.session.ByteCodec;
import util.h.xy.logging.SecureLogger;

public class PrefsStore {

    private static char[] charTable;

    // obfuscation counters
    private static int counter = 1;

    private static final String packageName = PrefsStore.class.getName();

    /**
     * Public and mutable, so any code can change which preferences file every method here reads
     * and writes.
     */
    public static String prefsName;

    /**
     * Passed through ByteCodec.encode on each access, so the save method and both readers look up
     * the same entry.
     */
    private static final byte[] prefsKey;

    private static int index;

    static {
        PrefsStore.initCharTable();
        // Must be set here before any method runs, because each method opens its preferences with
        // getSharedPreferences(prefsName, ...).
        prefsName = decodeString(true, new int[]{}, "").intern(); // Shared preferences name
        prefsKey = new byte[]{};
        int f = counter + 1;
        index = f % 128;
        int i = f % 2;
    }

    // Rebuilds an obfuscated string from the character table
    private static String decodeString(boolean reverse, int[] params, String mask) {
        // Uses the same steps as TimeoutConfig.decodeString: copy from charTable, then mask
        // mixing, rotation, reversal and shift, all under SharedState.lock because the loop index
        // is the shared SharedState.cursor field.
        try {
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            String result;
            synchronized (SharedState.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = PrefsStore.charTable;
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (maskBytes != null) {
                    char[] mixed = new char[length];
                    SharedState.cursor = 0;
                    char previous = '\0';
                    while (true) {
                        int pos = SharedState.cursor;
                        if (pos >= length) {
                            break;
                        }
                        if (maskBytes[pos] == 1) {
                            mixed[pos] = (char) ((chars[pos] << 1) + 1 - previous);
                        } else {
                            mixed[pos] = (char) ((chars[pos] << 1) - previous);
                        }
                        previous = mixed[pos];
                        pos++;
                        SharedState.cursor = pos;
                    }
                    chars = mixed;
                }
                // Each step works on the output of the one before, so the order matters. For
                // example, "abc" rotated by 1 then reversed gives "acb", while reversed first then
                // rotated gives "bac".
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int tail = length - rotation;
                    System.arraycopy(copy, 0, chars, tail, rotation);
                    System.arraycopy(copy, rotation, chars, 0, tail);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    SharedState.cursor = 0;
                    while (true) {
                        int pos = SharedState.cursor;
                        if (pos >= length) {
                            break;
                        }
                        reversed[pos] = chars[length - pos - 1];
                        pos++;
                        SharedState.cursor = pos;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    SharedState.cursor = 0;
                    while (true) {
                        int pos = SharedState.cursor;
                        if (pos >= length) {
                            break;
                        }
                        chars[pos] -= params[2];
                        pos++;
                        SharedState.cursor = pos;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Save Credentials to shared preferences
    public static void saveCredentials(Context context, byte[] credentials) {
        int f = index;
        int f_1 = f + 23;
        counter = f_1 % 128;
        int i = f_1 % 2;

        ByteCodec.encode(credentials);
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The key is the encoded prefsKey and the value is the encoded credentials; the readers
        // turn the stored value back into bytes with ByteCodec.decode.
        editor.putString(ByteCodec.encode(prefsKey), ByteCodec.encode(credentials));
        // commit writes to disk before returning, unlike the apply call in clearPrefs, which
        // writes in the background.
        editor.commit();

        // The credential value goes to SecureLogger in its encoded form.
        SecureLogger.logInfo(decodeString(false, new int[]{}, "").intern(), ByteCodec.encode(credentials));

        PrefsStore.getDefaultExperienceMode(context);
        int f_2 = index + 47;
        counter = f_2 % 128;
        int i_1 = f_2 % 2;
    }

    // Maps the stored value to a payment experience; an unknown value gives
    // TWO_TAP_ALWAYS when individualCard is set, else ONE_TAP_REQUIRES_SDK_INITIALIZED
    public static PaymentExperience getExperienceMode(Context context, boolean individualCard) {
        int f = index;
        int f_1 = f + 75;
        counter = f_1 % 128;
        int i = f_1 % 2;

        // Stays null when ByteCodec.decode returns null, so the caller then gets null instead of a
        // fallback mode.
        PaymentExperience experienceMode = null;
        SharedPreferences pref = context.getSharedPreferences(prefsName, 0);
        // A missing key yields the empty string, which goes through ByteCodec.decode like any
        // stored value.
        String creds = pref.getString(ByteCodec.encode(prefsKey), "");
        byte[] bytes = ByteCodec.decode(creds);

        // choose the experience based on the stored value
        if (bytes != null) {
            // new String(bytes) uses the platform default charset, which is UTF-8 on Android.
            String credVTXSTring = new String(bytes);
            // -1 means no match and leads to the default branch; the strings are tested in order,
            // so the first equal one wins.
            int credentialI = -1;

            if (credVTXSTring.equals(decodeString(true, new int[]{}, "").intern())) {
                credentialI = 0;
            } else if (credVTXSTring.equals(decodeString(true, new int[]{}, "").intern())) {
                int f_4 = index;
                int f_5 = f_4 + 85;
                counter = f_5 % 128;
                int i_1 = f_5 % 2;
                credentialI = 1;
            } else if (credVTXSTring.equals(decodeString(true, new int[]{}, "").intern())) {
                int f_6 = counter;
                int f_7 = f_6 + 5;
                index = f_7 % 128;
                int i_2 = f_7 % 2;
                credentialI = 2;
            }

            switch (credentialI) {
                case 0:
                    experienceMode = PaymentExperience.ONE_TAP_ENABLED;
                    break;
                case 1:
                    experienceMode = PaymentExperience.TWO_TAP_ALWAYS;
                    break;
                case 2:
                    experienceMode = PaymentExperience.ONE_TAP_REQUIRES_SDK_INITIALIZED;
                    break;
                default:
                    // For example, stored text that matches none of the three strings gives
                    // TWO_TAP_ALWAYS when individualCard is true and
                    // ONE_TAP_REQUIRES_SDK_INITIALIZED when it is false.
                    if (individualCard) {
                        int f_8 = index + 71;
                        counter = f_8 % 128;
                        int i_3 = f_8 % 2;

                        experienceMode = PaymentExperience.TWO_TAP_ALWAYS;
                    } else {
                        experienceMode = PaymentExperience.ONE_TAP_REQUIRES_SDK_INITIALIZED;
                    }
                    break;
            }
        }

        return experienceMode;
    }


    // Maps the stored value to a payment experience; an unknown value gives ONE_TAP_REQUIRES_SDK_INITIALIZED
    public static PaymentExperience getDefaultExperienceMode(Context context) {
        // Returns null only when decode gives null; otherwise the default branch guarantees a
        // mode.
        PaymentExperience defaultExperience = null;
        SharedPreferences pref = context.getSharedPreferences(prefsName, 0);
        String creds = pref.getString(ByteCodec.encode(prefsKey), "");

        byte[] bytes = ByteCodec.decode(creds);

        if (bytes != null) {

            String credVTXSTring = new String(bytes);
            int credentialI = -1;

            // Only two strings are tested here, against three in getExperienceMode; any other text
            // takes the default branch.
            if (credVTXSTring.equals(decodeString(true, new int[]{}, "").intern())) {
                credentialI = 0;
            } else if (credVTXSTring.equals(decodeString(true, new int[]{}, "").intern())) {
                int f_6 = index;
                int f_7 = f_6 + 1;
                counter = f_7 % 128;
                int i = f_7 % 2;
                credentialI = 1;
            }

            switch (credentialI) {
                case 0:
                    defaultExperience = PaymentExperience.ONE_TAP_ENABLED;
                    break;
                case 1:
                    defaultExperience = PaymentExperience.TWO_TAP_ALWAYS;
                    int f_9 = index;
                    int f_10 = f_9 + 67;
                    counter = f_10 % 128;
                    int i_1 = f_10 % 2;
                    break;

                default:
                    defaultExperience = PaymentExperience.ONE_TAP_REQUIRES_SDK_INITIALIZED;
                    break;
            }
        }
        return defaultExperience;
    }

    // Remove all stored preferences
    public static void clearPrefs(Context context) {
        int i = counter + 113;
        index = i % 128;
        int i_1 = i % 2;

        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // clear removes every entry in the prefsName file, not only the credential key, and apply
        // reports no failure to the caller.
        editor.clear();
        editor.apply();
        int g = counter + 105;
        index = g % 128;
        int g_1 = g % 2;
    }

    static void initCharTable() {
        charTable = new char[]{};
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
