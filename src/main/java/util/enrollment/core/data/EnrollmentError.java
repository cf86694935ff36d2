package util.enrollment.core.data;

import android.graphics.PointF;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import codec.DecodeState2;
import codec.SharedState;
import com.welrotec.mfs.fenlafen.mobilegateway.ErrorInfo;
import java.io.UnsupportedEncodingException;
import util.h.xy.logging.SecureLogger;
import util.auth.session.ErrorTrace;

public final class EnrollmentError implements ErrorInfo {
    // Rolling state advanced by the accessors; an odd or even value decides some branches.
    private static int cursor = 0;
    private static int step = 1;
    private static char[] textTable = new char[]{};
    private static int tableOffset = 124;
    private static char[] symbolTable = new char[]{};
    private static boolean useByteInput = true;
    private static boolean useCharInput = true;
    private Exception cause;
    private int errorCode;
    private com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError errorType;
    private String message;
    private int subCode;

    public EnrollmentError(com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError responseType, String str) {
        this(responseType, -1, -1, str, null);
    }

    // Decodes a string from the text table: optional mask, rotation, reversal and shift.
    private static String decodeText(boolean reverse, int[] layout, String mask) {
        String result;
        byte[] maskBytes;
        try {
            maskBytes = mask != null ? mask.getBytes("") : null;
        } catch (UnsupportedEncodingException ex) {
            throw rethrow(ex);
        }
        synchronized (SharedState.LOCK) {
            char previous;
            int start = layout[0];
            int count = layout[1];
            int shift = layout[2];
            int rotation = layout[3];
            char[] table = textTable;
            char[] chars = new char[count];
            System.arraycopy(table, start, chars, 0, count);
            if (maskBytes != null) {
                char[] unmasked = new char[count];
                SharedState.index = 0;
                previous = '\u0000';
                while (SharedState.index < count) {
                    if (maskBytes[SharedState.index] == (byte) 1) {
                        unmasked[SharedState.index] = (char) ((chars[SharedState.index] << 1) + 1 - previous);
                    } else {
                        unmasked[SharedState.index] = (char) ((chars[SharedState.index] << 1) - previous);
                    }
                    previous = unmasked[SharedState.index];
                    SharedState.index++;
                }
                chars = unmasked;
            }
            if (rotation > 0) {
                char[] copy = new char[count];
                System.arraycopy(chars, 0, copy, 0, count);
                System.arraycopy(copy, 0, chars, count - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, count - rotation);
            }
            if (reverse) {
                char[] reversed = new char[count];
                SharedState.index = 0;
                while (SharedState.index < count) {
                    reversed[SharedState.index] = chars[(count - SharedState.index) - 1];
                    SharedState.index++;
                }
                chars = reversed;
            }
            if (shift > 0) {
                SharedState.index = 0;
                while (SharedState.index < count) {
                    chars[SharedState.index] = (char) (chars[SharedState.index] - layout[2]);
                    SharedState.index++;
                }
            }
            result = new String(chars);
        }
        return result;
    }

    // Decodes a string by looking its codes up, last first, in the symbol table.
    private static String decodeTable(String input, int offset, int[] codes, String mask) {
        String result;
        byte[] maskBytes;
        try {
            maskBytes = mask != null ? mask.getBytes("") : null;
        } catch (UnsupportedEncodingException ex) {
            throw rethrow(ex);
        }
        char[] inputChars = input != null ? input.toCharArray() : null;
        synchronized (DecodeState2.lock) {
            char[] table = symbolTable;
            int position;
            if (useByteInput) {
                DecodeState2.length = maskBytes.length;
                char[] decoded = new char[DecodeState2.length];
                DecodeState2.index = 0;
                while (DecodeState2.index < DecodeState2.length) {
                    position = DecodeState2.index;
                    int last = DecodeState2.length - 1;
                    int current = DecodeState2.index;
                    decoded[position] = (char) (table[maskBytes[last - current] + offset] - tableOffset);
                    DecodeState2.index = current + 1;
                }
                result = new String(decoded);
            } else if (useCharInput) {
                DecodeState2.length = inputChars.length;
                char[] decoded = new char[DecodeState2.length];
                DecodeState2.index = 0;
                while (DecodeState2.index < DecodeState2.length) {
                    position = DecodeState2.index;
                    int last = DecodeState2.length - 1;
                    int current = DecodeState2.index;
                    decoded[position] = (char) (table[inputChars[last - current] - offset] - tableOffset);
                    DecodeState2.index = current + 1;
                }
                result = new String(decoded);
            } else {
                DecodeState2.length = codes.length;
                char[] decoded = new char[DecodeState2.length];
                DecodeState2.index = 0;
                while (DecodeState2.index < DecodeState2.length) {
                    position = DecodeState2.index;
                    int last = DecodeState2.length - 1;
                    int current = DecodeState2.index;
                    decoded[position] = (char) (table[codes[last - current] - offset] - tableOffset);
                    DecodeState2.index = current + 1;
                }
                result = new String(decoded);
            }
        }
        return result;
    }

    // Maps a server error name to its error type; an unknown name is read as a numeric server error code.
    private void mapErrorName(String errorString) {
        int errorIndex = -1;
        switch (errorString.hashCode()) {
            case 1537214:
                if (errorString.equals(decodeTable(null, 175 - AndroidCharacter.getMirror('0'), null, "").intern())) {
                    errorIndex = 8;
                    break;
                }
                break;
            case 1507423:
                if (errorString.equals(decodeTable(null, View.MeasureSpec.getSize(0) + 127, null, "").intern())) {
                    errorIndex = 0;
                    break;
                }
                break;
            case 1507424:
                if (errorString.equals(decodeText(false, new int[]{}, "").intern())) {
                    errorIndex = 1;
                    break;
                }
                break;
            case 1507425:
                if (errorString.equals(decodeText(false, new int[]{}, "").intern())) {
                    errorIndex = 2;
                    break;
                }
                break;
            case 1507426:
                if (errorString.equals(decodeTable(null, 127 - ExpandableListView.getPackedPositionType(0), null, "").intern())) {
                    cursor = (step + 73) % 128;
                    errorIndex = 3;
                    break;
                }
                break;
            case 1507427:
                if (errorString.equals(decodeTable(null, 127 - KeyEvent.normalizeMetaState(0), null, "").intern())) {
                    errorIndex = 4;
                    break;
                }
                break;
            case 1507428:
                if (errorString.equals(decodeText(false, new int[]{}, "").intern())) {
                    errorIndex = 5;
                    break;
                }
                break;
            case 1507429:
                if (errorString.equals(decodeTable(null, 126 - TextUtils.lastIndexOf("", '0'), null, "").intern())) {
                    step = (cursor + 15) % 128;
                    errorIndex = 6;
                    break;
                }
                break;
            case 1507430:
                if (errorString.equals(decodeTable(null, View.MeasureSpec.getSize(0) + 127, null, "").intern())) {
                    errorIndex = 7;
                    break;
                }
                break;
            case 1567006:
                if (errorString.equals(decodeText(false, new int[]{}, "").intern())) {
                    cursor = (step + 111) % 128;
                    errorIndex = 9;
                    break;
                }
                break;
            case 1567007:
                if (errorString.equals(decodeTable(null, 127 - View.getDefaultSize(0, 0), null, "").intern())) {
                    errorIndex = 10;
                    break;
                }
                break;
            case 1656378:
                if (errorString.equals(decodeText(true, new int[]{}, "").intern())) {
                    cursor = (step + 111) % 128;
                    errorIndex = 12;
                    break;
                }
                break;
            case 1656379:
                if (errorString.equals(decodeText(true, new int[]{}, "").intern())) {
                    cursor = (step + 93) % 128;
                    errorIndex = cursor % 2 != 0 ? 34 : 13;
                    break;
                }
                break;
            case 1656380:
                if (errorString.equals(decodeTable(null, (ViewConfiguration.getEdgeSlop() >> 16) + 127, null, "").intern())) {
                    errorIndex = 14;
                    break;
                }
                break;
            case 1656381:
                if (errorString.equals(decodeTable(null, 127 - (android.os.Process.getThreadPriority(0) + 20 >> 6), null, "").intern())) {
                    cursor = (step + 33) % 128;
                    errorIndex = 15;
                    break;
                }
                break;
            case 1745751:
                if (errorString.equals(decodeText(true, new int[]{}, "").intern())) {
                    errorIndex = 16;
                    break;
                }
                break;
            case 1745752:
                if (errorString.equals(decodeText(true, new int[]{}, "").intern())) {
                    errorIndex = 17;
                    break;
                }
                break;
            case 1745753:
                if (errorString.equals(decodeTable(null, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127, null, "").intern())) {
                    errorIndex = 18;
                    break;
                }
                break;
            case 1745754:
                if (errorString.equals(decodeText(true, new int[]{}, "").intern())) {
                    errorIndex = 19;
                    break;
                }
                break;
            case 1745755:
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (errorString.equals(decodeTable(null, 128 - (globalActionKeyTimeout < 0 ? -1 : globalActionKeyTimeout == 0 ? 0 : 1), null, "").intern())) {
                    errorIndex = 20;
                    break;
                }
                break;
            case 1745756:
                if (errorString.equals(decodeText(true, new int[]{}, "").intern())) {
                    errorIndex = 21;
                    break;
                }
                break;
            case 1745757:
                if (errorString.equals(decodeText(false, new int[]{}, "").intern())) {
                    errorIndex = 22;
                    break;
                }
                break;
            case 1745758:
                if (errorString.equals(decodeText(false, new int[]{}, "").intern())) {
                    errorIndex = 23;
                    break;
                }
                break;
            case 1745759:
                if (errorString.equals(decodeText(true, new int[]{}, "").intern())) {
                    errorIndex = 24;
                    break;
                }
                break;
            case 1745760:
                if (errorString.equals(decodeTable(null, (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1)) + 127, null, "").intern())) {
                    step = (cursor + 71) % 128;
                    errorIndex = 25;
                    break;
                }
                break;
            case 1745782:
                if (errorString.equals(decodeText(true, new int[]{}, "").intern())) {
                    errorIndex = 26;
                    break;
                }
                break;
            case 1745783:
                if (errorString.equals(decodeTable(null, 175 - AndroidCharacter.getMirror('0'), null, "").intern())) {
                    errorIndex = 27;
                    break;
                }
                break;
            case 1745784:
                if (errorString.equals(decodeText(false, new int[]{}, "").intern())) {
                    errorIndex = 28;
                    break;
                }
                break;
            case 47653683:
                if (errorString.equals(decodeText(true, new int[]{}, "").intern())) {
                    errorIndex = 29;
                    break;
                }
                break;
            case 47653684:
                if (errorString.equals(decodeText(true, new int[]{}, "").intern())) {
                    errorIndex = 30;
                    break;
                }
                break;
            case 47653685:
                if (errorString.equals(decodeText(true, new int[]{}, "").intern())) {
                    errorIndex = 31;
                    break;
                }
                break;
            case 434844702:
                if (errorString.equals(decodeText(true, new int[]{}, "").intern())) {
                    errorIndex = 32;
                    break;
                }
                break;
            case 1626587:
                if (errorString.equals(decodeText(true, new int[]{}, "").intern())) {
                    errorIndex = 11;
                    break;
                }
                break;
        }
        switch (errorIndex) {
            case 0:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.FPAN_NOT_ELIGIBLE;
                return;
            case 1:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.UNKNOWN_BIN;
                return;
            case 2:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.UNKNOWN_CARD_PRODUCT;
                return;
            case 3:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.CARD_PRODUCT_NOT_SUPPORTED;
                return;
            case 4:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.INCORRECT_CVV;
                return;
            case 5:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.CARD_ALREADY_PROVISIONED_IN_WALLET;
                return;
            case 6:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.DEVICE_NOT_ELIGIBLE;
                return;
            case 7:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.INVALID_CARD_DATA;
                return;
            case 8:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.RESOURCE_NOT_FOUND;
                return;
            case 9:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.INCORRECT_AUTHENTICATION_TOKEN;
                return;
            case 10:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.CARD_PROVISIONING_COUNT_EXCEEDED;
                return;
            case 11:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.UNKONOWN_IDV_METHOD;
                return;
            case 12:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.INCORRECT_OTP;
                return;
            case 13:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.INCORRECT_OTP_MAX_TRY_EXCEEDED;
                return;
            case 14:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.OTP_EXPIRED;
                return;
            case 15:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.IDV_METHOD_NOT_AVAILABLE;
                return;
            case 16:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.UNEXPECTED_INTERNAL_ERROR;
                return;
            case 17:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.EXTERNAL_SYSTEM_UNAVAILABLE;
                return;
            case 18:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.UNKNOWN_WALLET_PROVIDER_ID;
                return;
            case 19:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.UNKNOWN_WALLET_ID;
                return;
            case 20:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.UNKNOWN_DIGITAL_CARD_ID;
                return;
            case 21:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.UNKNOWN_CORRELATION_ID;
                return;
            case 22:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.CARD_STATE_DOES_NOT_ALLOW_REQUESTED_OPERATION;
                return;
            case 23:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.OPERATION_ALREADY_ONGOING;
                return;
            case 24:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.OPERATION_FAILED;
                return;
            case 25:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.UNKNOWN_DEVICE_ID;
                return;
            case 26:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.MISSING_REQUIRED_PARAMETER;
                return;
            case 27:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.UNKNOWN_ISSUER_ID;
                return;
            case 28:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.UNKNOWN_CARD_ID;
                return;
            case 29:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.INVALID_ASSET_TYPE;
                return;
            case 30:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.INVALID_ASSET_VERSION;
                return;
            case 31:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.ASSET_NOT_AVAILABLE;
                return;
            case 32:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.INTERNAL_ERROR;
                return;
            default:
                this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.SERVER_ERROR;
                try {
                    this.errorCode = Integer.parseInt(errorString);
                    return;
                } catch (NumberFormatException e) {
                    this.errorType = com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.INTERNAL_ERROR;
                    return;
                }
        }
    }

    public EnrollmentError(com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError responseType, int subCodeParam, String message) {
        this(responseType, -1, subCodeParam, message, null);
    }

    public EnrollmentError(String errorString, String messageParam) {
        this(com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.INTERNAL_ERROR, -1, -1, messageParam, null);
        mapErrorName(errorString);
    }

    public EnrollmentError(String errorString, int subCodeParam, String messageParam) {
        this(com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.INTERNAL_ERROR, -1, subCodeParam, messageParam, null);
        mapErrorName(errorString);
    }

    public EnrollmentError(com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError responseType, int statusCode, int subCodeParam, String message, Exception e) {
        this.errorType = responseType;
        this.errorCode = statusCode;
        this.subCode = subCodeParam;
        this.message = message;
        this.cause = e;
        SecureLogger.logError(decodeText(true, new int[]{}, "").intern(), message + decodeTable(null, 127 - TextUtils.indexOf("", "", 0, 0), null, "").intern() + responseType + decodeTable(null, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 127, null, "").intern() + subCodeParam + decodeTable(null, View.resolveSize(0, 0) + 127, null, "").intern() + ErrorTrace.stackTraceOf(this.cause));
    }

    @Override
    public final int getErrorCode() {
        int start = step;
        cursor = (start + 3) % 128;
        if (cursor % 2 == 0) {
            int code = this.subCode;
            cursor = (start + 119) % 128;
            return code;
        }
        throw new NullPointerException();
    }

    @Override
    public final Exception getException() {
        step = (cursor + 83) % 128;
        Exception exception = this.cause;
        cursor = (step + 79) % 128;
        return exception;
    }

    @Override
    public final com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError getResponse() {
        step = (cursor + 31) % 128;
        if (step % 2 != 0) {
            com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError type = this.errorType;
            cursor = (step + 97) % 128;
            return type;
        }
        throw new NullPointerException();
    }

    @Override
    public final int getStatus() {
        cursor = (step + 63) % 128;
        int i = this.errorCode;
        step = (cursor + 61) % 128;
        return i;
    }

    @Override
    public final String getMessage() {
        cursor = (step + 109) % 128;
        if ((cursor % 2 == 0 ? '\\' : '/') != '/') {
            return this.message;
        }
        return this.message;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
