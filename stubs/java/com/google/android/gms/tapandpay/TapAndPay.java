package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

import util.tapandpay.TapAndPayClient2;

/**
 * Stand-in for Google Play services' TapAndPay entry point (the TapAndPay library is not served):
 * its constants, the data-changed listener and a client backed by an in-memory wallet.
 */
public final class TapAndPay {

    public static final int TOKEN_PROVIDER_AMEX = 2;
    public static final int TOKEN_PROVIDER_MASTERCARD = 3;
    public static final int TOKEN_PROVIDER_VISA = 4;
    public static final int TOKEN_PROVIDER_DISCOVER = 5;

    public static final int CARD_NETWORK_AMEX = 1;
    public static final int CARD_NETWORK_DISCOVER = 2;
    public static final int CARD_NETWORK_MASTERCARD = 3;
    public static final int CARD_NETWORK_VISA = 4;

    public static final int TOKEN_STATE_UNTOKENIZED = 1;
    public static final int TOKEN_STATE_PENDING = 2;
    public static final int TOKEN_STATE_NEEDS_IDENTITY_VERIFICATION = 3;
    public static final int TOKEN_STATE_SUSPENDED = 4;
    public static final int TOKEN_STATE_ACTIVE = 5;
    public static final int TOKEN_STATE_FELICA_PENDING_PROVISIONING = 6;

    public static final String EXTRA_ISSUER_TOKEN_ID = "extra_issuer_token_id";

    /** The TapAndPay API of Play services, whose client binds the tap-and-pay service. */
    public static final Api<Api.ApiOptions.NoOptions> zza = new Api<>("TapAndPay.TAP_AND_PAY_API",
            new Api.AbstractClientBuilder<TapAndPayClient2, Api.ApiOptions.NoOptions>() {
                @Override
                public TapAndPayClient2 buildClient(Context context, Looper looper, ClientSettings settings,
                                                    Api.ApiOptions.NoOptions options, ConnectionCallbacks callbacks,
                                                    OnConnectionFailedListener failedListener) {
                    return new TapAndPayClient2(context, looper, settings, callbacks, failedListener);
                }
            }, new Api.ClientKey<TapAndPayClient2>());

    private TapAndPay() {
    }

    /** Told when the wallet's tokens change. */
    public interface DataChangedListener {
        void onDataChanged();
    }

    public static TapAndPayClient getClient(Activity activity) {
        return new InMemoryTapAndPayClient();
    }
}
