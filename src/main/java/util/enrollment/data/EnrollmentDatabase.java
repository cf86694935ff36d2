package util.enrollment.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * The enrolment store's storage, written from its callers ({@link EnrollmentStore2}): the list of enrolments as
 * one blob ({@link #load}, {@link #save}) and each enrolment's token under its template name ({@link #store},
 * {@link #remove}), kept in the app's private preferences.
 */
public final class EnrollmentDatabase {
    private static final String PREFS = "enrollment_database";
    private static final String LIST = "enrollments";
    private static final String TOKEN = "token.";
    private static EnrollmentDatabase instance;

    private final SharedPreferences prefs;

    private EnrollmentDatabase(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized EnrollmentDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new EnrollmentDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public byte[] load() {
        return read(LIST);
    }

    public void save(byte[] data) {
        write(LIST, data);
    }

    public void store(String templateName, byte[] token) {
        write(TOKEN + templateName, token);
    }

    public void remove(String templateName) {
        prefs.edit().remove(TOKEN + templateName).apply();
    }

    private byte[] read(String key) {
        String value = prefs.getString(key, null);
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }

    private void write(String key, byte[] data) {
        prefs.edit().putString(key, data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP)).apply();
    }
}
