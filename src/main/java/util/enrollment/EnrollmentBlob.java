/*
 * Holds an enrollment byte payload and a name behind the w_2 interface, copying the byte array
 * both when it is stored and when it is read, so the caller and the object never share one array.
 * Each accessor also advances two static counters that all instances share, keeps them below 128
 * and branches on their parity.
 */
package util.enrollment;

import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.w_2;

import java.util.Arrays;

public final class EnrollmentBlob implements w_2 {
    /**
     * The bit expressions below are plain additions: ((c | 15) << 1) - (c ^ 15) equals c + 15, so
     * c = 5 gives 30 - 10 = 20.
     */
    private static int sequenceA = 0;
    private static int sequenceB = 1;
    private byte[] data;
    private String name;

    public final void setData(byte[] data) {
        int next = sequenceB + 124 - 1;
        int counter = next % 128;
        sequenceA = counter;
        int parity = next % 2;
        // A null argument leaves any previously stored array in place rather than clearing it.
        if (data != null) {
            int step = ((counter | 15) << 1) - (counter ^ 15);
            sequenceB = step % 128;
            int stepParity = step % 2;
            // Copying into a fresh array keeps later changes to the caller's array out of the
            // stored data.
            this.data = new byte[data.length];
            System.arraycopy(data, 0, this.data, 0, data.length);
            int after = sequenceA + 88 - 1;
            sequenceB = after % 128;
            int afterParity = after % 2;
        }
        int current = sequenceA;
        int last = ((current | 111) << 1) - (current ^ 111);
        sequenceB = last % 128;
        int lastParity = last % 2;
    }

    public final byte[] getData() {
        int counter = sequenceA;
        // From the initial sequenceA of 0 this gives 0 + 31 = 31, an odd value, so the first call
        // takes the copying branch.
        int next = (counter & 31) + (counter | 31);
        sequenceB = next % 128;
        if (next % 2 != 0) {
            byte[] stored = this.data;
            if (stored != null) {
                // Callers get a copy and cannot change the held payload; an unset payload yields
                // null below.
                byte[] copyOf = Arrays.copyOf(stored, stored.length);
                int current = sequenceA;
                int step = (current & 29) + (current | 29);
                sequenceB = step % 128;
                int stepParity = step % 2;
                return copyOf;
            }
            int step = (counter ^ 77) + ((counter & 77) << 1);
            sequenceB = step % 128;
            int stepParity = step % 2;
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final String getName() {
        int next = sequenceA + 40 - 1;
        int current = sequenceB = next % 128;
        int parity = next % 2;
        String str = this.name;
        int step = current + 95;
        sequenceA = step % 128;
        int stepParity = step % 2;
        return str;
    }

    public final void setName(String name) {
        int counter = sequenceB;
        int next = ((counter | 95) << 1) - (counter ^ 95);
        sequenceA = next % 128;
        int marker = next % 2 != 0 ? 73 : 78;
        this.name = name;
        if (marker != 73) {
            int step = (counter & 21) + (counter | 21);
            sequenceA = step % 128;
            if (step % 2 == 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
