package util.cache2;

import com.galtador.tpcsdk.model.n_2;

import java.nio.charset.StandardCharsets;

import action.ActionType;
import util.payment.profile.WipeableBytes;
import util.payment.core.service.ServiceClient;

final class ActivateCallback extends ServiceClient.ResponseCallback {

    final TokenOperation operation;
    final n_2 orderInfo;
    final String cardName;

    @Override
    protected final void onResponse(final Object response) {
        WipeableBytes authResponse = (WipeableBytes) response;
        operation.service.activate(orderInfo.c(), cardName, operation.authRequest.getKeyInfo().toString(), new String(authResponse.getBytes(), StandardCharsets.UTF_8), ActionType.ACTIVATE, new ActivationListener(this));
    }

    ActivateCallback(final TokenOperation operation, final com.galtador.welrotec.d1.j_2.j_3 failCallback, final n_2 orderInfo, final String cardName) {
        super(failCallback);

        this.operation = operation;
        this.orderInfo = orderInfo;
        this.cardName = cardName;
    }
}
