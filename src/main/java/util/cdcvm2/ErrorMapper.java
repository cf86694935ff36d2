/*
 * Converts failure reports from API results, SDK results, gateway faults and response or SDK
 * exceptions into e_2 exceptions. Each e_2 carries an e_2.a_2 category, a wrapped Exception and,
 * for most sources, the ordinal of the source's error enum. Each public from method picks a
 * category, either fixed, from categoryOf for payment statuses, or adjusted by refineCategory for
 * numeric codes. It then joins the source's fields into one message, with separators taken from
 * decryptString and detail maps flattened by formatDetails or formatStringDetails. All methods
 * share the static counters sequenceA and sequenceB, which they advance modulo 128, and the parity
 * of each sum selects the path taken; decryptString also shares PairCounter's fields under
 * PairCounter.lock.
 */
package util.cdcvm2;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import api.ApiResult;

import app.errors.ResponseException;

import com.welrotec.mfs.fenlafen.exception.c_2;
import com.welrotec.mfs.fenlafen.exception.d_2;
import com.welrotec.mfs.fenlafen.mobilegateway.ErrorInfo;
import com.welrotec.mfs.fenlafen.mobilegateway.exception.GatewayException;
import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError;
import com.welrotec.mfs.fenlafen.payment.PaymentStatus;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkErrorCode;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkResult;

import com.galtador.welrotec.payment.e_2;

import java.util.Iterator;
import java.util.Map;

import sdk.error.CommonError;
import sdk.error.ConnectionResult2;
import sdk.error.ErrorCategory;
import sdk.error.OperationResult;
import sdk.error.SdkError;

import util.adapter.PairCounter;

public final class ErrorMapper {
    /**
     * Shared counter kept in the range 0 to 127. A method adds a constant to one counter, stores
     * the sum modulo 128 in the other, and tests the sum's parity to pick a branch. Example: with
     * sequenceA at 0, fromResult computes 9, stores 9 in sequenceB and, since 9 is odd, takes its
     * main path.
     */
    private static int sequenceA = 0;

    /**
     * Partner of sequenceA; both are static and unsynchronized, so every caller on every thread
     * moves the same pair.
     */
    private static int sequenceB = 1;
    /**
     * Character table read by decryptString; each decoded char is one entry of this table minus
     * cipherKey.
     */
    public static char[] cipherChars = {};
    /**
     * When true, decryptString decodes the bytes of its str argument; when false, useSecondTable
     * decides between th and iArr.
     */
    public static boolean useFirstTable = true;
    public static boolean useSecondTable = true;
    /**
     * Subtracted from every char looked up in cipherChars during decoding.
     */
    public static int cipherKey = 213;

    /**
     * Maps an ApiResult to an e_2 of category y. The message is the error code, a separator, the
     * message, a separator and the String-valued details, and the result's cause is kept. Unlike
     * most mappers here, it passes no ordinal to e_2.
     */
    public static e_2 fromResult(ApiResult apiResult) {
        int i = sequenceA + 9;
        sequenceB = i % 128;
        if (i % 2 != 0) {
            if (apiResult.isSuccessful()) {
                int i2 = sequenceB + 45;
                sequenceA = i2 % 128;
                if (i2 % 2 != 0) {
                    try {
                        int i3 = 10 / 0;
                        return null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // A successful result has nothing to map, so this path returns null, and callers
                // must check for null before using the value.
                return null;
            }
            // Every failed ApiResult gets category y; what distinguishes one failure from another
            // lives only in the message text.
            e_2.a_2 errorCode = e_2.a_2.y;
            StringBuilder sb = new StringBuilder();
            sb.append(apiResult.getErrorCode());
            Object[] objArr = new Object[1];
            // decryptString returns its string through objArr[0]. The offset argument is computed
            // from a platform call and sets where lookups into cipherChars land.
            decryptString(null, null, "", (byte) KeyEvent.getModifierMetaStateMask() + 128, objArr);
            sb.append(((String) objArr[0]).intern());
            sb.append(apiResult.getMessage());
            float minVolume = AudioTrack.getMinVolume();
            Object[] objArr2 = new Object[1];
            decryptString(null, null, "", (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1) + 127, objArr2);
            sb.append(((String) objArr2[0]).intern());
            // formatDetails gives an empty string for null details, so the message still ends with
            // the second separator.
            sb.append(formatDetails(apiResult.getDetails()));
            // Chaining the result's cause keeps the underlying stack trace reachable from the e_2.
            Exception exc = new Exception(sb.toString(), apiResult.getCause());
            e_2 cardException = new e_2(errorCode, exc);
            int i3 = sequenceB + 123;
            sequenceA = i3 % 128;
            if (i3 % 2 == 0) {
                return cardException;
            }
            try {
                Object obj = null;
                obj.hashCode();
                return cardException;
            } catch (Throwable th2) {
                throw th2;
            }
        }
        apiResult.isSuccessful();
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Maps an OperationResult failure to category K0 in every case. The message is the code, a
     * separator, the message, a separator and the details, the SdkResult's throwable becomes the
     * cause, and the error code's ordinal is passed to e_2.
     */
    public static e_2 fromOperationError(SdkResult<OperationResult> sdkResult) {
        e_2.a_2 errorCode = e_2.a_2.K0;
        StringBuilder sb = new StringBuilder();
        sb.append(sdkResult.getErrorCode());
        Object[] objArr = new Object[1];
        decryptString(null, null, "", Color.rgb(0, 0, 0) + 16777343, objArr);
        sb.append(((String) objArr[0]).intern());
        sb.append(sdkResult.getMessage());
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] objArr2 = new Object[1];
        decryptString(null, null, "", 127 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), objArr2);
        sb.append(((String) objArr2[0]).intern());
        sb.append(formatDetails(sdkResult.getDetails()));
        Exception exc = new Exception(sb.toString(), sdkResult.getThrowable());
        e_2 cardException = new e_2(errorCode, exc, sdkResult.getErrorCode().ordinal());
        // The counter is advanced only to keep the shared sequence moving; the parity computed
        // here decides nothing.
        int i = sequenceA + 35;
        sequenceB = i % 128;
        int i2 = i % 2;
        return cardException;
    }

    /**
     * Builds an e_2 from a bare PaymentStatus, with its category chosen by categoryOf. The message
     * is a decoded prefix followed by the status's toString, there is no cause, and the status
     * ordinal is passed along.
     */
    public static e_2 fromCardError(PaymentStatus paymentStatus) {
        e_2.a_2 categoryOf = categoryOf(paymentStatus);
        StringBuilder sb = new StringBuilder();
        Object[] objArr = new Object[1];
        decryptString(null, null, "", Color.red(0) + 127, objArr);
        sb.append(((String) objArr[0]).intern());
        sb.append(paymentStatus);
        Exception exc = new Exception(sb.toString());
        e_2 cardException = new e_2(categoryOf, exc, paymentStatus.ordinal());
        int i = sequenceB + 59;
        sequenceA = i % 128;
        if (i % 2 != 0) {
            try {
                int i2 = 9 / 0;
                return cardException;
            } catch (Throwable th) {
                throw th;
            }
        }
        return cardException;
    }

    /**
     * Maps a ResponseException. The response enum picks a base category, refineCategory may
     * replace it based on the sub-code, and the message lists response, sub-code, status code,
     * detail message and headers.
     */
    public static e_2 fromResponseException(ResponseException responseException) {
        int i = sequenceB + 5;
        sequenceA = i % 128;
        if (i % 2 == 0) {
            e_2.a_2 errorCode2 = e_2.a_2.y;
            // The 11/59 ternary is an equality test on DEVICE_SUSPICIOUS. That response maps to g,
            // WSE_STORAGE_ACCESS_ERROR maps to z, and anything else keeps y.
            if ((responseException.getResponse() == ErrorCategory.DEVICE_SUSPICIOUS ? 11 : 59) != 11) {
                if (responseException.getResponse() == ErrorCategory.WSE_STORAGE_ACCESS_ERROR) {
                    errorCode2 = e_2.a_2.z;
                }
            } else {
                errorCode2 = e_2.a_2.g;
            }
            // refineCategory runs after the response check, so it can override even g. On its main
            // path, a DEVICE_SUSPICIOUS response with sub-code 581 ends up as z.
            e_2.a_2 refineCategory = refineCategory(responseException.getSubCode(), errorCode2);
            StringBuilder sb = new StringBuilder();
            sb.append(responseException.getResponse());
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] objArr = new Object[1];
            decryptString(null, null, "", 128 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), objArr);
            sb.append(((String) objArr[0]).intern());
            sb.append(responseException.getSubCode());
            Object[] objArr2 = new Object[1];
            decryptString(null, null, "", TextUtils.indexOf("", '0', 0, 0) + 128, objArr2);
            sb.append(((String) objArr2[0]).intern());
            sb.append(responseException.getStatusCode());
            Object[] objArr3 = new Object[1];
            decryptString(null, null, "", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 127, objArr3);
            sb.append(((String) objArr3[0]).intern());
            sb.append(responseException.getDetailMessage());
            Object[] objArr4 = new Object[1];
            decryptString(null, null, "", 127 - (ViewConfiguration.getWindowTouchSlop() >> 8), objArr4);
            sb.append(((String) objArr4[0]).intern());
            // Headers go through formatStringDetails, which includes every entry, not only
            // String-valued ones.
            sb.append(formatStringDetails(responseException.getHeaders()));
            // The ResponseException itself becomes the cause, so callers can still reach its full
            // fields through getCause.
            Exception exc = new Exception(sb.toString(), responseException);
            // The ordinal comes from the ErrorCategory response, not from the refined e_2.a_2
            // category.
            e_2 cardException = new e_2(refineCategory, exc, responseException.getResponse().ordinal());
            int i2 = sequenceA + 75;
            sequenceB = i2 % 128;
            if (i2 % 2 != 0) {
                return cardException;
            }
            try {
                int i3 = 84 / 0;
                return cardException;
            } catch (Throwable th2) {
                throw th2;
            }
        }
        e_2.a_2 errorCode = e_2.a_2.y;
        responseException.getResponse();
        ErrorCategory errorCategory = ErrorCategory.DEVICE_SUSPICIOUS;
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Flattens a detail map into repeated key, separator, value, separator text in the map's
     * iteration order. Entries whose value is not a String are skipped, and a null map yields an
     * empty string.
     */
    private static String formatDetails(Map<String, Object> map) {
        int i = sequenceA + 123;
        sequenceB = i % 128;
        int i2 = i % 2;
        String str = "";
        if (map != null) {
            Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                int i3 = sequenceA + 51;
                sequenceB = i3 % 128;
                if (i3 % 2 != 0) {
                    Map.Entry<String, Object> entry = iterator.next();
                    // Non-String values, such as numbers or nested maps, are silently left out of
                    // the message.
                    if (entry.getValue() instanceof String) {
                        String str3 = (String) entry.getValue();
                        StringBuilder sb = new StringBuilder();
                        sb.append(str);
                        sb.append(entry.getKey());
                        Object[] objArr = new Object[1];
                        decryptString(null, null, "", View.getDefaultSize(0, 0) + 127, objArr);
                        sb.append(((String) objArr[0]).intern());
                        sb.append(str3);
                        Object[] objArr2 = new Object[1];
                        decryptString(null, null, "", 127 - (ViewConfiguration.getKeyRepeatDelay() >> 16), objArr2);
                        sb.append(((String) objArr2[0]).intern());
                        // The running text is rebuilt for each kept entry, so the result grows in
                        // the same order the iterator yields entries.
                        str = sb.toString();
                    }
                    continue;
                }
                boolean isString = iterator.next().getValue() instanceof String;
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return str;
        }
        int i3 = sequenceA + 57;
        sequenceB = i3 % 128;
        int i4 = i3 % 2;
        return "";
    }

    /**
     * Maps a gateway ErrorInfo. The category defaults to D and becomes g for DEVICE_SUSPICIOUS,
     * and the message is response, error code, status and message, with no detail map. The
     * ErrorInfo's exception is the cause, and the response ordinal is passed along.
     */
    public static e_2 fromGatewayFault(ErrorInfo errorInfo) {
        int i = sequenceA + 111;
        sequenceB = i % 128;
        if (i % 2 != 0) {
            e_2.a_2 errorCode2 = e_2.a_2.D;
            if (errorInfo.getResponse() == EnrollmentError.DEVICE_SUSPICIOUS) {
                errorCode2 = e_2.a_2.g;
                int i2 = sequenceA + 103;
                sequenceB = i2 % 128;
                int i3 = i2 % 2;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(errorInfo.getResponse());
            Object[] objArr = new Object[1];
            decryptString(null, null, "", 127 - View.MeasureSpec.getSize(0), objArr);
            sb.append(((String) objArr[0]).intern());
            sb.append(errorInfo.getErrorCode());
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            Object[] objArr2 = new Object[1];
            decryptString(null, null, "", 126 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), objArr2);
            sb.append(((String) objArr2[0]).intern());
            sb.append(errorInfo.getStatus());
            Object[] objArr3 = new Object[1];
            decryptString(null, null, "", 126 - ImageFormat.getBitsPerPixel(0), objArr3);
            sb.append(((String) objArr3[0]).intern());
            sb.append(errorInfo.getMessage());
            Exception exc = new Exception(sb.toString(), errorInfo.getException());
            e_2 cardException = new e_2(errorCode2, exc, errorInfo.getResponse().ordinal());
            int i2 = sequenceB + 65;
            sequenceA = i2 % 128;
            int i3 = i2 % 2;
            return cardException;
        }
        e_2.a_2 errorCode = e_2.a_2.D;
        errorInfo.getResponse();
        EnrollmentError enrollmentError = EnrollmentError.DEVICE_SUSPICIOUS;
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Uses the same categoryOf table as fromCardError, so a PaymentStatus gets the same category
     * whether it arrives bare or wrapped in an SdkResult. The message follows the code, message
     * and details layout of the other SdkResult mappers.
     */
    public static e_2 fromCardErrorResult(SdkResult<PaymentStatus> sdkResult) {
        e_2.a_2 categoryOf = categoryOf(sdkResult.getErrorCode());
        StringBuilder sb = new StringBuilder();
        sb.append(sdkResult.getErrorCode());
        Object[] objArr = new Object[1];
        decryptString(null, null, "", 127 - (android.os.Process.myPid() >> 22), objArr);
        sb.append(((String) objArr[0]).intern());
        sb.append(sdkResult.getMessage());
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] objArr2 = new Object[1];
        decryptString(null, null, "", (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1) + 126, objArr2);
        sb.append(((String) objArr2[0]).intern());
        sb.append(formatDetails(sdkResult.getDetails()));
        Exception exc = new Exception(sb.toString(), sdkResult.getThrowable());
        e_2 cardException = new e_2(categoryOf, exc, sdkResult.getErrorCode().ordinal());
        // Only advances the shared counter; no branch depends on it here.
        sequenceB = (sequenceA + 7) % 128;
        return cardException;
    }

    /**
     * Like formatDetails but for String-to-String maps, so every entry is written. A null value is
     * appended by StringBuilder as the text null, and a null map yields an empty string.
     */
    private static String formatStringDetails(Map<String, String> map) {
        sequenceA = (sequenceB + 103) % 128;
        String str = "";
        if (map == null) {
            return "";
        }
        // The counter update that follows runs only for non-null maps, so a null map advances the
        // pair differently.
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        sequenceB = (sequenceA + 87) % 128;
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append(entry.getKey());
            Object[] objArr = new Object[1];
            decryptString(null, null, "", (ViewConfiguration.getEdgeSlop() >> 16) + 127, objArr);
            sb.append(((String) objArr[0]).intern());
            sb.append(entry.getValue());
            Object[] objArr2 = new Object[1];
            decryptString(null, null, "", 127 - ExpandableListView.getPackedPositionType(0L), objArr2);
            sb.append(((String) objArr2[0]).intern());
            str = sb.toString();
        }
        return str;
    }

    /**
     * Wraps the c_2 directly as the cause with category y, and uses the code returned by its a()
     * in place of an enum ordinal.
     */
    public static e_2 fromProcessingException(c_2 processingException) {
        e_2 cardException = new e_2(e_2.a_2.y, processingException, processingException.a());
        int i = sequenceA + 119;
        sequenceB = i % 128;
        if (i % 2 != 0) {
            return cardException;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Maps a d_2 SDK exception using its code from c(). DEVICE_SUSPICIOUS becomes g,
     * INVALID_PREVIOUS_VERSION becomes z, and any other code keeps y; the message is c(), d() and
     * the details from a(), with the exception as cause.
     */
    public static e_2 fromSdkException(d_2 sdkException) {
        int i = sequenceA + 81;
        sequenceB = i % 128;
        if (i % 2 != 0) {
            e_2.a_2 errorCode2 = e_2.a_2.y;
            // The G/V characters only encode whether c() equals DEVICE_SUSPICIOUS; G means it
            // does.
            if ((sdkException.c() == SdkErrorCode.DEVICE_SUSPICIOUS ? 'G' : 'V') != 'G') {
                if (sdkException.c() == SdkErrorCode.INVALID_PREVIOUS_VERSION) {
                    errorCode2 = e_2.a_2.z;
                    int i2 = sequenceA + 85;
                    sequenceB = i2 % 128;
                    int i3 = i2 % 2;
                }
            } else {
                sequenceB = (sequenceA + 57) % 128;
                errorCode2 = e_2.a_2.g;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(sdkException.c());
            Object[] objArr = new Object[1];
            decryptString(null, null, "", 126 - TextUtils.lastIndexOf("", '0', 0, 0), objArr);
            sb.append(((String) objArr[0]).intern());
            sb.append(sdkException.d());
            Object[] objArr2 = new Object[1];
            decryptString(null, null, "", 127 - TextUtils.getCapsMode("", 0, 0), objArr2);
            sb.append(((String) objArr2[0]).intern());
            sb.append(formatDetails(sdkException.a()));
            Exception exc = new Exception(sb.toString(), sdkException);
            return new e_2(errorCode2, exc, sdkException.c().ordinal());
        }
        e_2.a_2 errorCode = e_2.a_2.y;
        sdkException.c();
        SdkErrorCode sdkErrorCode = SdkErrorCode.DEVICE_SUSPICIOUS;
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Decodes an obfuscated string from the cipher table into objArr[0]
    private static void decryptString(String th, int[] iArr, String str, int i, Object[] objArr) {
        // Decodes one input, chosen by the flags, from its last element to its first. Each output
        // char is the cipherChars entry at the element plus i (bytes) or minus i (chars and ints),
        // minus cipherKey. Any Throwable, including checked ones from getBytes, is rethrown
        // through sneakyThrow.
        try {
            byte[] bytes = str != null ? str.getBytes("") : null;
            char[] charArray = th != null ? th.toCharArray() : null;
            String str2;
            // The loop indexes are PairCounter's static countA and countB, so the lock keeps
            // concurrent decodes from overwriting each other's positions.
            synchronized (PairCounter.lock) {
                char[] cArr = ErrorMapper.cipherChars;
                int i2 = ErrorMapper.cipherKey;
                if (ErrorMapper.useFirstTable) {
                    char[] cArr2 = new char[bytes.length];
                    PairCounter.countB = cArr2.length;
                    PairCounter.countA = 0;
                    while (PairCounter.countA < PairCounter.countB) {
                        // Reading at countB - 1 - countA reverses the input: the first output char
                        // comes from the last input byte.
                        cArr2[PairCounter.countA] = (char) (cArr[bytes[(PairCounter.countB - 1) - PairCounter.countA] + i] - i2);
                        PairCounter.countA++;
                    }
                    str2 = new String(cArr2);
                } else if (ErrorMapper.useSecondTable) {
                    char[] cArr3 = new char[charArray.length];
                    PairCounter.countB = cArr3.length;
                    PairCounter.countA = 0;
                    while (PairCounter.countA < PairCounter.countB) {
                        cArr3[PairCounter.countA] = (char) (cArr[charArray[(PairCounter.countB - 1) - PairCounter.countA] - i] - i2);
                        PairCounter.countA++;
                    }
                    str2 = new String(cArr3);
                } else {
                    char[] cArr4 = new char[iArr.length];
                    PairCounter.countB = cArr4.length;
                    PairCounter.countA = 0;
                    while (PairCounter.countA < PairCounter.countB) {
                        cArr4[PairCounter.countA] = (char) (cArr[iArr[(PairCounter.countB - 1) - PairCounter.countA] - i] - i2);
                        PairCounter.countA++;
                    }
                    str2 = new String(cArr4);
                }
            }
            // The result is handed back through the array because the method returns void.
            objArr[0] = str2;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns category z when the numeric code is 581 or 583, and otherwise returns the given
     * category unchanged. Example: 583 with y gives z, while 500 with y gives y.
     * fromResponseException passes a sub-code here, and fromTransactionFault passes a status.
     */
    private static e_2.a_2 refineCategory(int i, e_2.a_2 errorCode) {
        int i1 = sequenceA + 125;
        sequenceB = i1 % 128;
        if (i1 % 2 != 0) {
            if (i != 581 && i != 583) {
                return errorCode;
            }
            e_2.a_2 errorCode2 = e_2.a_2.z;
            int i2 = sequenceB + 69;
            sequenceA = i2 % 128;
            int i3 = i2 % 2;
            return errorCode2;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Maps each listed PaymentStatus to its own category. The two PAYMENT_NOT_ALLOWED statuses
     * share K2, DEVICE_SUSPICIOUS gives g as in the other mappers, and any status not listed falls
     * to F.
     */
    private static e_2.a_2 categoryOf(PaymentStatus paymentStatus) {
        int i = sequenceA + 1;
        sequenceB = i % 128;
        int i1 = i % 2;
        switch (paymentStatus) {
            case CARD_SUSPENDED:
                return e_2.a_2.k1;
            case CARD_NOT_EXISTING: {
                e_2.a_2 errorCode = e_2.a_2.v1;
                sequenceB = (sequenceA + 121) % 128;
                return errorCode;
            }
            case POS_COMM_DISCONNECTED:
                return e_2.a_2.C1;
            case CARD_OUT_OF_PAYMENT_KEYS:
                return e_2.a_2.K1;
            case NO_DEFAULT_CARD:
                return e_2.a_2.v2;
            case BIOFP_CONDITION_NOT_SATISFIED:
                return e_2.a_2.C2;
            case PAYMENT_NOT_ALLOWED_UPGRADE_NEEDED:
            case PAYMENT_NOT_ALLOWED_SDK_INIT_ONGOING:
                return e_2.a_2.K2;
            case DEVICE_SUSPICIOUS:
                return e_2.a_2.g;
            default:
                return e_2.a_2.F;
        }
    }

    /**
     * Maps a CommonError SdkResult to the fixed category k0, using the code, message and details
     * layout with the throwable as cause and the error code's ordinal.
     */
    public static e_2 fromSessionError(SdkResult<CommonError> sdkResult) {
        e_2.a_2 errorCode = e_2.a_2.k0;
        StringBuilder sb = new StringBuilder();
        boolean z = true;
        sb.append(sdkResult.getErrorCode());
        Object[] objArr = new Object[1];
        decryptString(null, null, "", 127 + (android.os.Process.myPid() >> 22), objArr);
        sb.append(((String) objArr[0]).intern());
        sb.append(sdkResult.getMessage());
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] objArr2 = new Object[1];
        decryptString(null, null, "", (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 126, objArr2);
        sb.append(((String) objArr2[0]).intern());
        sb.append(formatDetails(sdkResult.getDetails()));
        Exception exc = new Exception(sb.toString(), sdkResult.getThrowable());
        e_2 cardException = new e_2(errorCode, exc, sdkResult.getErrorCode().ordinal());
        int i = sequenceB + 27;
        sequenceA = i % 128;
        if (i % 2 == 0) {
            z = false;
        }
        if (!z) {
            return cardException;
        }
        try {
            int i2 = 82 / 0;
            return cardException;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Maps a ConnectionResult2. The category starts as E, becomes g for DEVICE_SUSPICIOUS, and is
     * then passed to refineCategory with the status rather than the sub-code. The message lists
     * code, status, sub-code, detail message and headers.
     */
    public static e_2 fromTransactionFault(ConnectionResult2 connectionResult2) {
        int i = sequenceA + 47;
        sequenceB = i % 128;
        int i1 = i % 2;
        e_2.a_2 errorCode = e_2.a_2.E;
        // Only the SdkError code is compared here; the status and sub-code affect the category
        // solely through refineCategory.
        e_2.a_2 errorCode2 = connectionResult2.getCode() == SdkError.DEVICE_SUSPICIOUS ? e_2.a_2.g : errorCode;
        e_2.a_2 refineCategory = refineCategory(connectionResult2.getStatus(), errorCode2);
        StringBuilder sb = new StringBuilder();
        sb.append(connectionResult2.getCode());
        Object[] objArr = new Object[1];
        decryptString(null, null, "", 127 - TextUtils.indexOf("", "", 0), objArr);
        sb.append(((String) objArr[0]).intern());
        sb.append(connectionResult2.getStatus());
        Object[] objArr2 = new Object[1];
        decryptString(null, null, "", TextUtils.getOffsetBefore("", 0) + 127, objArr2);
        sb.append(((String) objArr2[0]).intern());
        sb.append(connectionResult2.getSubCode());
        Object[] objArr3 = new Object[1];
        decryptString(null, null, "", View.getDefaultSize(0, 0) + 127, objArr3);
        sb.append(((String) objArr3[0]).intern());
        sb.append(connectionResult2.getDetailMessage());
        Object[] objArr4 = new Object[1];
        decryptString(null, null, "", 127 - (ViewConfiguration.getTapTimeout() >> 16), objArr4);
        sb.append(((String) objArr4[0]).intern());
        sb.append(formatStringDetails(connectionResult2.getHeaders()));
        Exception exc = new Exception(sb.toString(), connectionResult2.getCause());
        // The ordinal comes from the SdkError code, independent of which category won.
        e_2 cardException = new e_2(refineCategory, exc, connectionResult2.getCode().ordinal());
        int i2 = sequenceB + 85;
        sequenceA = i2 % 128;
        int i3 = i2 % 2;
        return cardException;
    }

    /**
     * Wraps the GatewayException unchanged with category y and no ordinal; its own message is not
     * rewritten.
     */
    public static e_2 fromGatewayException(GatewayException gatewayException) {
        e_2 cardException = new e_2(e_2.a_2.y, gatewayException);
        int i = sequenceB + 105;
        sequenceA = i % 128;
        if (!(i % 2 != 0)) {
            return cardException;
        }
        try {
            Object obj = null;
            obj.hashCode();
            return cardException;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Throws the given Throwable as it is. The cast to T is erased at run time, so checked
     * exceptions pass without being declared. It never returns; the RuntimeException return type
     * only lets callers write throw sneakyThrow(x).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
