package util.cache2;

import com.galtador.tpcsdk.model.d_2;

import java.nio.charset.StandardCharsets;

import util.payment.profile.CardholderDetails;
import util.payment.profile.WipeableBytes;
import util.payment.core.service.ServiceClient;

final class ServiceCallback extends ServiceClient.ResponseCallback {

    final ServiceRequest owner;
    final d_2 config;
    final CardholderDetails details;

    @Override
    protected final void onResponse(final Object response) {
        WipeableBytes userInfo = (WipeableBytes) response;
        config.l(new String(userInfo.getBytes(), StandardCharsets.UTF_8));
        CardDigitizer.uploadCardDetails(owner.digitizer, config, details, owner.channel, owner.callback);
    }

    ServiceCallback(ServiceRequest owner, com.galtador.welrotec.d1.j_2.j_3 failCallback, d_2 config, CardholderDetails details) {
        super(failCallback);
        this.owner = owner;
        this.config = config;
        this.details = details;
    }
}
