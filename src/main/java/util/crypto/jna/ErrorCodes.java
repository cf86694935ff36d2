package util.crypto.jna;

/**
 * Return codes of the native security library, with the members that {@code app.state.StatusResolver} and
 * {@code NativeLoader} read. Written from those callers: no file shows the native values, so each code is read
 * plainly as the number its name gives (ERROR_800 is 800), OK as 0 and OK_UNVERIFIED as 1; the README says so.
 */
public enum ErrorCodes {
    OK(0),
    OK_UNVERIFIED(1),
    ERROR_111(111),
    ERROR_800(800),
    ERROR_801(801),
    ERROR_802(802),
    ERROR_803(803),
    ERROR_804(804),
    ERROR_805(805),
    ERROR_806(806),
    ERROR_807(807);

    private final int code;

    ErrorCodes(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
