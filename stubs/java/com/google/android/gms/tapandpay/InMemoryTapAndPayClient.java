package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.CreatePushProvisionSessionRequest;
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest;
import com.google.android.gms.tapandpay.issuer.PushProvisionSessionContext;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.ServerPushProvisionRequest;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tapandpay.issuer.ViewTokenRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Google Pay wallet behind a TapAndPay client (the wallet service is not served):
 * wallet, tokens and listeners live in memory. Tokenize and push-tokenize add an active token and
 * start the wallet's activity for result, as the real client does; the host passes the result back.
 */
final class InMemoryTapAndPayClient implements TapAndPayClient {

    static final String ACTION_TOKENIZE = "com.google.android.gms.tapandpay.TOKENIZE";
    static final String ACTION_CREATE_WALLET = "com.google.android.gms.tapandpay.CREATE_WALLET";
    static final String ACTION_DELETE_TOKEN = "com.google.android.gms.tapandpay.DELETE_TOKEN";
    static final String ACTION_SELECT_TOKEN = "com.google.android.gms.tapandpay.SELECT_TOKEN";
    static final String ACTION_VIEW_TOKEN = "com.google.android.gms.tapandpay.VIEW_TOKEN";
    /** Bundle keys of the requests and answers this wallet reads and writes. */
    static final String KEY_ISSUER_TOKEN_ID = "issuerTokenId";
    static final String KEY_SESSION_ID = "sessionId";
    /** The wallet lives on this device only. */
    static final String ENVIRONMENT = "LOCAL";

    /** Status codes of the real service: no active wallet, token not found. */
    private static final int NO_ACTIVE_WALLET = 15002;
    private static final int TOKEN_NOT_FOUND = 15003;

    private static final List<TokenInfo> TOKENS = new CopyOnWriteArrayList<>();
    private static final List<TapAndPay.DataChangedListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final String HARDWARE_ID = UUID.randomUUID().toString();
    private static String walletId;

    @Override
    public void createWallet(Activity activity, int requestCode) {
        if (walletId == null) {
            walletId = UUID.randomUUID().toString();
        }
        activity.startActivityForResult(new Intent(ACTION_CREATE_WALLET), requestCode);
    }

    @Override
    public Task<String> getActiveWalletId() {
        if (walletId == null) {
            return Tasks.forException(new ApiException(new Status(NO_ACTIVE_WALLET)));
        }
        return Tasks.forResult(walletId);
    }

    @Override
    public Task<String> getStableHardwareId() {
        return Tasks.forResult(HARDWARE_ID);
    }

    @Override
    public Task<TokenStatus> getTokenStatus(int tokenServiceProvider, String issuerTokenId) {
        for (TokenInfo token : TOKENS) {
            if (token.getTokenServiceProvider() == tokenServiceProvider
                    && token.getIssuerTokenId().equals(issuerTokenId)) {
                return Tasks.forResult(new TokenStatus(token.getTokenState(), token.isDefaultToken()));
            }
        }
        return Tasks.forException(new ApiException(new Status(TOKEN_NOT_FOUND)));
    }

    @Override
    public Task<List<TokenInfo>> listTokens() {
        if (walletId == null) {
            return Tasks.forException(new ApiException(new Status(NO_ACTIVE_WALLET)));
        }
        return Tasks.forResult(new ArrayList<>(TOKENS));
    }

    @Override
    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
        String tokenId = UUID.randomUUID().toString();
        addToken(new TokenInfo(tokenId, request.getTokenServiceProvider(), request.getNetwork(),
                request.getDisplayName(), request.getLastDigits(), null));
        activity.startActivityForResult(new Intent(ACTION_TOKENIZE)
                .putExtra(TapAndPay.EXTRA_ISSUER_TOKEN_ID, tokenId), requestCode);
    }

    @Override
    public Task<Void> registerDataChangedListener(TapAndPay.DataChangedListener listener) {
        LISTENERS.add(listener);
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeDataChangedListener(TapAndPay.DataChangedListener listener) {
        return LISTENERS.remove(listener) ? Tasks.forResult(null)
                : Tasks.forException(new ApiException(new Status(TOKEN_NOT_FOUND)));
    }

    @Override
    public void tokenize(Activity activity, String issuerTokenId, int tokenServiceProvider, String displayName,
                         int network, int requestCode) {
        addToken(new TokenInfo(issuerTokenId, tokenServiceProvider, network, displayName, null, null));
        activity.startActivityForResult(new Intent(ACTION_TOKENIZE)
                .putExtra(TapAndPay.EXTRA_ISSUER_TOKEN_ID, issuerTokenId), requestCode);
    }

    @Override
    public Task<PushProvisionSessionContext> createPushProvisionSession(CreatePushProvisionSessionRequest request) {
        android.os.Bundle context = new android.os.Bundle(request.getData());
        context.putString(KEY_SESSION_ID, UUID.randomUUID().toString());
        return Tasks.forResult(new PushProvisionSessionContext(context));
    }

    @Override
    public Task<String> getEnvironment() {
        return Tasks.forResult(ENVIRONMENT);
    }

    @Override
    public Task<String> getLinkingToken(String requestedWalletId) {
        if (walletId == null || !walletId.equals(requestedWalletId)) {
            return Tasks.forException(new ApiException(new Status(NO_ACTIVE_WALLET)));
        }
        return Tasks.forResult(UUID.nameUUIDFromBytes((walletId + HARDWARE_ID).getBytes()).toString());
    }

    @Override
    public Task<Boolean> isTokenized(IsTokenizedRequest request) {
        String issuerTokenId = request.getData().getString(KEY_ISSUER_TOKEN_ID);
        return Tasks.forResult(find(issuerTokenId) != null);
    }

    @Override
    public void requestDeleteToken(Activity activity, String issuerTokenId, int tokenServiceProvider, int requestCode) {
        TokenInfo token = find(issuerTokenId);
        if (token != null && TOKENS.remove(token)) {
            for (TapAndPay.DataChangedListener listener : LISTENERS) {
                listener.onDataChanged();
            }
        }
        activity.startActivityForResult(new Intent(ACTION_DELETE_TOKEN)
                .putExtra(TapAndPay.EXTRA_ISSUER_TOKEN_ID, issuerTokenId), requestCode);
    }

    @Override
    public void requestSelectToken(Activity activity, String issuerTokenId, int tokenServiceProvider, int requestCode) {
        activity.startActivityForResult(new Intent(ACTION_SELECT_TOKEN)
                .putExtra(TapAndPay.EXTRA_ISSUER_TOKEN_ID, issuerTokenId), requestCode);
    }

    @Override
    public void serverPushProvision(Activity activity, ServerPushProvisionRequest request, int requestCode) {
        activity.startActivityForResult(new Intent(ACTION_TOKENIZE).putExtras(request.getData()), requestCode);
    }

    @Override
    public Task<PendingIntent> viewToken(ViewTokenRequest request) {
        TokenInfo token = find(request.getData().getString(KEY_ISSUER_TOKEN_ID));
        if (token == null) {
            return Tasks.forException(new ApiException(new Status(TOKEN_NOT_FOUND)));
        }
        return Tasks.forResult(null);
    }

    private static TokenInfo find(String issuerTokenId) {
        for (TokenInfo token : TOKENS) {
            if (token.getIssuerTokenId().equals(issuerTokenId)) {
                return token;
            }
        }
        return null;
    }

    private static void addToken(TokenInfo token) {
        if (walletId == null) {
            walletId = UUID.randomUUID().toString();
        }
        TOKENS.add(token);
        for (TapAndPay.DataChangedListener listener : LISTENERS) {
            listener.onDataChanged();
        }
    }
}
