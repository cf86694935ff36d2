/*
 * Splits a byte array into a random pad followed by the input XORed with that pad, combines the
 * two halves of such an array, clears arrays, and hands out a shared thread pool and a main-thread
 * Handler. Every method updates the two static counters. maskBytes, andPairs and getMainHandler
 * choose their path from the counters' parity, so the order of calls across the class decides what
 * each call does.
 */
package app.mask;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.support.ByteUtils;
import util.support.RandomBytes;

public final class ByteMasker {
    // Parity counters that steer the control flow of every method
    private static int primaryState = 1;
    /**
     * Cached pool handed out by getExecutor; it creates threads on demand and reuses idle ones.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static int secondaryState;

    static {
        // With primaryState at 1 this starts secondaryState at 48.
        secondaryState = (primaryState + 47) % 128;
    }

    // Masks the input as random bytes followed by the input XORed with them, then clears the input
    public static byte[] maskBytes(byte[] input, boolean removeALast) {
        secondaryState = (primaryState + 75) % 128;

        // The output is twice the input length: indices 0 to n-1 hold the pad and n to 2n-1 the
        // masked bytes, e.g. input {5} with pad {3} gives {3, 6}.
        byte[] result = new byte[input.length * 2];
        byte[] random = RandomBytes.randomBytes(input.length);

        secondaryState = (primaryState + 65) % 128;

        int ai = 0;
        while (ai < input.length) {
            int lastResult = secondaryState;
            primaryState = (lastResult + 111) % 128;

            // Random byte in the first half
            result[ai] = random[ai];

            // Input XOR random byte in the second half
            result[ai + input.length] = (byte) (input[ai] ^ random[ai]);

            ai++;
        }

        int seed = secondaryState + 61;
        primaryState = seed % 128;
        boolean setFirstValue = seed % 2 != 0;

        // The input is wiped before the parity check, so the caller's array is cleared on both
        // paths.
        clearBytes(input);
        if (!setFirstValue)
            throw null;

        secondaryState = (primaryState + 101) % 128;
        return result;
    }

    public static ExecutorService getExecutor() {
        int lastResult = (secondaryState + 113) % 128;
        primaryState = lastResult;
        secondaryState = (lastResult + 31) % 128;
        return executor;
    }

    public static Handler getMainHandler() {
        int seed = primaryState + 97;
        int lastResult = seed % 128;
        secondaryState = lastResult;
        // The return is taken only when primaryState was odd on entry, and adding 182 in total
        // keeps that parity for the next call.
        if (seed % 2 == 0) {
            primaryState = (lastResult + 85) % 128;
            return mainHandler;
        }
        throw null;
    }

    public static void clearBytes(byte[] bytes) {
        secondaryState = (primaryState + 113) % 128;
        ByteUtils.clearBytes(bytes);
        primaryState = (secondaryState + 45) % 128;
    }

    // Combines the two halves of a masked array; returns null for an odd length
    public static byte[] andPairs(byte[] input) {
        int state = primaryState;
        secondaryState = (state + 31) % 128;

        // An odd length cannot be split into two equal halves.
        if (input.length % 2 != 0) {
            secondaryState = (state + 57) % 128;
            return null;
        }

        int half = input.length / 2;
        byte[] output = new byte[half];

        secondaryState = (state + 97) % 128;

        int i = 0;
        while (i < half) {
            int seed = primaryState + 1;
            int lastResult = seed % 128;
            secondaryState = lastResult;
            // seed is odd only when primaryState is even. Each pass adds 76 to primaryState modulo
            // 128, which keeps its parity, so the whole loop takes one branch.
            if (seed % 2 != 0) {
                output[i] = (byte) (input[i] & input[i + half]);
                // Odd indices are skipped on this branch and stay zero in the output.
                i += 2;
            } else {
                // This branch undoes maskBytes: pad r and masked byte x^r give back x, e.g. {3, 6}
                // returns {5}.
                output[i] = (byte) (input[i] ^ input[i + half]);
                i += 1;
            }
            primaryState = (lastResult + 75) % 128;
        }

        primaryState = (secondaryState + 113) % 128;
        return output;
    }
}
