package response;

import com.galtador.tpcsdk.model.ActionHandler;
import com.galtador.tpcsdk.model.OrderInfo;

/**
 * A card as a wallet holds it: the wallet, the token and its state. It is the first commit's
 * {@link tokenization.CardResponse} under the names that {@code util.device.TokenInfo2} implements, so that a wallet's
 * answer reaches the readers of that type ({@code util.cache2.TokenOperation}). The getters are joined by type and
 * meaning (wallet, token state, token, flags; the title is the display name); the two other texts by their order
 * (a judgement call: code is the last digits, alias the card id).
 */
public interface CardResponse extends tokenization.CardResponse {

    boolean isActive();

    ActionHandler getModel();

    Boolean getEnabled();

    String getTitle();

    String getCode();

    String getAlias();

    int getIndex();

    OrderInfo getToken();

    @Override
    default ActionHandler getStatus() {
        return getModel();
    }

    @Override
    default boolean isDefault() {
        return isActive();
    }

    @Override
    default String getLastDigits() {
        return getCode();
    }

    @Override
    default int getCardType() {
        return getIndex();
    }

    @Override
    default Boolean getEligibility() {
        return getEnabled();
    }

    @Override
    default String getCardId() {
        return getAlias();
    }

    @Override
    default String getDisplayName() {
        return getTitle();
    }
}
