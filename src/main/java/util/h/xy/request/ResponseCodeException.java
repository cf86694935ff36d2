/*
 * Checked exception that carries a numeric code and a subCode next to the usual message;
 * HttpFetcher.execute sets code to 2 and subCode to the HTTP status. Each accessor also advances
 * two static counters kept below 128.
 */
package util.h.xy.request;

public final class ResponseCodeException extends Exception {
    private static int sequenceA = 0;
    private static int sequenceB = 1;
    private static final long serialVersionUID = 1L;
    private int subCode;
    private int code;

    /**
     * Leaves both code and subCode at 0 until the setters run.
     */
    public ResponseCodeException() {
    }

    /**
     * Sets the message and code; subCode stays 0.
     */
    public ResponseCodeException(String message, int code) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        int counter = sequenceB;
        // (c & 117) + (c | 117) equals c + 117; from the initial sequenceB of 1 it gives 1 + 117 =
        // 118.
        int next = (counter & 117) + (counter | 117);
        int current = sequenceA = next % 128;
        int parity = next % 2;
        int result = this.code;
        int step = current + 102 - 1;
        sequenceB = step % 128;
        int stepParity = step % 2;
        return result;
    }

    public final void setCode(int code) {
        int counter = sequenceA;
        int next = (counter & 125) + (counter | 125);
        sequenceB = next % 128;
        int parity = next % 2;
        this.code = code;
        // (c ^ 27) + ((c & 27) << 1) is another form of c + 27.
        int step = (counter ^ 27) + ((counter & 27) << 1);
        sequenceB = step % 128;
        int stepParity = step % 2;
    }

    public final int getSubCode() {
        int next = sequenceB + 9;
        int current = sequenceA = next % 128;
        int parity = next % 2;
        int result = this.subCode;
        int step = current + 5;
        sequenceB = step % 128;
        int stepParity = step % 2;
        return result;
    }

    public final void setSubCode(int subCode) {
        int counter = sequenceB;
        int next = counter + 1;
        sequenceA = next % 128;
        int parity = next % 2 != 0 ? 1 : 0;
        this.subCode = subCode;
        if (parity == 0) {
            int step = ((counter | 103) << 1) - (counter ^ 103);
            sequenceA = step % 128;
            int stepParity = step % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
