/*
 * Turns an AuthRequest from the backend into a SessionConfig for submitting card data, then starts
 * the follow-up backend call at path, with ServiceCallback relaying the result. Scheme, payload,
 * user id, token and app name are copied across, and the cardholder profile travels beside the
 * config.
 */
package util.cache2;

import android.text.TextUtils;

import com.galtador.welrotec.d1.card.k_2;
import com.galtador.tpcsdk.model.SessionConfig;

import java.nio.charset.StandardCharsets;

import util.payment.profile.AuthRequest;
import util.payment.profile.CardholderDetails;
import util.sdk.core.backend.BackendService;

final class ServiceRequest extends BackendService.ResponseHandler
{
    final CardDigitizer digitizer;
    final k_2 channel;
    final String path;
    final com.galtador.welrotec.payment.CardManager.ResultCallback callback;

    @Override
    protected final void onResponse(final Object response) {
        AuthRequest authRequest = (AuthRequest) response;
        SessionConfig config = new SessionConfig();
        config.setScheme(authRequest.getKeyInfo().toString());
        config.setPayload(new String(authRequest.getPayload(), StandardCharsets.UTF_8));
        config.setUserId(authRequest.getSubject());
        // The app name defaults to the client secret. It is replaced by the stored user id only
        // when channel is k_2.c, that id is non-empty and it differs from the secret. With secret
        // S and user id U on that channel the name becomes U; with an empty id it stays S.
        config.setAppName(digitizer.clientSecret);
        if (channel == k_2.c && !TextUtils.isEmpty(CardDigitizer.getUserId(digitizer)) && !digitizer.clientSecret.equals(CardDigitizer.getUserId(digitizer))) {
            config.setAppName(CardDigitizer.getUserId(digitizer));
        }
        config.setToken(authRequest.getToken());
        CardholderDetails details = authRequest.getProfile();
        // ServiceCallback keeps this request so it can reach the digitizer, channel and callback
        // when the reply arrives.
        CardDigitizer.getBackend(digitizer).execute(path, null, new ServiceCallback(this, callback, config, details));
    }

    ServiceRequest(final CardDigitizer digitizer, final com.galtador.welrotec.payment.CardManager.ResultCallback failCallback, final k_2 channel, final String path, final com.galtador.welrotec.payment.CardManager.ResultCallback callback) {
        super(failCallback);
        this.digitizer = digitizer;
        this.channel = channel;
        this.path = path;
        this.callback = callback;
    }
}
