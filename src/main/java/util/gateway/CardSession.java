/*
 * Wraps one SecureTokenClient, built from a reader id and gateway URL, behind a session API.
 * openSession, transmit and sendCommand each hand a Runnable to Dispatcher.singleExecutor and
 * return at once. That runnable later fetches the client through getClient and passes the caller's
 * context, data and callback to initAsync, syncAsync or runSelfCheck, so results arrive only
 * through those callbacks. getVersion and release need no instance and call static
 * SecureTokenClient methods directly. The static nextIndex and lastIndex counters are stepped by
 * fixed amounts, modulo 128, on each call.
 */
package util.gateway;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.galtador.welrotec.d1.core.a_2;
import com.galtador.welrotec.d1.core.b_2;
import com.galtador.welrotec.d1.core.c_2;

import util.cache3.SecureTokenClient;
import util.dispatch.Dispatcher;

public class CardSession {
    // Opaque counters mixed on every call.
    private static int nextIndex = 1;
    private static int lastIndex;
    /**
     * Set once in the constructor; every instance method reaches it only through getClient.
     */
    private final SecureTokenClient client;

    public CardSession(@NonNull String readerId, @NonNull String gatewayUrl) throws b_2 {
        client = new SecureTokenClient(readerId, gatewayUrl);
    }

    public static String getVersion(@NonNull Context context) throws b_2 {
        // The xor and carry steps add 13, so a nextIndex of 1 gives an index of 14, and lastIndex
        // becomes 14.
        int t = nextIndex;
        int mix = t ^ 0x0d;
        int carry = (t & 0x0d) << 1;
        int index = (mix ^ carry) + ((carry & mix) << 1);
        lastIndex = index % 128;
        if (index % 2 != 0) {

        }


        String resp = SecureTokenClient.readToken(context);

        // These steps add 95 to lastIndex, so 14 becomes 109, which is stored in nextIndex.
        int x = lastIndex;
        int y = (x ^ 0x5F | x & 0x5F) << 1;
        int w = -(~x & 0x5F | x & ~0x5F);
        int z = (y & w) + (w | y);
        nextIndex = z % 128;
        if (z % 2 == 0) {

        }


        return resp;
    }

    public static void release(@NonNull Context context) throws b_2 {
        int a = lastIndex;
        // b works out to lastIndex plus 109, so a lastIndex of 0 gives 109.
        int masked = a & 0x6D;
        int b = masked - ~(a ^ 0x6D | masked) - 1;
        nextIndex = b % 128;
        if (b % 2 == 0) {

        }

        SecureTokenClient.clearStore(context);
    }

    @AnyThread
    public final void openSession(@NonNull final Context context, @NonNull final a_2<Void> initCallback) {
        // Runs later on the shared executor, so openSession returns before initialization starts,
        // and initCallback is the only signal that it finished.
        Dispatcher.singleExecutor.execute(new Runnable() {
            // These counters belong to this runnable and are separate from CardSession's own.
            private static int nextIndex = 1;
            private static int lastIndex;

            @Override
            public final void run() {
                int t = nextIndex;
                int index = (t & 0x74) + (t | 0x74) - 1;
                lastIndex = index % 128;
                if (index % 2 == 0) {

                }


                getClient().initAsync(context, initCallback);

                int x = nextIndex;
                int y = (x & 0x05) + (x | 0x05);
                lastIndex = y % 128;
                if (y % 2 != 0) {

                }

            }
        });

        int t = lastIndex;
        int u = (t ^ 0x0e) + ((t & 0x0e) << 1) - 1;
        nextIndex = u % 128;
        if (u % 2 == 0) {

        }

    }

    @AnyThread
    public final void transmit(@NonNull final Context context, @NonNull final CardRequest cardRequest, @NonNull final c_2 component, @NonNull final a_2<byte[]> callback) {
        Dispatcher.singleExecutor.execute(new Runnable() {
            private static int nextIndex = 1;
            private static int lastIndex;

            @Override
            public final void run() {
                // z is nextIndex plus 95. On the first run 1 gives 96, which is even, so bLet is
                // 0x5b (91), it equals bMark and the first branch is taken.
                int x = nextIndex;
                int y = x ^ 0x5F;
                int z = ((x & 0x5F | y) << 1) - y;
                lastIndex = z % 128;
                byte bLet = 0, bMark = 91;
                if (z % 2 != 0) {
                    bLet = 0x55;
                } else {
                    bLet = 0x5b;
                }
                if (bLet == bMark) {

                    getClient().syncAsync(context, cardRequest, callback);

                    // w is lastIndex plus 47. After the first run, 96 gives 143, which leaves
                    // nextIndex at 15.
                    int u = lastIndex;
                    int v = (u ^ 0x2F | u & 0x2F) << 1;
                    int s = -(~u & 0x2F | u & ~0x2F);
                    int w = ((v | s) << 1) - (s ^ v);
                    nextIndex = w % 128;
                    if (w % 2 != 0) {

                    }

                } else {

                    getClient().syncAsync(context, cardRequest, callback);

                    throw null;
                }
            }
        });

        int t = nextIndex;
        // mix works out to nextIndex plus 125.
        int mix = (t & 0x7D) - ~-(-(t | 0x7D)) - 1;
        lastIndex = mix % 128;
        if (mix % 2 != 0) {

        }

    }



    @AnyThread
    public final void sendCommand(@NonNull final Context context, @NonNull final byte[] input, final @NonNull c_2 component, @NonNull final a_2<Void> callback) {
        Dispatcher.singleExecutor.submit(new Runnable() {
            private static int nextIndex = 1;
            private static int lastIndex;

            @Override
            public final void run() {
                // u is lastIndex plus 17. From 0 it is 17, which is odd, so bLet equals bMark and
                // control skips to the second runSelfCheck call.
                int t = lastIndex;
                int mix = t ^ 0x11;
                int shifted = (t & 0x11 | mix) << 1;
                int negated = -mix;
                int u = (shifted & negated) + (shifted | negated);
                nextIndex = u % 128;
                byte bLet = 0, bMark = 1;
                if (u % 2 != 0) {
                    bLet = 1;
                }
                if (bLet != bMark) {

                    // This is the same call as the one below; the parity of u only picks which
                    // line makes it.
                    getClient().runSelfCheck(context, input, callback);
                    return;

                }


                getClient().runSelfCheck(context, input, callback);
            }
        });

        int x = nextIndex;
        // y is nextIndex plus 117.
        int y = (x ^ 0x75) + ((x & 0x75) << 1);
        lastIndex = y % 128;
        if (y % 2 == 0) {
            return;
        }

        throw null;
    }


    /**
     * Both counter writes go to nextIndex, so only the second one lasts: nextIndex ends as
     * (lastIndex + 5) % 128, so 14 gives 19.
     */
    final SecureTokenClient getClient() {
        int p = lastIndex;
        int q = p + 107 - 1;
        int r = ~q + ((q & ~0) << 1);
        nextIndex = r % 128;
        if (r % 2 == 0) {

        }

        SecureTokenClient client = this.client;

        int low = p & 0x05;
        int b = ((p ^ 0x05 | low) << 1) - ~-((p | 0x05) & ~low) - 1;
        nextIndex = b % 128;
        if (b % 2 != 0) {

        }

        return client;
    }
}
