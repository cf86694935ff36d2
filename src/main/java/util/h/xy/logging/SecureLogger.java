/*
 * Keeps one lazily built native log backend and routes debug, info, error and byte-digest messages
 * to it. getLogger must first run with a non-null callback; until then every log method returns
 * without doing anything. Setup builds the backend through SecureLoggerFactory, configures it and
 * hands its handle and two byte arrays to NativeBridge. Each log call drops null or empty input,
 * decodes an event id with decodeString under SharedState.lock, and passes that id with a c_2
 * level. logBytes sends an encoded CRC digest of its payload rather than the raw bytes.
 */
package util.h.xy.logging;

import com.sun.jna.Pointer;
import com.galtador.welrotec.securelog.c_2;

import java.io.UnsupportedEncodingException;

import state.SharedState;
import util.crypto.params.NativeLogBackend;
import util.crypto.params.NativeLogger;
import util.sdk.internal.bridge.NativeBridge;
import util.auth.session.ByteCodec;
import util.crypto.engine.Checksum;
import util.sdk.internal.digest.CrcChecksum;

/**
 * Internal API for Secure Logging.
 */
public final class SecureLogger {

    
    // Returns the shared logger, creating and configuring it on first use
    public static synchronized com.galtador.welrotec.securelog.a_2 getLogger(com.galtador.welrotec.securelog.b_2 callback) {
        
        // Later calls return the cached instance and ignore their callback; the method is
        // synchronized, so two concurrent first calls cannot both build a backend.
        if (logger != null) return logger;
        
        // With a null callback nothing is built, ready is still set and null is returned, so a
        // later call with a real callback can still create the logger.
        if (callback != null) {
            // The cast holds because SecureLoggerFactory returns a NativeLogBackend.
            logger = (NativeLogBackend) SecureLoggerFactory.createLogger(callback);
            logger.setLogger(new NativeLogger());
            logger.setIdentifier(decodeString(true, new int[]{}, null).intern());
            logger.configure(50, decodeString(true, new int[]{}, "").intern());
            // The native handle, a decoded name, the same 50 given to configure, and both byte
            // arrays with their lengths are passed together to NativeBridge.b.
            Pointer pointer = (Pointer) logger.getHandle();
            NativeBridge.INSTANCE.b(pointer,
                    decodeString(true, new int[]{}, "").intern(), 50, logger.getPrimaryBytes(),
                    logger.getPrimaryBytes().length, logger.getSecondaryBytes(), logger.getSecondaryBytes().length);
        }
        ready = true;

        return logger;
    }
    
    private static boolean ready = false;
    private static NativeLogBackend logger = null;

    
    // Debug Log
    public static void logDebug(String tag, String message) {

        // Without an earlier getLogger that built a backend, the message is silently dropped.
        if (logger == null) return;
        
        if (tag != null && message != null) {
            if (tag.length() > 0 &&  message.length() > 0)  {
                // A fresh event id is decoded and interned on every call.
                String eventId = decodeString(true, new int[]{}, "");
                logger.log(eventId.intern(), c_2.DEBUG, tag, message);
            }
        }
    }

    // Info Log
    public static void logInfo(String tag, String message) {
        if (logger == null) return;
        
        // Same filter as logDebug written as nested checks: a null or empty tag or message
        // produces no output.
        if (! (tag == null ||   message == null) ) {
            if (tag.length() > 0 ) {
            if (message.length() > 0 )  {
                String eventId =  (decodeString(true, new int[]{}, ""));
                logger.log(eventId.intern(), c_2.INFO, tag, message);
               }
            }
        }
    }

    // Error Log
    public static void logError(String tag, String message) {

        
        if (logger == null ) return;

        if (tag == null ||  message == null ) return;

        // String length is never negative, so these two checks only reject empty strings.
        if (tag.length()<= 0) return;

        if (message.length()<= 0) return;
        
        String eventId =  (decodeString(true, new int[]{}, "")); 
        logger.log(eventId.intern(), c_2.ERROR, tag, message);
        

    }    
    // Logs the digest of the given bytes, or the decoded event id when there are none
    public static void logBytes(String tag, byte[] bytes) {

        
        // Unlike the text loggers, the payload may be null or empty; only the tag is required.
        if (logger == null || tag == null) return;

        if (tag.length() <= 0) return;

        String eventId =  (decodeString(true, new int[]{}, ""));

        
        // Default message when there is no payload: the decoded event id itself.
        String message = eventId.intern();
        if (bytes != null && bytes.length > 0) {
            // Only the digest is logged, never the payload, so a 1000-byte array still yields an
            // output whose size is set by getDigestSize.
            byte[] checksumBytes = encodeBytes(bytes);
            message = ByteCodec.encode(checksumBytes);
        }
        
        // A second, separately decoded id serves as the event id, and the level here is always
        // INFO.
        logger.log(decodeString(true, new int[]{}, "").intern(), c_2.INFO, tag, message);

    }

    
    /**
     * Computes the digest of the given data.
     */
    public static byte[] encodeBytes(byte[] data) {
        // A new CrcChecksum per call keeps no state between calls; a null data array throws
        // NullPointerException at data.length.
        Checksum checksum = new CrcChecksum();
        checksum.update(data, 0, data.length) ;
        byte[] checkDigestBytes = new byte[checksum.getDigestSize()];
        checksum.doFinal(checkDigestBytes, 0) ;
        return (checkDigestBytes);

    }
    
    // Array format: [startIndex, length, shift, rotation]
    // Each decode creates a local copy of its slice of the buffer
    private static char[] buffer;

    static {
        // Runs once at class load, before any decodeString call can read buffer.
        initBuffer();
    }
    
     /**
     * Initializes the encoded string buffer.
     */
    static void initBuffer() {

        // Each decode copies its own slice of this array, located by the start and length values
        // in generatorState.
        buffer = new char[0];
        
    }
    
    /**
     * Rebuilds text from a slice of buffer using four values in generatorState: start index,
     * length, shift and rotation. The steps run in a fixed order (differential restore, rotation,
     * optional reversal, shift subtraction); changing that order changes the result.
     */
    private static String decodeString(boolean dynamic, int[] generatorState, String input) {
        byte[] _control_source;
        try {
            // The bytes of input serve as per-character control bits for step 1, and a null input
            // skips that step; an encoding exception is thrown on unchecked through rethrow.
            _control_source =  input != null ?  input.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            throw rethrow(e);
        }
        // The loops count with the static SharedState.index, so the whole decode holds
        // SharedState.lock to stop concurrent callers from moving that counter.
        synchronized (SharedState.lock) {
            // Get parameters from state array
            int locatePoint = generatorState[0];
            int length = generatorState[1];
            int shift = generatorState[2];
            int dynamicValue = generatorState[3];
            
            // Create local copy from buffer
            char[] temp = new char[length];
            // Copying leaves buffer unchanged; every later step writes only into local arrays.
            System.arraycopy(buffer, locatePoint, temp, 0, length);
            char[] obfuscated = temp;
            
            // Step 1: Undo the differential encoding if control bits are present
            char[] current = obfuscated;
            if (_control_source != null) {
                char[] derRestored = new char[length];
                char last = 0;
                for (SharedState.index = 0; SharedState.index < length; SharedState.index++) {
                    if (_control_source[SharedState.index] == 1) {
                        // Each output is twice the stored value plus the control bit, minus the
                        // previous output: stored [3, 5] with bits [1, 0] gives 7, then 10 - 7 =
                        // 3. Any byte other than 1 counts as 0, and input needs at least length
                        // bytes.
                        derRestored[SharedState.index] = (char) (((current[SharedState.index] << 1) + 1) - last);
                    } else {
                        derRestored[SharedState.index] = (char) ((current[SharedState.index] << 1) - last);
                    }
                    last = derRestored[SharedState.index];
                }
                current = derRestored;
            }
            
            // Step 2: Apply offset rotation if enabled
            if (dynamicValue > 0) {
                char[] rotated = new char[length];
                System.arraycopy(current, 0, rotated, 0, length);
                // Move the first 'dynamicValue' characters to the end
                int shiftDistance = length - dynamicValue;
                // For length 5 and rotation 2, shiftDistance is 3, so abcde becomes cdeab; reading
                // from the copy in rotated keeps the overlapping moves from reading slots already
                // written.
                System.arraycopy(rotated, 0, current, shiftDistance, dynamicValue);
                System.arraycopy(rotated, dynamicValue, current, 0, shiftDistance);
            }
            
            // Step 3: Reverse the characters if requested
            if (dynamic) {
                char[] reversed = new char[length];
                for (SharedState.index = 0; SharedState.index < length; SharedState.index++) {
                    reversed[SharedState.index] = current[length - SharedState.index - 1];
                }
                current = reversed;
            }
            
            // Step 4: Reverse Caesar cipher - subtract shift
            if (shift > 0) {
                for (SharedState.index = 0; SharedState.index < length; SharedState.index++) {
                    // generatorState[2] holds the same value as shift; char arithmetic wraps, so
                    // subtracting past zero wraps to the top of the char range.
                    current[SharedState.index] -= generatorState[2]; // Reverse shift
                }
            }
            // Step 5: Convert char array back to string
            return new String(current);
        }
    }

    /**
     * Casting to the inferred type T lets a checked exception escape without a throws clause;
     * callers write throw rethrow(e) so the compiler sees that path end, and the method never
     * returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
