package com.veldenia.util;

import java.io.Closeable;
import java.io.IOException;

/** Closing streams in finally blocks without hiding the failure that got there. */
public final class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Closes the stream (null is ignored). When the block already failed, a close failure is
     * attached to that failure instead of replacing it; otherwise it is thrown.
     */
    public static void closeStream(Closeable stream, Exception failure) throws IOException {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            if (failure != null) {
                failure.addSuppressed(e);
            } else {
                throw e;
            }
        }
    }
}
