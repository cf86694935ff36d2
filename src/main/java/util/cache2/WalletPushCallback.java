package util.cache2;

import com.galtador.welrotec.d1.card.k_2;
import com.galtador.welrotec.payment.CardManager;

import tokenization.SessionInfo;
import util.sdk.core.model.PushPayload;

/**
 * The answer of a wallet client to {@code CardDigitizer}'s push of a card (written from its one caller): the wallet's
 * card ends the push; a failure goes to the callback as the SDK's error for that wallet.
 */
final class WalletPushCallback extends TpcCallbackHandler<Void, Object> {

    final CardDigitizer digitizer;
    final String authToken;
    final SessionInfo serviceClient;
    final PushPayload payload;

    WalletPushCallback(CardDigitizer digitizer, CardManager.ResultCallback<Void> failCallback, k_2 provider, String authToken,
            CardManager.ResultCallback<Void> callback, SessionInfo serviceClient, PushPayload payload) {
        super(callback, provider);
        this.digitizer = digitizer;
        this.authToken = authToken;
        this.serviceClient = serviceClient;
        this.payload = payload;
    }

    @Override
    protected void onSuccess(Object result) {
        listener.onSuccess(null);
    }
}
