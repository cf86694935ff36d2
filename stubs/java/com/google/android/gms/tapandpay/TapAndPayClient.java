package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.app.PendingIntent;

import com.google.android.gms.tapandpay.issuer.CreatePushProvisionSessionRequest;
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest;
import com.google.android.gms.tapandpay.issuer.PushProvisionSessionContext;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.ServerPushProvisionRequest;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tapandpay.issuer.ViewTokenRequest;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Stand-in for Google Play services' TapAndPay client (the TapAndPay library is not served): the
 * calls the app makes. Activity-driven calls answer through the activity's onActivityResult.
 */
public interface TapAndPayClient {

    void createWallet(Activity activity, int requestCode);

    Task<String> getActiveWalletId();

    Task<String> getStableHardwareId();

    Task<TokenStatus> getTokenStatus(int tokenServiceProvider, String issuerTokenId);

    Task<List<TokenInfo>> listTokens();

    void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode);

    Task<Void> registerDataChangedListener(TapAndPay.DataChangedListener listener);

    Task<Void> removeDataChangedListener(TapAndPay.DataChangedListener listener);

    void tokenize(Activity activity, String issuerTokenId, int tokenServiceProvider, String displayName,
                  int network, int requestCode);

    Task<PushProvisionSessionContext> createPushProvisionSession(CreatePushProvisionSessionRequest request);

    Task<String> getEnvironment();

    Task<String> getLinkingToken(String walletId);

    Task<Boolean> isTokenized(IsTokenizedRequest request);

    void requestDeleteToken(Activity activity, String issuerTokenId, int tokenServiceProvider, int requestCode);

    void requestSelectToken(Activity activity, String issuerTokenId, int tokenServiceProvider, int requestCode);

    void serverPushProvision(Activity activity, ServerPushProvisionRequest request, int requestCode);

    Task<PendingIntent> viewToken(ViewTokenRequest request);
}
