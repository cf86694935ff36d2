/*
 * Completes the card data submission step. The backend's reply is decoded as UTF-8 and stored as
 * user info on the SessionConfig built by ServiceRequest. The config, the cardholder details, and
 * the owner's channel and callback are then relayed to CardDigitizer.relaySubmitCardData.
 */
package util.cache2;

import com.galtador.tpcsdk.model.SessionConfig;

import java.nio.charset.StandardCharsets;

import util.payment.profile.CardholderDetails;
import util.payment.profile.WipeableBytes;
import util.sdk.core.backend.BackendService;

final class ServiceCallback extends BackendService.ResponseHandler {

    final ServiceRequest owner;
    final SessionConfig config;
    /**
     * Profile taken from the AuthRequest, held until the user info arrives.
     */
    final CardholderDetails details;

    @Override
    protected final void onResponse(final Object response) {
        WipeableBytes userInfo = (WipeableBytes) response;
        config.setUserInfo(new String(userInfo.getBytes(), StandardCharsets.UTF_8));
        CardDigitizer.relaySubmitCardData(owner.digitizer, config, details, owner.channel, owner.callback);
    }

    ServiceCallback(ServiceRequest owner, com.galtador.welrotec.payment.CardManager.ResultCallback failCallback, SessionConfig config, CardholderDetails details) {
        super(failCallback);
        this.owner = owner;
        this.config = config;
        this.details = details;
    }
}
