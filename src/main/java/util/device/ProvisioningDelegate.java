package util.device;

import com.galtador.tpcsdk.model.OrderInfo;
import com.galtador.tpcsdk.model.SessionConfig;

import app.dataload.DataLoader;

/**
 * Asks the issuer for the tokens of a card after the wallet has tokenized it.
 */
public interface ProvisioningDelegate {

    void requestTokens(SessionConfig cardDetails, DataLoader<OrderInfo[]> callback);
}
