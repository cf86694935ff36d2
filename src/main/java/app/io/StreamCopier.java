/*
 * Copies and reads input streams in chunks. copyStream passes the shared bufferSize to
 * copyStreamWithBuffer, readAllBytes gathers a whole stream in memory through copyStream, and
 * readInto fills a range of a caller's array. No method closes either stream. The static counters
 * scratchState and scratchIndex are advanced on every call and shared by all callers.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamCopier {
    /**
     * Chunk length used by copyStream. copyStreamWithBuffer takes its own size instead.
     */
    private static int bufferSize = 4096;

    // Counters that only drive the opaque branch conditions below
    private static int scratchState = 1;
    private static int scratchIndex = 0;

    static {
        // (0 & 5) + (0 | 5) is 0 + 5, so scratchState starts at 5.
        int counter = (0 & 5) + (0 | 5);
        scratchState = counter % 128;
        int parity = counter % 2;
    }

    public static void copyStream(InputStream source, OutputStream target) throws IOException {
        int index = scratchIndex;
        int counter = (index & 15) + (index | 15);
        scratchState = counter % 128;
        int parity = counter % 2;
        copyStreamWithBuffer(source, target, bufferSize);
        int nextCounter = scratchIndex + 80 - 1;
        scratchState = nextCounter % 128;
        int nextParity = nextCounter % 2;
    }

    public static byte[] readAllBytes(InputStream source) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Copies until end of stream, so this blocks until the source is exhausted and holds all
        // of it in memory.
        copyStream(source, baos);
        byte[] bytes = baos.toByteArray();
        int index = scratchIndex;
        int counter = (index & 47) + (index | 47);
        scratchState = counter % 128;
        int parity = counter % 2;
        return bytes;
    }

    /**
     * Reads until len bytes are in buf or read returns -1, then returns the count. The count is
     * below len only at end of stream, and a read of 0 simply loops again. For example, with len
     * 10, reads of 4 and 6 return 10, while a read of 4 followed by -1 returns 4.
     */
    public static int readInto(InputStream in, byte[] buf, int offset, int len) throws IOException {
        int counter = scratchState + 41;
        int next = counter % 128;
        scratchIndex = next;
        int parity = counter % 2;
        int total = 0;
        int mixed = (next ^ 77) + ((next & 77) << 1);
        scratchState = mixed % 128;
        int mixedParity = mixed % 2;
        while ((total < len ? 87 : 14) == 87) {
            int index = scratchIndex;
            int step = (index & 17) + (index | 17);
            scratchState = step % 128;
            int stepParity = step % 2;
            // Because ~x is -x - 1, offset - ~-negatedTotal - 1 equals offset + total. Because 2(a
            // | b) - (a ^ b) is a + b, the length expression equals len + negatedTotal, that is
            // len - total.
            int negatedTotal = -total;
            // reads into buf[offset + total] at most len - total bytes
            int read = in.read(buf, offset - ~-negatedTotal - 1, ((len | negatedTotal) << 1) - (negatedTotal ^ len));
            if (read >= 0) {
                // total - ~read - 1 is total + read.
                total = total - ~read - 1;
                continue;
            }
            int state = scratchState;
            int endStep = ((state | 25) << 1) - (state ^ 25);
            scratchIndex = endStep % 128;
            int endParity = endStep % 2;
            break;
        }
        return total;
    }

    /**
     * Reads up to bufferSize bytes per call and writes each chunk until read returns -1.
     * bufferSize must be positive: a negative size throws when allocating, and a zero-length
     * buffer makes read return 0 forever.
     */
    public static void copyStreamWithBuffer(InputStream source, OutputStream target, int bufferSize) throws IOException {
        int counter = scratchState + 75;
        scratchIndex = counter % 128;
        if (counter % 2 != 0) {
        }

        byte[] buffer = new byte[bufferSize];

        while (true) {
            int read = source.read(buffer, 0, buffer.length);
            if ((read >= 0 ? 1 : 0) != 1) {
                int endCounter = scratchState + 1;
                scratchIndex = endCounter % 128;
                int endParity = endCounter % 2;
                return;
            }
            int loopCounter = scratchState + 100 - 1;
            scratchIndex = loopCounter % 128;
            if ((loopCounter % 2 != 0 ? 0 : 1) != 1) {
                target.write(buffer, 1, read);
                continue;
            }
            target.write(buffer, 0, read);
        }
    }
}
