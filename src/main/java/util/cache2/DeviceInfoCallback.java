/*
 * This is the last step of the add-to-wallet flow before the digitizer takes over. The backend's
 * reply is read as UTF-8 user info and stored on the SessionConfig prepared by DeviceInfoRequest.
 * Then the request's path, profile, label, refresh flag and callback are relayed, with the auth
 * alias, to CardDigitizer.relayAddCardToWallet.
 */
package util.cache2;

import com.galtador.tpcsdk.model.SessionConfig;

import java.nio.charset.StandardCharsets;

import util.payment.profile.AuthRequest;
import util.payment.profile.WipeableBytes;
import util.sdk.core.backend.BackendService;

final class DeviceInfoCallback extends BackendService.ResponseHandler {

    final DeviceInfoRequest owner;
    final SessionConfig config;
    final AuthRequest authRequest;

    @Override
    protected final void onResponse(final Object response) {
        WipeableBytes userInfo = (WipeableBytes) response;
        config.setUserInfo(new String(userInfo.getBytes(), StandardCharsets.UTF_8));

        CardDigitizer.relayAddCardToWallet(owner.digitizer, owner.path, config, authRequest.getAlias(), owner.profile, owner.label, owner.forceRefresh, owner.callback);
    }

    DeviceInfoCallback(final DeviceInfoRequest owner, final com.galtador.welrotec.payment.CardManager.ResultCallback failCallback, final SessionConfig config, final AuthRequest authRequest) {
        super(failCallback);
        this.owner = owner;
        this.config = config;
        this.authRequest = authRequest;
    }
}
