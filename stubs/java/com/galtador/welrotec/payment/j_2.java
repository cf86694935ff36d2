package com.galtador.welrotec.payment;

import android.content.Context;

import com.galtador.welrotec.d1.card.b_2;
import com.galtador.welrotec.d1.card.o_2;
import com.galtador.welrotec.d1.d1pay.InMemoryPayService;
import com.galtador.welrotec.d1.d1pay.g_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the card SDK's client (the card SDK is not served). What the issuer's back end
 * would hold (the logged-in consumer, the digital cards of each card, the push token) is kept in
 * memory for the process; p0 clears it.
 */
public final class j_2 {

    /** Result of one SDK call. */
    public interface j_3<T> {
        void onSuccess(T result);

        void a(e_2 exception);
    }

    /** Result of a call that may fail for several reasons. */
    public interface k_2<T> {
        void onSuccess(T result);

        void a(List<e_2> exceptions);
    }

    /** Builder of a client. */
    public static final class i_2 {
        private Context context;
        private String clientApiUrl;
        private String hapiUrl;
        private String issuerId;
        private byte[] exponent;
        private byte[] modulus;

        public i_2 c(Context value) {
            context = value;
            return this;
        }

        public i_2 f(String value) {
            clientApiUrl = value;
            return this;
        }

        public i_2 g(String value) {
            hapiUrl = value;
            return this;
        }

        public i_2 h(String value) {
            issuerId = value;
            return this;
        }

        public i_2 d(byte[] value) {
            exponent = value;
            return this;
        }

        public i_2 e(byte[] value) {
            modulus = value;
            return this;
        }

        public j_2 a() {
            if (context == null) {
                throw new IllegalStateException("A context is required");
            }
            return new j_2(this);
        }
    }

    private static final Object LOCK = new Object();
    private static String consumerId;
    private static boolean loggedIn;
    private static String pushToken;
    private static final Map<String, List<com.galtador.welrotec.d1.card.j_2>> DIGITAL_CARDS = new LinkedHashMap<>();

    private final Context context;
    private final String issuerId;
    private final byte[] exponent;
    private final byte[] modulus;

    private j_2(i_2 builder) {
        context = builder.context;
        issuerId = builder.issuerId;
        exponent = builder.exponent;
        modulus = builder.modulus;
    }

    /** Ends the core SDK: forgets the consumer, its cards and the push token. */
    public static void p0(Context context) {
        synchronized (LOCK) {
            consumerId = null;
            loggedIn = false;
            pushToken = null;
            DIGITAL_CARDS.clear();
        }
    }

    /** The push token last registered, or null. */
    public static String pushToken() {
        synchronized (LOCK) {
            return pushToken;
        }
    }

    public g_2 a0() {
        return InMemoryPayService.INSTANCE;
    }

    /** Logs the consumer in with the given parameters; the client must carry an issuer. */
    public void p(k_2<Void> callback, f_2... params) {
        List<e_2> errors = new ArrayList<>();
        if (issuerId == null || exponent == null || exponent.length == 0 || modulus == null || modulus.length == 0) {
            errors.add(new e_2("The client is not configured with an issuer and its key"));
        }
        String consumer = null;
        for (f_2 param : params) {
            if (param instanceof com.galtador.welrotec.d1.d_2.Consumer) {
                consumer = ((com.galtador.welrotec.d1.d_2.Consumer) param).consumerId;
            }
        }
        if (consumer == null || consumer.isEmpty()) {
            errors.add(new e_2("No consumer id"));
        }
        if (!errors.isEmpty()) {
            callback.a(errors);
            return;
        }
        synchronized (LOCK) {
            consumerId = consumer;
        }
        callback.onSuccess(null);
    }

    /** Authenticates the configured consumer with the issuer's token. */
    public void l0(byte[] issuerToken, j_3<Void> callback) {
        String error = null;
        synchronized (LOCK) {
            if (consumerId == null) {
                error = "No consumer is configured";
            } else if (issuerToken == null || issuerToken.length == 0) {
                error = "Empty issuer token";
            } else {
                loggedIn = true;
            }
        }
        if (error != null) {
            callback.a(new e_2(error));
        } else {
            callback.onSuccess(null);
        }
    }

    /** Logs the consumer out. */
    public void m0(j_3<Void> callback) {
        boolean wasIn;
        synchronized (LOCK) {
            wasIn = loggedIn;
            loggedIn = false;
        }
        if (wasIn) {
            callback.onSuccess(null);
        } else {
            callback.a(new e_2("Not logged in"));
        }
    }

    /** The digital cards of a card, one per wallet. */
    public void c0(String cardId, j_3<List<com.galtador.welrotec.d1.card.j_2>> callback) {
        List<com.galtador.welrotec.d1.card.j_2> result;
        synchronized (LOCK) {
            if (!loggedIn) {
                result = null;
            } else {
                List<com.galtador.welrotec.d1.card.j_2> cards = DIGITAL_CARDS.get(cardId);
                result = cards == null ? new ArrayList<>() : new ArrayList<>(cards);
            }
        }
        if (result == null) {
            callback.a(new e_2("Not logged in"));
        } else {
            callback.onSuccess(result);
        }
    }

    /** Resumes, suspends or deletes one wallet's digital card of a card; false when the back end has no such token. */
    public void t0(String cardId, com.galtador.welrotec.d1.card.j_2 card, b_2 action, j_3<Boolean> callback) {
        Boolean done = null;
        synchronized (LOCK) {
            if (loggedIn) {
                List<com.galtador.welrotec.d1.card.j_2> cards = DIGITAL_CARDS.get(cardId);
                if (cards == null) {
                    cards = new ArrayList<>();
                }
                int index = -1;
                for (int i = 0; i < cards.size(); i++) {
                    if (cards.get(i).a().equals(card.a())) {
                        index = i;
                    }
                }
                done = index >= 0;
                if (index >= 0 && action == b_2.c) {
                    cards.remove(index);
                } else if (index >= 0) {
                    cards.set(index, cards.get(index).withState(action == b_2.a ? o_2.b : o_2.c));
                }
            }
        }
        if (done == null) {
            callback.a(new e_2("Not logged in"));
        } else {
            callback.onSuccess(done);
        }
    }

    /** Registers the push token of this device. */
    public void u0(String token, j_3<Void> callback) {
        if (token == null || token.isEmpty()) {
            callback.a(new e_2("Empty push token"));
            return;
        }
        synchronized (LOCK) {
            pushToken = token;
        }
        callback.onSuccess(null);
    }

    /**
     * Reads one of the SDK's pushes: its fields by key. A push that names a card and its state
     * adds or updates that card on this device, or, with a token id, that wallet's token of the card.
     */
    public void n0(Map<String, String> data, j_3<Map<n_2, String>> callback) {
        Map<n_2, String> fields = new LinkedHashMap<>();
        for (n_2 key : n_2.KEYS) {
            String value = data.get(key.field);
            if (value != null) {
                fields.put(key, value);
            }
        }
        if (!fields.containsKey(n_2.a)) {
            callback.a(new e_2("Not a card push"));
            return;
        }
        String cardId = fields.get(n_2.b);
        String state = fields.get(n_2.c);
        if (cardId != null && state != null) {
            o_2 cardState;
            try {
                cardState = o_2.valueOf(state);
            } catch (IllegalArgumentException e) {
                callback.a(new e_2("Unknown card state " + state));
                return;
            }
            String scheme = fields.get(n_2.d);
            String tokenId = fields.get(n_2.TOKEN_ID);
            if (tokenId != null) {
                addDigitalCard(cardId, new com.galtador.welrotec.d1.card.j_2(tokenId, cardState,
                        scheme == null ? null : com.galtador.welrotec.d1.card.n_2.valueOf(scheme), null, null, null,
                        null, null, fields.get(n_2.WALLET_ID), fields.get(n_2.WALLET_NAME), null));
                callback.onSuccess(fields);
                return;
            }
            String credentials = fields.get(n_2.e);
            InMemoryPayService.INSTANCE.putCard(new com.galtador.welrotec.d1.d1pay.f_2(cardId, cardState,
                    scheme == null ? null : com.galtador.welrotec.d1.card.n_2.valueOf(scheme), null, null,
                    credentials == null ? InMemoryPayService.FULL_CREDENTIALS : Integer.parseInt(credentials)));
        }
        callback.onSuccess(fields);
    }

    private static void addDigitalCard(String cardId, com.galtador.welrotec.d1.card.j_2 card) {
        synchronized (LOCK) {
            List<com.galtador.welrotec.d1.card.j_2> cards = DIGITAL_CARDS.get(cardId);
            if (cards == null) {
                cards = new ArrayList<>();
                DIGITAL_CARDS.put(cardId, cards);
            }
            cards.removeIf(known -> known.a().equals(card.a()));
            cards.add(card);
        }
    }
}
