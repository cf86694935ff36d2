package app.locale;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Locale utils
 */

public class LocaleUtils {
    private static final String KOREA_CODE = "KR";


    private static String getCountry(Context context) {
        // Lowercased with the default locale, which can change letters in some locales, for
        // example Turkish dotless i.
        return context.getResources().getConfiguration().locale.getCountry().toLowerCase(Locale.getDefault());
    }

    private static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage().toLowerCase(Locale.getDefault());
    }

    /**
     * Get locale tag
     */
    public static String getLocaleTag(Context context) {
        String script = getScript(context);
        String language = getLanguage(context);
        // The country is upper-cased again for tags, for example "en-US".
        String country = getCountry(context).toUpperCase(Locale.getDefault());

        // A Locale with no script returns an empty string, so the tag omits that part; with a
        // script it reads like "zh-Hant-TW".
        if (TextUtils.isEmpty(script)) {
            return language + "-" + country;
        } else {
            return language + "-" + script + "-" + country;
        }
    }

    /**
     * Get language tag with or without script included
     */
    public static String getLanguageTag(Context context) {
        String script = getScript(context);
        String language = getLanguage(context);

        if (TextUtils.isEmpty(script)) {
            return language;
        } else {
            return language + "-" + script;
        }
    }

    /**
     * Get locale tag split by underscore
     */
    public static String getLocaleUnderscoreTag(Context context) {
        String script = getScript(context);
        String language = getLanguage(context);
        String country = getCountry(context).toUpperCase(Locale.getDefault());

        if (TextUtils.isEmpty(script)) {
            return language + "_" + country;
        } else {
            return language + "_" + script + "_" + country;
        }
    }

    private static String getScript(Context context) {
        return context.getResources().getConfiguration().locale.getScript();
    }


    /**
     * The region checks use the configured country code, not the device locale.
     */
    public static boolean isRegionA() {
        return ISUserInfoCallback.checkRegionA(ConfigDecryptor.getCountryCode());
    }


    public static boolean isRegionB() {
        return ISUserInfoCallback.checkRegionB(ConfigDecryptor.getCountryCode());
    }



    public static boolean isRegionC() {
        return ISUserInfoCallback.checkRegionC(ConfigDecryptor.getCountryCode());
    }

    public static boolean isKoreaLocale() {
        // Locale.ENGLISH keeps the upper-casing fixed across device locales; a null code throws.
        return TextUtils.equals(ConfigDecryptor.getCountryCode().toUpperCase(Locale.ENGLISH), KOREA_CODE);
    }

    public static boolean isKorea(String countryCode) {
        // The caller must pass a non-null code.
        return TextUtils.equals(countryCode.toUpperCase(Locale.ENGLISH), KOREA_CODE);
    }


    public static boolean isRegionD() {
        return ISUserInfoCallback.checkRegionD(ConfigDecryptor.getCountryCode());
    }

    public static boolean isRegionE() {
        // True when either region A or region D matches.
        return ISUserInfoCallback.checkRegionA(ConfigDecryptor.getCountryCode()) || ISUserInfoCallback.checkRegionD(ConfigDecryptor.getCountryCode());
    }
}
