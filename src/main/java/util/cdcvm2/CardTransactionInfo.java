package util.cdcvm2;

import com.galtador.welrotec.d1.card.n_2;
import com.galtador.welrotec.d1.card.o_2;
import com.galtador.welrotec.d1.d1pay.f_2;

/**
 * A card as {@code WalletCardManager} reads it from the wallet, the gateway's enrolment details and the payment
 * session: the card SDK's card ({@link f_2}: its state, scheme and last digits) with the rest of what it gathers.
 * Written from that caller; no one reads more than the card SDK's members, so the rest is only kept. The wallet
 * gives no credential count: it is 0.
 */
final class CardTransactionInfo extends f_2 {

    private final String artUrl;
    private final String reason;
    private final boolean primary;
    private final boolean requiresTwoFactor;
    private final boolean suspended;
    private final int authMethod;
    private final boolean active;

    CardTransactionInfo(String cardId, o_2 state, n_2 scheme, String artUrl, String reason, String lastDigits,
            boolean primary, boolean requiresTwoFactor, boolean suspended, int authMethod, boolean active) {
        super(cardId, state, scheme, lastDigits, null, 0);
        this.artUrl = artUrl;
        this.reason = reason;
        this.primary = primary;
        this.requiresTwoFactor = requiresTwoFactor;
        this.suspended = suspended;
        this.authMethod = authMethod;
        this.active = active;
    }
}
