/*
 * Exception type that, when built, passes its message to SecureLogger.logError under a tag made by
 * the private decode routine; the two-argument form also appends decoded text and the cause's
 * rendered stack trace. decode copies a slice of the static table into a buffer, then may rebuild
 * it from a bit string, rotate it, reverse it and subtract from each char, in that order. It does
 * all of this while holding cc.SharedState.lock and uses the shared cc.SharedState.index field as
 * its loop counter.
 */
package app.errors;

import cc.SharedState;

import util.h.xy.logging.SecureLogger;
import util.auth.session.ErrorTrace;

public class DecodedException extends Exception {

	private static final long serialVersionUID = 6904741591998915718L;

	public DecodedException(String message) {
		super(message);
		SecureLogger.logError(decode(false, new int[]{}, "").intern(),
				message);
	}
    public DecodedException(String message, Throwable tr) {
        super(message, tr);
        SecureLogger.logError(decode(false, new int[]{}, "").intern(),
                message+decode(true, new int[]{}, null).intern()+ErrorTrace.stackTraceOf(tr));
    }
    private static char[] table = {
                
    };
    /**
     * params[0] is the start offset into table, params[1] the slice length, params[2] the amount
     * subtracted from each char and params[3] the rotation count.
     */
    private static String decode(boolean reverse, int[] params, String text) {
        try {
        byte[] values = text == null? null : text.getBytes("");
        // The loop counter is the shared SharedState.index, so the lock keeps other users of that
        // field from moving it during a loop.
        synchronized(cc.SharedState.lock) {
            int length = params[0];
            int xor = params[1];
            int sub = params[2];
            int roll = params[3];
            
            char[] buf = new char[xor];
            System.arraycopy(table, length, buf, 0, xor);
                    
            if(values != null) {
                char[] buf2 = new char[xor];
                char xorC;
                cc.SharedState.index = 0;
                xorC = 0;
                while(cc.SharedState.index < xor) {
                    // Each output char is twice the table char plus its bit, minus the previous
                    // output char (starting from 0); for example, table chars 3 and 5 with bits 1
                    // and 0 give 7, then 10 - 7 = 3.
                    if(values[cc.SharedState.index] == 1)
                        buf2[cc.SharedState.index] = (char)((buf[cc.SharedState.index] << 1) + 1 - xorC);
                    else
                        buf2[cc.SharedState.index] = (char)((buf[cc.SharedState.index] << 1) - xorC);
                    xorC = buf2[cc.SharedState.index];
                    cc.SharedState.index++;
                }
                buf = buf2;
            }
            // Rotates left by roll; with a length of 5 and roll 2, abcde becomes cdeab.
            if(roll > 0) {
                char[] buf2 = new char[xor];
                System.arraycopy(buf, 0, buf2, 0, xor);
                System.arraycopy(buf2, 0, buf, xor-roll, roll);
                System.arraycopy(buf2, roll, buf, 0, xor-roll);
            }
            if(reverse) {
                char[] buf2 = new char[xor];
                cc.SharedState.index = 0;
                while(cc.SharedState.index < xor) {
                    buf2[cc.SharedState.index] = buf[xor-cc.SharedState.index-1];
                    cc.SharedState.index++;
                }
                buf = buf2;
            }
            if(sub > 0) {
                for(cc.SharedState.index = 0; cc.SharedState.index < xor; cc.SharedState.index++)
                    buf[cc.SharedState.index] = (char)(buf[cc.SharedState.index]-params[2]);
            }
            return new String(buf);
        }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
