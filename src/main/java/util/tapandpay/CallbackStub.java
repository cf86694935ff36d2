package util.tapandpay;

import android.os.Bundle;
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

/**
 * Gives every callback shown here a default body that throws UnsupportedOperationException, so a
 * reply that no subclass handles fails loudly instead of being dropped. Final methods can never
 * take a reply. The few non-final ones are the extension points: a subclass overrides the one
 * callback its service call answers through and completes its task there. BooleanResultCallback,
 * for example, overrides onTokenizedResult.
 */
public class CallbackStub extends TapAndPayCallbackStub {
  /**
   * Not final, like onPushProvisionSession, onStringResult, onTokenStatus, onSignOut,
   * onVoidResult, onWalletIdResult, onTokenReferenceResult, onBundleResult, onTokenizedResult and
   * onLinkingTokenResult. Subclasses can override only these.
   */
  @Override
  public void onTokenList(Status status, TokenInfo[] tokenInfos) {
    // This line runs only when a subclass has not overridden onTokenList. The TokenInfo array is
    // then discarded and the exception propagates out of the call.
    throw new UnsupportedOperationException();
  }

  /**
   * Final, so no subclass can receive this typed reply; the result object is never read and the
   * call always throws.
   */
  @Override
  public final void onTokenInfo(Status status, zzz result) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  /**
   * A status-only reply: even with no payload to deliver, the default throws rather than
   * succeeding silently.
   */
  @Override
  public final void onActivateResult(Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  /**
   * Final like onActivateResult, so a status arriving here cannot reach any task.
   */
  @Override
  public final void onCreateWalletResult(Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  /**
   * No RemoteException in the signature, yet it behaves the same as the final callbacks that
   * declare one.
   */
  @Override
  public final void onDataChangedResult(Status status) {
    throw new UnsupportedOperationException();
  }

  /**
   * The certificate bytes are never read; being final, this callback cannot be turned into a
   * handler.
   */
  @Override
  public final void onCertificateResult(Status status, byte[] bytes) {
    throw new UnsupportedOperationException();
  }

  /**
   * Overridable: a subclass expecting a PushProvisionSessionContext replaces this throw.
   */
  @Override
  public void onPushProvisionSession(Status status, PushProvisionSessionContext context) {
    throw new UnsupportedOperationException();
  }

  /**
   * Final; a QuickAccessWalletConfig reply has no place to go in any subclass.
   */
  @Override
  public final void onWalletConfig(Status status, QuickAccessWalletConfig config) {
    throw new UnsupportedOperationException();
  }

  /**
   * One of three final boolean callbacks, alongside onFeatureResult and onSetTokenVisible. Of the
   * boolean callbacks, only onTokenizedResult can be overridden.
   */
  @Override
  public final void onDefaultSetResult(Status status, boolean value) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onDeleteTokenResult(Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  /**
   * The status and result are both ignored; only the exception leaves this method.
   */
  @Override
  public final void onTapAndPayStatus(Status status, zzap result) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onEnvironmentInfo(Status status, zzab result) {
    throw new UnsupportedOperationException();
  }

  /**
   * The declared RemoteException is never thrown by this body; only the unchecked exception can
   * escape.
   */
  @Override
  public final void onWalletInfo(Status status, zzad result) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onPushTokenizeResult(Status status) {
    throw new UnsupportedOperationException();
  }

  /**
   * This is one of four overridable String callbacks (onStringResult, onWalletIdResult,
   * onTokenReferenceResult, onLinkingTokenResult). A subclass must override the
   * one its service call reports through.
   */
  @Override
  public void onStringResult(Status status, String value) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onRegisterResult(Status status) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onRemoveResult(Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onSelectTokenResult(Status status) {
    throw new UnsupportedOperationException();
  }

  /**
   * Overridable, for subclasses whose call answers with a TokenStatus.
   */
  @Override
  public void onTokenStatus(Status status, TokenStatus tokenStatus) {
    throw new UnsupportedOperationException();
  }

  /**
   * The only callback here without a Status, so an override cannot tell success from failure
   * through its arguments.
   */
  @Override
  public void onSignOut() {
    throw new UnsupportedOperationException();
  }

  /**
   * Overridable status-only reply. The many final status-only callbacks, such as onRegisterResult
   * and onRemoveResult, cannot stand in for it.
   */
  @Override
  public void onVoidResult(Status status) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onPaymentCardResult(Status status, zzj result) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onServerPushResult(Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onSecureElementResult(Status status, zzl result) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onIssuerResult(Status status, zzn result) {
    throw new UnsupportedOperationException();
  }

  /**
   * Overridable String callback; it throws unless the subclass whose call reports a wallet id
   * overrides it.
   */
  @Override
  public void onWalletIdResult(Status status, String value) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onPushTokenResult(Status status, zzp result) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  /**
   * Takes a String like the four overridable String callbacks but is final, so a reply through it
   * can never be received.
   */
  @Override
  public final void onEnvironmentResult(Status status, String value) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onPaymentCredentialResult(Status status, zzr result) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onAccountResult(Status status, zzg result) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onNfcStatusResult(Status status, zzt result) {
    throw new UnsupportedOperationException();
  }

  /**
   * Final, unlike onTokenizedResult, which has the same Status-plus-boolean shape.
   */
  @Override
  public final void onFeatureResult(Status status, boolean value) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onSetTokenVisible(Status status, boolean value) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onSetDefaultResult(Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  /**
   * Overridable String callback, kept separate from onStringResult so each call's reply is routed
   * only to the subclass that expects it.
   */
  @Override
  public void onLinkingTokenResult(Status status, String value) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onDeviceInfoResult(Status status, zzv result) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onSetupResult(Status status) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onGlobalActionCards(Status status, GetGlobalActionCardsResponse response) {
    throw new UnsupportedOperationException();
  }

  /**
   * Overridable; the reply arrives as a raw Bundle, so reading its keys is left to the subclass.
   */
  @Override
  public void onBundleResult(Status status, Bundle bundle) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onInAppCredentialResult(Status status, RetrieveInAppPaymentCredentialResponse response) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onUnregisterResult(Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  /**
   * BooleanResultCallback overrides this and completes its task from the status and the boolean.
   */
  @Override
  public void onTokenizedResult(Status status, boolean value) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onWalletStateResult(Status status, zzx result) {
    throw new UnsupportedOperationException();
  }

  /**
   * Declares RemoteException, so an override may throw it; the default throws only the unchecked
   * exception.
   */
  @Override
  public void onTokenReferenceResult(Status status, String data) throws RemoteException {
    throw new UnsupportedOperationException();
  }
}
