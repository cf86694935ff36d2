package util.cache2;

import android.text.TextUtils;

import com.galtador.welrotec.d1.card.k_2;
import com.galtador.tpcsdk.model.d_2;

import java.nio.charset.StandardCharsets;

import util.payment.profile.AuthRequest;
import util.payment.profile.CardholderDetails;
import util.payment.core.service.ServiceClient;

final class ServiceRequest extends ServiceClient.ResponseCallback
{
    final CardDigitizer digitizer;
    final k_2 channel;
    final String path;
    final com.galtador.welrotec.d1.j_2.j_3 callback;

    @Override
    protected final void onResponse(final Object response) {
        AuthRequest authRequest = (AuthRequest) response;
        d_2 config = new d_2();
        config.d(authRequest.getKeyInfo().toString());
        config.c(new String(authRequest.getPayload(), StandardCharsets.UTF_8));
        config.p(authRequest.getSubject());
        config.o(digitizer.clientSecret);
        if (channel == k_2.c && !TextUtils.isEmpty(CardDigitizer.getAlternateToken(digitizer)) && !digitizer.clientSecret.equals(CardDigitizer.getAlternateToken(digitizer))) {
            config.o(CardDigitizer.getAlternateToken(digitizer));
        }
        config.m(authRequest.getToken());
        CardholderDetails details = authRequest.getProfile();
        digitizer.getServiceClient().execute(path, null, new ServiceCallback(this, callback, config, details));
    }

    ServiceRequest(final CardDigitizer digitizer, final com.galtador.welrotec.d1.j_2.j_3 failCallback, final k_2 channel, final String path, final com.galtador.welrotec.d1.j_2.j_3 callback) {
        super(failCallback);
        this.digitizer = digitizer;
        this.channel = channel;
        this.path = path;
        this.callback = callback;
    }
}
