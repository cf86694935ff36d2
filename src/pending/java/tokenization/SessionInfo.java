package tokenization;

import app.dataload.DataLoader;

import com.galtador.tpcsdk.model.c_2;
import com.galtador.tpcsdk.model.d_2;
import com.galtador.tpcsdk.model.h_2;
import com.galtador.tpcsdk.model.j_2;
import com.galtador.tpcsdk.model.n_2;
import com.galtador.tpcsdk.model.o_2;

import verify.VerifyInfo;

public interface SessionInfo
{
    void enroll(String sessionId, String nonceSig, String mWalletId, DataLoader<j_2> callback);

    void provisionCard(String sessionId, String tokenValue, String cardName, h_2 deviceInfo,
        DataLoader<c_2[]> callback);

    void fetchCards(String sessionId, DataLoader<j_2[]> callback);

    void verifyCode(String sessionId, String tokenValue, String cardName, String activationMethodId,
        VerifyInfo phoneVerifyInfo, DataLoader<Boolean> callback);

    void listDevices(String sessionId, String tokenValue, String activationMethodId,
        DataLoader<o_2[]> callback);

    void fetchTokens(d_2 config, DataLoader<n_2[]> callback);

    void lookupProfile(String sessionId, String activationMethodId, String tokenValue,
        DataLoader<String> callback);
}
