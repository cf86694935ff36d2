/*
 * Continues a card activation once the backend answers. The response bytes are read as UTF-8 text
 * and passed to the session's code check as an ACTIVATE verification, along with the order id, the
 * card name and the key info of the owning TokenOperation. The ActivationListener created here
 * reports the outcome through that operation's callback.
 */
package util.cache2;

import com.galtador.tpcsdk.model.OrderInfo;

import java.nio.charset.StandardCharsets;

import verify.VerifyInfo;
import util.payment.profile.WipeableBytes;
import util.sdk.core.backend.BackendService;

final class ActivateCallback extends BackendService.ResponseHandler {

    final TokenOperation operation;
    final OrderInfo orderInfo;
    final String cardName;

    @Override
    protected final void onResponse(final Object response) {
        WipeableBytes authResponse = (WipeableBytes) response;
        operation.sessionInfo.verifyCode(orderInfo.getOrderId(), cardName, operation.authRequest.getKeyInfo().toString(), new String(authResponse.getBytes(), StandardCharsets.UTF_8), VerifyInfo.ACTIVATE, new ActivationListener(this));
    }

    ActivateCallback(final TokenOperation operation, final com.galtador.welrotec.payment.CardManager.ResultCallback failCallback, final OrderInfo orderInfo, final String cardName) {
        // failCallback is kept by the base handler; nothing in this class calls it directly.
        super(failCallback);

        this.operation = operation;
        this.orderInfo = orderInfo;
        this.cardName = cardName;
    }
}
