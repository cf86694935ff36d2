package com.galtador.welrotec.d1.d1pay;

import com.galtador.welrotec.d1.card.o_2;
import com.galtador.welrotec.payment.e_2;
import com.galtador.welrotec.payment.j_2.j_3;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the card SDK's contactless-payment service (the card SDK is not served): keeps the
 * cards of this device in memory. Cards arrive with the SDK's pushes ({@link #putCard}); a reader's
 * payment is {@link #onTransaction}.
 */
public final class InMemoryPayService implements g_2 {

    public static final InMemoryPayService INSTANCE = new InMemoryPayService();

    /** Credentials a card holds after a replenishment. */
    public static final int FULL_CREDENTIALS = 10;

    private final Map<String, f_2> cards = new LinkedHashMap<>();
    private String selectedCard;
    private boolean allowed;
    private com.galtador.welrotec.d1.d1pay.e_2 stateListener;
    private h_2 experience;

    private InMemoryPayService() {
    }

    synchronized void clear() {
        cards.clear();
        selectedCard = null;
        allowed = false;
        stateListener = null;
    }

    /** Adds or updates a card of this device and tells the state listener. */
    public void putCard(f_2 card) {
        com.galtador.welrotec.d1.d1pay.e_2 listener;
        synchronized (this) {
            f_2 known = cards.get(card.a());
            if (known != null) {
                known.setState(card.getState());
                known.credentials = card.credentials;
            } else {
                cards.put(card.a(), card);
            }
            listener = stateListener;
        }
        if (listener != null) {
            listener.a(card.a(), card.getState());
        }
    }

    /**
     * A reader's payment with the selected card: spends one credential and tells the payment
     * listener that the payment ended. False when no allowed card is selected.
     */
    public boolean onTransaction() {
        c_2 listener = d_2.c().d();
        synchronized (this) {
            f_2 card = selectedCard == null ? null : cards.get(selectedCard);
            if (card == null || !allowed || card.credentials <= 0) {
                return false;
            }
            card.credentials--;
        }
        if (listener != null) {
            listener.e();
        }
        return true;
    }

    @Override
    public void c(String cardId, boolean forced, j_2 cvmCallback, j_3<Void> callback) {
        f_2 card;
        synchronized (this) {
            card = cards.get(cardId);
            if (card != null) {
                card.credentials = FULL_CREDENTIALS;
            }
        }
        if (card == null) {
            callback.a(new e_2("Unknown card " + cardId));
        } else {
            callback.onSuccess(null);
        }
    }

    @Override
    public void e(String cardId) {
        f_2 card;
        synchronized (this) {
            selectedCard = cardId;
            card = cards.get(cardId);
        }
        c_2 listener = d_2.c().d();
        if (listener == null) {
            return;
        }
        if (card == null) {
            listener.b(new e_2("Unknown card " + cardId));
        } else if (card.getState() != o_2.b) {
            listener.b(new e_2("Card " + cardId + " is not active"));
        } else if (card.credentials <= 0) {
            listener.f(new e_2("Card " + cardId + " has no credentials"), 0);
        } else {
            listener.d();
        }
    }

    @Override
    public void f(String cardId, j_3<Void> callback) {
        f_2 removed;
        com.galtador.welrotec.d1.d1pay.e_2 listener;
        synchronized (this) {
            removed = cards.remove(cardId);
            if (cardId.equals(selectedCard)) {
                selectedCard = null;
            }
            listener = stateListener;
        }
        if (removed == null) {
            callback.a(new e_2("Unknown card " + cardId));
            return;
        }
        callback.onSuccess(null);
        if (listener != null) {
            listener.a(cardId, o_2.g);
        }
    }

    @Override
    public synchronized void k(boolean allowed) {
        this.allowed = allowed;
    }

    @Override
    public synchronized void l() {
        selectedCard = null;
        allowed = false;
    }

    /** Whether the selected card may pay now. */
    public synchronized boolean isPaymentAllowed() {
        return allowed && selectedCard != null;
    }

    @Override
    public void n(String cardId, j_3<f_2> callback) {
        f_2 card;
        synchronized (this) {
            card = cards.get(cardId);
        }
        if (card == null) {
            callback.a(new e_2("Unknown card " + cardId));
        } else {
            callback.onSuccess(card);
        }
    }

    @Override
    public void o(String cardId, j_3<com.galtador.welrotec.d1.card.g_2> callback) {
        f_2 card;
        synchronized (this) {
            card = cards.get(cardId);
        }
        com.galtador.welrotec.d1.card.g_2 state;
        if (card == null) {
            state = com.galtador.welrotec.d1.card.g_2.b;
        } else if (card.getState() == o_2.b) {
            state = com.galtador.welrotec.d1.card.g_2.a;
        } else if (card.getState() == o_2.f) {
            state = com.galtador.welrotec.d1.card.g_2.c;
        } else {
            state = com.galtador.welrotec.d1.card.g_2.d;
        }
        callback.onSuccess(state);
    }

    @Override
    public synchronized void q(com.galtador.welrotec.d1.d1pay.e_2 listener) {
        stateListener = listener;
    }

    /** Nothing to prepare in memory. */
    @Override
    public void b(j_3<Void> callback) {
        callback.onSuccess(null);
    }

    @Override
    public void d(String cardId, j_3<Void> callback) {
        answerKnown(cardId, callback);
    }

    @Override
    public void h(j_3<Map<String, f_2>> callback) {
        Map<String, f_2> copy;
        synchronized (this) {
            copy = new LinkedHashMap<>(cards);
        }
        callback.onSuccess(copy);
    }

    @Override
    public void i(String cardId, j_3<Void> callback) {
        answerKnown(cardId, callback);
    }

    @Override
    public void j(j_3<String> callback) {
        String selected;
        synchronized (this) {
            selected = selectedCard;
        }
        callback.onSuccess(selected);
    }

    @Override
    public void m(String cardId, f_2 card, com.galtador.welrotec.d1.card.b_2 method, j_3<Boolean> callback) {
        putCard(card);
        callback.onSuccess(Boolean.TRUE);
    }

    /** The card's name and its payments; this stand-in records none. */
    @Override
    public void p(String cardId, j_3<m_2> callback) {
        boolean known;
        synchronized (this) {
            known = cards.containsKey(cardId);
        }
        if (!known) {
            callback.a(new e_2("Unknown card " + cardId));
            return;
        }
        callback.onSuccess(new m_2() {
            @Override
            public String a() {
                return cardId;
            }

            @Override
            public java.util.List<n_2> b() {
                return java.util.Collections.emptyList();
            }
        });
    }

    @Override
    public synchronized void a(h_2 experience) {
        this.experience = experience;
    }

    private void answerKnown(String cardId, j_3<Void> callback) {
        boolean known;
        synchronized (this) {
            known = cards.containsKey(cardId);
        }
        if (known) {
            callback.onSuccess(null);
        } else {
            callback.a(new e_2("Unknown card " + cardId));
        }
    }
}
