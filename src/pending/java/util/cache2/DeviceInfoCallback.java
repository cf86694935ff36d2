package util.cache2;

import com.galtador.tpcsdk.model.d_2;

import java.nio.charset.StandardCharsets;

import util.payment.profile.AuthRequest;
import util.payment.profile.WipeableBytes;
import util.payment.core.service.ServiceClient;

final class DeviceInfoCallback extends ServiceClient.ResponseCallback {

    final DeviceInfoRequest owner;
    final d_2 config;
    final AuthRequest authRequest;

    @Override
    protected final void onResponse(final Object response) {
        WipeableBytes userInfo = (WipeableBytes) response;
        config.l(new String(userInfo.getBytes(), StandardCharsets.UTF_8));

        CardDigitizer.startTokenRequest(owner.digitizer, owner.path, config, authRequest.getAlias(), owner.profile, owner.label, owner.forceRefresh, owner.callback);
    }

    DeviceInfoCallback(final DeviceInfoRequest owner, final com.galtador.welrotec.d1.j_2.j_3 failCallback, final d_2 config, final AuthRequest authRequest) {
        super(failCallback);
        this.owner = owner;
        this.config = config;
        this.authRequest = authRequest;
    }
}
