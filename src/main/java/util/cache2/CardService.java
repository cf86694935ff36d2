/*
 * Routes card operations from the i_2 interface to a CardDigitizer after checking arguments, the
 * channel and the wallet client. Each of b, c and d runs validateArgs and checkState, then
 * requireProvider, which asks the PaymentManager singleton for a client matching the wallet
 * provider. An e_2 from that lookup goes to the caller's callback; otherwise the call is handed to
 * the controller. a and m fetch the client for k_2.c directly, resume or pause it, and let e_2
 * propagate. Most methods also advance the static counterA and counterB, which all instances
 * share.
 */
package util.cache2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtador.welrotec.d1.card.g_2;
import com.galtador.welrotec.d1.card.i_2;
import com.galtador.welrotec.d1.card.k_2;
import com.galtador.welrotec.payment.e_2;

import app.payment.PaymentManager;

import error.CardServiceException;

import tokenization.CardResult;

import util.adapter.TableMixer;
import util.cdcvm.CardChannel;

public final class CardService implements i_2 {
    /**
     * Shared by all instances and advanced by most methods: each update adds a constant, keeps the
     * sum modulo 128 and branches on its parity, so counterB 1 plus 63 gives 64, making counterA
     * 64 and the step even.
     */
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * decodeText copies this key schedule on every call; entries 0 to 15 feed the rounds and
     * entries 16 and 17 the closing XOR.
     */
    public static int[] keyTable = new int[]{};
    /**
     * Taken from PaymentManager.getInstance() at construction; requireProvider treats null as an
     * argument error and otherwise uses it to look up wallet clients.
     */
    private PaymentManager provider;

    /**
     * Receives the work of b, c and d once their checks pass.
     */
    CardDigitizer controller;

    /**
     * Its isOpen() result decides whether checkState lets a call go on.
     */
    CardChannel channel;

    public CardService(CardDigitizer controller, CardChannel channel) {
        this.provider = PaymentManager.getInstance();
        this.controller = controller;
        this.channel = channel;
    }

    // Obfuscated decryption method
    private static void decodeText(int[] encrypted, int length, Object[] result) {
        // Reads encrypted as pairs of ints, each pair one block of two 32-bit halves, and writes
        // four chars per block, keeping only the first length chars: two ints give four chars, and
        // a length of 1 keeps one. TableMixer's static fields hold the working state, so the lock
        // covers the whole loop.
        String decoded;
        synchronized (TableMixer.lock) {
            // Works on a copy, so keyTable itself is left as it is whatever reverse does to key.
            int[] key = (int[]) keyTable.clone();
            char[] textBlock = new char[4];
            char[] decodedChars = new char[encrypted.length << 1];

            // Steps two ints at a time and reads index keyA + 1, so encrypted must have an even
            // length.
            for (TableMixer.keyA = 0; TableMixer.keyA < encrypted.length; TableMixer.keyA += 2) {
                textBlock[0] = (char) (encrypted[TableMixer.keyA] >> 16);
                textBlock[1] = (char) encrypted[TableMixer.keyA];
                textBlock[2] = (char) (encrypted[TableMixer.keyA + 1] >> 16);
                textBlock[3] = (char) encrypted[TableMixer.keyA + 1];

                TableMixer.keyB = (textBlock[0] << 16) + textBlock[1];
                TableMixer.keyC = (textBlock[2] << 16) + textBlock[3];

                // The rounds read key in the order this call leaves it; a second reverse follows
                // once the block is done.
                TableMixer.reverse(key);

                // Each of the sixteen rounds XORs the left half with a key entry, XORs the right
                // half with the table lookup of the new left half, then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    TableMixer.keyB ^= key[round];
                    TableMixer.keyC ^= TableMixer.tableLookup(TableMixer.keyB);

                    int temp = TableMixer.keyB;
                    TableMixer.keyB = TableMixer.keyC;
                    TableMixer.keyC = temp;
                }

                // Undoes the swap made by the last round before the final XOR of the right half
                // with key[16] and the left half with key[17].
                int temp = TableMixer.keyB;
                TableMixer.keyB = TableMixer.keyC;
                TableMixer.keyC = temp;
                TableMixer.keyC ^= key[16];
                TableMixer.keyB ^= key[17];

                textBlock[0] = (char) (TableMixer.keyB >>> 16);
                textBlock[1] = (char) TableMixer.keyB;
                textBlock[2] = (char) (TableMixer.keyC >>> 16);
                textBlock[3] = (char) TableMixer.keyC;

                TableMixer.reverse(key);

                // Block n has keyA equal to 2n, and keyA << 1 is 4n, so it fills chars 4n to 4n +
                // 3.
                decodedChars[TableMixer.keyA << 1] = textBlock[0];
                decodedChars[(TableMixer.keyA << 1) + 1] = textBlock[1];
                decodedChars[(TableMixer.keyA << 1) + 2] = textBlock[2];
                decodedChars[(TableMixer.keyA << 1) + 3] = textBlock[3];
            }

            decoded = new String(decodedChars, 0, length);
        }
        result[0] = decoded;
    }

    // Fails unless the channel is open
    private void checkState() {
        // Parity of counterB + 63 selects the branch; in the even branch a closed channel skips
        // the early return and reaches the IllegalStateException below.
        int step = counterB + 63;
        counterA = step % 128;
        int parity = step % 2;
        if (parity == 0) {
            if (this.channel.isOpen()) {
                int openStep = counterA + 77;
                counterB = openStep % 128;
                if (openStep % 2 != 0) {
                    return;
                }

                try {
                    throw null;
                }
                catch (Throwable error) {
                    throw error;
                }
            }

            Object[] message = new Object[1];
            // The message is decoded only when it is about to be thrown; its length is 57 plus the
            // maximum fling velocity shifted right by 16 bits.
            decodeText(new int[]{}, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 57, message);
            throw new IllegalStateException(((String) message[0]).intern());
        }

        this.channel.isOpen();
        try {
            throw null;
        }
        catch (Throwable error) {
            throw error;
        }
    }

    private CardResult requireProvider(k_2 walletProvider) throws e_2 {
        // A null PaymentManager or a null walletProvider is an IllegalArgumentException, while a
        // lookup that throws CardServiceException or returns null becomes an e_2 with code p,
        // which b, c and d pass to their callbacks.
        int step = counterB + 77;
        counterA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }

        boolean hasProvider = this.provider != null ? true : false;

        if ((hasProvider) && (walletProvider != null)) {
            CardResult client = null;
            try {
                // walletProvider is translated by CardDigitizer.toSdkProvider before the lookup.
                client = this.provider.getClientFor(CardDigitizer.toSdkProvider(walletProvider));
            }
            catch (CardServiceException failure) {
                Object[] message = new Object[1];
                // The new e_2 gets a fresh Exception with a decoded message; the caught
                // CardServiceException is not chained into it.
                decodeText(new int[]{}, ExpandableListView.getPackedPositionChild(0L) + 36, message);
                throw new e_2(e_2.a_2.p, new Exception(((String) message[0]).intern()));
            }

            int nextStep = counterA + 27;
            counterB = nextStep % 128;
            int nextParity = nextStep % 2;

            // A null client gets the same e_2 code p as a lookup that threw.
            boolean created = client != null ? true : false;

            if (created) {
                return client;
            }

            Object[] message = new Object[1];
            decodeText(new int[]{}, 35 - (android.os.Process.myTid() >> 22), message);
            throw new e_2(e_2.a_2.p, new Exception(((String) message[0]).intern()));
        }
        Object[] message = new Object[1];
        decodeText(new int[]{}, 36 - (ViewConfiguration.getWindowTouchSlop() >> 8), message);
        throw new IllegalArgumentException(((String) message[0]).intern());
    }

    // Rejects null values, empty strings and empty byte arrays
    private static void validateArgs(Object... args) {
        // With no arguments it returns at once; otherwise it scans in order and throws at the
        // first bad entry, so validateArgs("id", null) fails on the second one, and any other
        // non-null object passes.
        if (args.length == 0) {
            int step = counterA + 93;
            counterB = step % 128;
            int parity = step % 2;
            return;
        }

        int count = args.length;
        int index;
        for (index = 0; index < count; ++index) {
            Object value = args[index];
            boolean invalid;
            // A non-empty String falls through to the null check in the last branch and passes.
            if (value instanceof String && TextUtils.isEmpty(((String) value))) {
                invalid = true;
            }
            else if (value instanceof byte[]) {
                int byteStep = counterB + 13;
                counterA = byteStep % 128;
                int byteParity = byteStep % 2;
                invalid = ((byte[]) value).length == 0 ? true : false;
            }
            else {
                invalid = value == null ? true : false;
            }

            if (!invalid) {
                continue;
            }

            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] message = new Object[1];
            // Message length is 35 plus the sign of the zoom timeout, so a positive timeout gives
            // 36.
            decodeText(new int[]{}, (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 35, message);
            throw new IllegalArgumentException(((String) message[0]).intern());
        }
    }

    @Override
    public final void b(@NonNull String cardId, @NonNull k_2 walletProvider, @Nullable Activity activity, @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<Object> callback) {
        // Checks cardId, callback and the channel before the provider lookup; activity may be null
        // and is passed on unchecked.
        int step = counterB + 71;
        counterA = step % 128;
        if (step % 2 == 0) {
            CardService.validateArgs(cardId, callback);
            this.checkState();
        }
        else {
            Object[] args = new Object[4];
            args[1] = cardId;
            args[1] = callback;
            CardService.validateArgs(args);
            this.checkState();
        }

        // requireProvider serves only as a gate here and its client is discarded; an e_2 is
        // reported through callback, but a null walletProvider escapes as
        // IllegalArgumentException.
        try {
            this.requireProvider(walletProvider);
        }
        catch (e_2 failure) {
            callback.onFailure(failure);
            return;
        }
        // callback is handed to controller unchanged once every check has passed.
        this.controller.pushToProvider(cardId, walletProvider, activity, callback);
        int nextStep = counterB + 119;
        counterA = nextStep % 128;
        if (nextStep % 2 != 0) {
            try {
                int crash = 62 / 0;
                return;
            }
            catch (Throwable error) {
                throw error;
            }
        }
    }

    @Override
    public final void a() throws e_2 {
        // Resumes the client for k_2.c without validateArgs or checkState; an e_2 from
        // requireProvider reaches the caller instead of a callback.
        int step = counterB + 63;
        counterA = step % 128;
        int parity = step % 2;
        this.requireProvider(k_2.c).resume();
        int nextStep = counterA + 91;
        counterB = nextStep % 128;
        boolean evenStep = nextStep % 2 == 0 ? true : false;

        if ((evenStep ? true : false)) {
            try {
                throw null;
            }
            catch (Throwable error) {
                throw error;
            }
        }
    }

    @Override
    public final void m() throws e_2 {
        // Pauses the k_2.c client, the counterpart of a, with the same lack of argument and
        // channel checks and the same propagation of e_2.
        int step = counterB + 89;
        counterA = step % 128;
        int parity = step % 2;
        this.requireProvider(k_2.c).pause();
        int nextStep = counterA + 55;
        counterB = nextStep % 128;
        boolean oddStep = nextStep % 2 != 0 ? true : false;

        if (oddStep) {
            return;
        }

        try {
            throw null;
        }
        catch (Throwable error) {
            throw error;
        }
    }

    @Override
    public final void c(@NonNull String cardId, @NonNull k_2 walletProvider, @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<g_2> callback) {
        // Validates only cardId and callback; walletProvider is checked inside requireProvider,
        // whose e_2 goes to callback.
        int step = counterA + 5;
        counterB = step % 128;
        int parity = step % 2;
        CardService.validateArgs(cardId, callback);
        this.checkState();
        try {
            this.requireProvider(walletProvider);
        }
        catch (e_2 failure) {
            callback.onFailure(failure);
            return;
        }

        // Both branches make the same checkProviderStatus call; parity only decides where the
        // counter update ends.
        int nextStep = counterA + 9;
        counterB = nextStep % 128;
        if (nextStep % 2 != 0) {
            this.controller.checkProviderStatus(cardId, walletProvider, callback);
            return;
        }

        this.controller.checkProviderStatus(cardId, walletProvider, callback);
    }

    @Override
    public final void d(@NonNull String cardId, @NonNull k_2 walletProvider, @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<Void> callback) {
        // In the odd-step branch walletProvider also goes to validateArgs, so a null one fails
        // there with IllegalArgumentException before requireProvider runs.
        int step = counterA + 47;
        counterB = step % 128;
        if (step % 2 != 1) {
            Object[] args = new Object[3];
            args[0] = cardId;
            args[1] = callback;
            args[4] = walletProvider;
            CardService.validateArgs(args);
            this.checkState();
        }
        else {
            CardService.validateArgs(cardId, callback, walletProvider);
            this.checkState();
        }

        try {
            this.requireProvider(walletProvider);
        }
        catch (e_2 failure) {
            callback.onFailure(failure);
            return;
        }

        // Reached only once a client was found; digitize receives the caller's callback.
        this.controller.digitize(cardId, walletProvider, callback);
        int nextStep = counterB + 121;
        counterA = nextStep % 128;
        int nextParity = nextStep % 2;
    }
}
