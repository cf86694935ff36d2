/*
 * Asynchronous session operations: enrolling, provisioning a card, fetching cards, verifying a
 * code, listing devices, fetching tokens and looking up a profile. Each method returns void and
 * hands its result to a DataLoader callback. All but fetchTokens take a session ID string, and
 * fetchTokens takes a SessionConfig instead.
 */
package tokenization;

import app.dataload.DataLoader;

import com.galtador.tpcsdk.model.c_2;
import com.galtador.tpcsdk.model.DeviceInfo;
import com.galtador.tpcsdk.model.OrderInfo;
import com.galtador.tpcsdk.model.SessionConfig;
import com.galtador.tpcsdk.model.ShippingInfo;
import com.galtador.tpcsdk.model.j_2;

import verify.VerifyInfo;

public interface SessionInfo
{
    void enroll(String sessionId, String nonceSig, String mWalletId, DataLoader<j_2> callback);

    void provisionCard(String sessionId, String tokenValue, String cardName, DeviceInfo deviceInfo,
        DataLoader<c_2[]> callback);

    void fetchCards(String sessionId, DataLoader<j_2[]> callback);

    /**
     * Sends the activation method ID and VerifyInfo together with the code, and reports success as
     * a Boolean.
     */
    void verifyCode(String sessionId, String tokenValue, String cardName, String activationMethodId,
        VerifyInfo phoneVerifyInfo, DataLoader<Boolean> callback);

    void listDevices(String sessionId, String tokenValue, String activationMethodId,
        DataLoader<ShippingInfo[]> callback);

    void fetchTokens(SessionConfig config, DataLoader<OrderInfo[]> callback);

    void lookupProfile(String sessionId, String activationMethodId, String tokenValue,
        DataLoader<String> callback);
}
