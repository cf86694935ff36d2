package response;

import com.galtador.tpcsdk.model.ActionHandler;
import com.galtador.tpcsdk.model.OrderInfo;

/**
 * A card as a wallet holds it: the wallet, the token and its state.
 */
public interface CardResponse {

    boolean isActive();

    ActionHandler getModel();

    Boolean getEnabled();

    String getTitle();

    String getCode();

    String getAlias();

    int getIndex();

    OrderInfo getToken();
}
