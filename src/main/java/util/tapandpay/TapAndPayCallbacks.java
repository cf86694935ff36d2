/*
 * Binder callback interface that the service uses to report results back to the client. Each
 * method stands for one kind of reply. Every method except onSignOut carries a Status describing
 * the outcome, and most also carry a payload. The callback classes in this package extend a common
 * stub and each override one method, the one matching the request it was created for. The service
 * calls that method across the binder, which is why every method declares RemoteException.
 */
package util.tapandpay;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.firstparty.RetrieveInAppPaymentCredentialResponse;
import com.google.android.gms.tapandpay.firstparty.zzab;
import com.google.android.gms.tapandpay.firstparty.zzad;
import com.google.android.gms.tapandpay.firstparty.zzap;
import com.google.android.gms.tapandpay.firstparty.zzg;
import com.google.android.gms.tapandpay.firstparty.zzj;
import com.google.android.gms.tapandpay.firstparty.zzl;
import com.google.android.gms.tapandpay.firstparty.zzn;
import com.google.android.gms.tapandpay.firstparty.zzp;
import com.google.android.gms.tapandpay.firstparty.zzr;
import com.google.android.gms.tapandpay.firstparty.zzt;
import com.google.android.gms.tapandpay.firstparty.zzv;
import com.google.android.gms.tapandpay.firstparty.zzx;
import com.google.android.gms.tapandpay.firstparty.zzz;
import com.google.android.gms.tapandpay.globalactions.GetGlobalActionCardsResponse;
import com.google.android.gms.tapandpay.issuer.PushProvisionSessionContext;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tapandpay.quickaccesswallet.QuickAccessWalletConfig;

public interface TapAndPayCallbacks extends IInterface {
    void onAccountResult(Status status, zzg result) throws RemoteException;

    /**
     * Methods that take only a Status report actions with no return value; the receiver reads the
     * Status to tell success from failure.
     */
    void onActivateResult(Status status) throws RemoteException;

    /**
     * ActivityResolutionCallback implements this method; it acts only on the Status and never
     * reads the bundle.
     */
    void onBundleResult(Status status, Bundle result) throws RemoteException;

    /**
     * The certificate payload arrives as a raw byte array, unlike the other results, which arrive
     * as parcelable objects or primitives.
     */
    void onCertificateResult(Status status, byte[] result) throws RemoteException;

    void onCreateWalletResult(Status status) throws RemoteException;

    void onDataChangedResult(Status status) throws RemoteException;

    void onDefaultSetResult(Status status, boolean result) throws RemoteException;

    void onDeleteTokenResult(Status status) throws RemoteException;

    void onDeviceInfoResult(Status status, zzv result) throws RemoteException;

    void onEnvironmentInfo(Status status, zzab result) throws RemoteException;

    void onEnvironmentResult(Status status, String result) throws RemoteException;

    void onFeatureResult(Status status, boolean result) throws RemoteException;

    void onGlobalActionCards(Status status, GetGlobalActionCardsResponse result) throws RemoteException;

    void onInAppCredentialResult(Status status, RetrieveInAppPaymentCredentialResponse result) throws RemoteException;

    void onIssuerResult(Status status, zzn result) throws RemoteException;

    /**
     * LinkingTokenCallback implements this method and completes the linking-token task with the
     * string.
     */
    void onLinkingTokenResult(Status status, String result) throws RemoteException;

    void onNfcStatusResult(Status status, zzt result) throws RemoteException;

    void onPaymentCardResult(Status status, zzj result) throws RemoteException;

    void onPaymentCredentialResult(Status status, zzr result) throws RemoteException;

    void onPushProvisionSession(Status status, PushProvisionSessionContext result) throws RemoteException;

    void onPushTokenResult(Status status, zzp result) throws RemoteException;

    void onPushTokenizeResult(Status status) throws RemoteException;

    void onRegisterResult(Status status) throws RemoteException;

    void onRemoveResult(Status status) throws RemoteException;

    void onSecureElementResult(Status status, zzl result) throws RemoteException;

    void onSelectTokenResult(Status status) throws RemoteException;

    void onServerPushResult(Status status) throws RemoteException;

    void onSetDefaultResult(Status status) throws RemoteException;

    void onSetTokenVisible(Status status, boolean result) throws RemoteException;

    void onSetupResult(Status status) throws RemoteException;

    /**
     * The only method without a Status argument, so its receiver cannot tell success from failure.
     */
    void onSignOut() throws RemoteException;

    /**
     * StringResultCallback implements this method; on success the string becomes the task result.
     */
    void onStringResult(Status status, String result) throws RemoteException;

    void onTapAndPayStatus(Status status, zzap result) throws RemoteException;

    void onTokenInfo(Status status, zzz result) throws RemoteException;

    /**
     * The tokens arrive as an array, which may hold any number of entries.
     */
    void onTokenList(Status status, TokenInfo[] result) throws RemoteException;

    /**
     * TokenReferenceCallback implements this method and completes its task with the reference
     * string.
     */
    void onTokenReferenceResult(Status status, String result) throws RemoteException;

    void onTokenStatus(Status status, TokenStatus result) throws RemoteException;

    void onTokenizedResult(Status status, boolean result) throws RemoteException;

    void onUnregisterResult(Status status) throws RemoteException;

    /**
     * The generic status-only reply, used by requests whose outcome carries no payload.
     */
    void onVoidResult(Status status) throws RemoteException;

    void onWalletConfig(Status status, QuickAccessWalletConfig result) throws RemoteException;

    void onWalletIdResult(Status status, String result) throws RemoteException;

    void onWalletInfo(Status status, zzad result) throws RemoteException;

    void onWalletStateResult(Status status, zzx result) throws RemoteException;
}
