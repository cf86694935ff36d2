/*
 * Exception that holds an ErrorCategory, a status code, a sub-code, a message, an optional cause
 * and response headers, all fixed at construction. The constructor and every getter send a debug
 * or error entry to SecureLogger, with tag and text from decryptString, whose length arguments are
 * computed from Android platform queries. Most getters also step two static counters,
 * sequenceState and sequenceCounter, kept in 0..127, and some use the parity of the stepped value
 * to choose between two logging branches. decryptString runs 16 rounds over char pairs while
 * holding cc.CharDecodeState.lock, using that class's shared index.
 */
package app.errors;

import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import cc.CharDecodeState;

import java.util.HashMap;
import java.util.Map;

import util.h.xy.logging.SecureLogger;
import util.auth.session.ErrorTrace;

import sdk.error.ErrorCategory;

public class ResponseException extends Exception {
    /**
     * Shared by every instance; each getter reads one counter and writes the other, each reduced
     * modulo 128.
     */
    private static int sequenceState;
    private static int sequenceCounter = 1;

	public static final int ERROR_UNKNOWN = -1;
	public static final int ERROR_ABORTED = -2;
	public static final int ERROR_INVALID_STATE = -101;
	
	private final int statusCode;
	private final int subCode;
	private final ErrorCategory response;
	private final String detailMessage;
	private final Throwable cause;
	/**
	 * Never null after construction, because a null argument is replaced by an empty HashMap.
	 */
	private final Map<String, String> headers;
	
    public ResponseException(ErrorCategory locResponse, int statusCode, int subCode, 
		String message, 
		Map<String, String> responseHeaders) {
		// Delegates with a null cause; ErrorTrace.stackTraceOf then receives null.
		this(locResponse, statusCode, subCode, message, null, responseHeaders);
	}
	public ResponseException(ErrorCategory locResponse, int statusCode, int subCode,
            String message, Throwable tr,
			Map<String, String> responseHeaders) {
		// No message is passed to Exception, so getMessage gives null; the text is kept in
		// detailMessage and read through getDetailMessage.
		super();
		double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
		SecureLogger.logDebug(decryptString("",
				4 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)).intern(),
				decryptString("", 6 - Gravity.getAbsoluteGravity(0, 0)).intern());
		SecureLogger.logError(decryptString("", 4 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(),
		message+ErrorTrace.stackTraceOf(tr));
		response = locResponse;
		this.statusCode = statusCode;
		this.subCode = subCode;
		detailMessage = message;
		cause = tr;
		headers = responseHeaders == null ? new HashMap<String, String>() : responseHeaders;
	}

	public Throwable getWrappedThrowable() {
        // The shared sequence counters are stepped on every getter call.
        int next = sequenceState + 121;
        sequenceCounter = next % 128;
        String tag;
        int length;
        if ( next % 2 != 0 ) {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            tag = decryptString("", 5 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern();
            length = (ViewConfiguration.getFadingEdgeLength() >> 16) + 8;
        } else {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            tag = decryptString("", 5 - (elapsedCpuTime < 1L ? -1 : elapsedCpuTime == 1L ? 0 : 1)).intern();
            length = (ViewConfiguration.getFadingEdgeLength() >> 1) + 64;
        }
        SecureLogger.logDebug(tag, decryptString("", length).intern());
        
        Throwable returnValue = cause;
        // The counters are stepped again after logging; the returned cause is the same on either
        // path.
        int after = sequenceCounter + 53;
        sequenceState = after % 128;
        int parity = after % 2;
        return returnValue;
        
    }
	
	public int getSubCode() {
        // For example, a sequenceCounter of 17 gives 128, so sequenceState becomes 0 and the even
        // branch is taken.
        int next = sequenceCounter + 111;
        sequenceState = next % 128;
        String tag;
        int length;
        if ( next % 2 == 0 ) {
            tag = decryptString("", (ViewConfiguration.getLongPressTimeout() >> 16) + 4).intern();
            length = ExpandableListView.getPackedPositionType(0L) + 9;
        } else {
            tag = decryptString("", 5 % (ViewConfiguration.getLongPressTimeout() % 120)).intern();
            length = ExpandableListView.getPackedPositionType(1L) * 52;
        }
        SecureLogger.logDebug(tag, decryptString("", length).intern());

        int returnValue = subCode;
        int after = sequenceCounter + 45;
        sequenceState = after % 128;
        int parity = after % 2;
        return returnValue;

    }
	
	public String getDetailMessage() {
        // Unlike the other getters, this one steps its counter only once and returns detailMessage
        // after logging.
        int next = sequenceState + 7;
        sequenceCounter = next % 128;
        boolean flag = next % 2 == 0;
        String tag;
        String text;
        if(flag) {
            tag = decryptString("", 4 >>> TextUtils.indexOf("", "", 0, 0)).intern();
            text = decryptString("", 29 / (ViewConfiguration.getWindowTouchSlop() >>> 29));
        }
        else {
            tag = decryptString("", TextUtils.indexOf("", "", 0, 0) + 4).intern();
            text = decryptString("", 8 - (ViewConfiguration.getWindowTouchSlop() >> 8));
        }
        SecureLogger.logDebug(tag, text.intern());
        return detailMessage;
    }
	
	public int getStatusCode() {
        // Only sequenceState is updated here, from sequenceCounter + 103; the second step then
        // writes sequenceCounter from it.
        int next = sequenceCounter + 103;
        sequenceState = next % 128;
        int parity = next % 2;
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        SecureLogger.logDebug(decryptString("", (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 4).intern(),
                decryptString("", 8 - android.os.Process.getGidForName("")).intern());

        int returnValue = statusCode;
        int after = sequenceState + 37;
        sequenceCounter = after % 128;
        int afterParity = after % 2;
        return returnValue;

    }
	
	public ErrorCategory getResponse() {
        // Parity of sequenceState + 53 picks the tag and length for the debug entry; response is
        // returned either way.
        int next = sequenceState + 53;
        sequenceCounter = next % 128;
        String tag;
        int length;
        if ( next % 2 == 0 ) {
            tag = decryptString("", 4 - TextUtils.indexOf("", 'O', 1)).intern();
            long uptimeMillis = SystemClock.uptimeMillis();
            length = 0 >> (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        } else {
            tag = decryptString("", 3 - TextUtils.indexOf("", '0', 0)).intern();
            long uptimeMillis = SystemClock.uptimeMillis();
            length = 10 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        }
        SecureLogger.logDebug(tag, decryptString("", length).intern());
        return response;
        
    }
	
	public Map<String, String> getHeaders() {
	    int next = sequenceCounter + 35;
	    sequenceState = next % 128;
	    int parity = next % 2;
	    
	    SecureLogger.logDebug(decryptString("", 4 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(),
	            decryptString("", AndroidCharacter.getMirror('0') - 39).intern());
		Map<String, String> lmap = headers;
		
		// The parity of sequenceCounter + 49 decides whether the map is returned; for example, a
		// counter of 1 gives 50, which is even.
		int after = sequenceCounter + 49;
        sequenceState = after % 128;
        if ( after % 2 == 0 ) {
        	return lmap;
		}
        try {
            throw null;
        } catch (Throwable kl) {
            throw kl;
        }
	}
	
	// Decodes an obfuscated string constant in two-character blocks and keeps the first length characters.
	private static String decryptString(String input, int length) {
        char[] pseudocipher = null;
        	
        pseudocipher = input != null ? input.toCharArray(): null;
        
        synchronized (cc.CharDecodeState.lock) {
            // The input is read two chars at a time, so its length needs to be even for the second
            // read to stay inside the array.
            char[] decrypted = new char[pseudocipher.length];
            cc.CharDecodeState.index = 0;
            char[] buffer = new char[2];

            while ((cc.CharDecodeState.index < pseudocipher.length)) {

                buffer[0] = pseudocipher[cc.CharDecodeState.index
                        + 0];
                buffer[1] = pseudocipher[cc.CharDecodeState.index
                        + 1];
                int delta = 58224;
                // Sixteen rounds; delta starts at 58224 and drops by 40503 each round, and all
                // char arithmetic wraps to 16 bits.
                for (int i = (char) 0; i < (char)16; i++) {
                    // Because + binds tighter than ^, each term is (x + delta) ^ ((x << 4) + key)
                    // ^ ((x >>> 5) + key); the second char is reduced first with keyC and keyD,
                    // then the first with keyA and keyB.
                    buffer[1] -= (buffer[0] + delta) ^ (buffer[0] << 4) +
                        keyC ^ (buffer[0] >>> 5) + keyD;
                    buffer[0] -= (buffer[1] + delta) ^ (buffer[1] << 4) +
                        keyA ^ (buffer[1] >>> 5) + keyB;
                    delta -= 40503;
                }
                decrypted[cc.CharDecodeState.index + 0] = buffer[0];
                decrypted[cc.CharDecodeState.index + 1] = buffer[1];
                cc.CharDecodeState.index += 2;
            }
            // length must not exceed the input length; only the first length decoded chars are
            // returned.
            return new String(decrypted, 0, length);
        }
    }
	/**
	 * Round keys for decryptString: keyA and keyB adjust the first char of each pair, keyC and
	 * keyD the second.
	 */
	private static char keyA = (char) 42140;
    private static char keyB = (char) 62080;
    private static char keyC = (char) 37162;
    private static char keyD = (char) 132;
}
