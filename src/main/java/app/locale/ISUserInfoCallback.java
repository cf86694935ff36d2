package app.locale;

/**
 * Written from its caller (LocaleUtils): whether a country code lies in one of the regions A to D. No file
 * names the countries of a region, so no code is in any.
 */
final class ISUserInfoCallback {
    private ISUserInfoCallback() {
    }

    static boolean checkRegionA(String countryCode) {
        return false;
    }

    static boolean checkRegionB(String countryCode) {
        return false;
    }

    static boolean checkRegionC(String countryCode) {
        return false;
    }

    static boolean checkRegionD(String countryCode) {
        return false;
    }
}
