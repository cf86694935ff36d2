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
 * Every callback here throws UnsupportedOperationException. A subclass overrides only the callback
 * its request expects, so any other callback that arrives for that request fails loudly instead of
 * being dropped.
 */
public class CallbackStub extends TapAndPayCallbackStub {
  /**
   * Not final, like onPushProvisionContext, onStringResultO, onTokenStatus, onCompleted,
   * onStatusReceived, onStringResultH, onStringResultQ, onBundleResult, onBooleanResult and
   * onStringResultZ. Subclasses can override only these.
   */
  @Override
  public void onTokenInfosRetrieved(Status status, TokenInfo[] tokenInfos) {
    throw new UnsupportedOperationException();
  }

  /**
   * Final, so no subclass can handle this callback and it always throws. The same holds for every
   * other final method in this class.
   */
  @Override
  public final void onPaymentCardRetrieved(Status status, zzz result) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  /**
   * Several callbacks take only a Status. Each is a separate method, so overriding one does not
   * cover the others.
   */
  @Override
  public final void onOperationCompletedC(Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onOperationCompletedD(Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onOperationFailed(Status status) {
    throw new UnsupportedOperationException();
  }

  /**
   * Final, so no subclass can ever receive this byte array.
   */
  @Override
  public final void onBytesRetrieved(Status status, byte[] bytes) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onPushProvisionContext(Status status, PushProvisionSessionContext context) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onQuickAccessConfig(Status status, QuickAccessWalletConfig config) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onFlagResultI(Status status, boolean value) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onOperationCompletedJ(Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onResultK(Status status, zzap result) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onResultL(Status status, zzab result) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onResultM(Status status, zzad result) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onOperationCompletedN(Status status) {
    throw new UnsupportedOperationException();
  }

  /**
   * This is one of four overridable String callbacks (O, H, Q, Z). A subclass must override the
   * one its service call reports through.
   */
  @Override
  public void onStringResultO(Status status, String value) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onOperationCompletedP(Status status) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onOperationCompletedQ(Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onOperationCompletedR(Status status) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onTokenStatus(Status status, TokenStatus tokenStatus) {
    throw new UnsupportedOperationException();
  }

  /**
   * Unlike every other callback here, this one takes no Status.
   */
  @Override
  public void onCompleted() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onStatusReceived(Status status) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onResultD(Status status, zzj result) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onStatusAcknowledged(Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onResultF(Status status, zzl result) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onResultG(Status status, zzn result) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onStringResultH(Status status, String value) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onResultI(Status status, zzp result) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onStringResultJ(Status status, String value) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onResultK2(Status status, zzr result) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onResultL2(Status status, zzg result) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onResultM2(Status status, zzt result) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onFlagResultN(Status status, boolean value) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onFlagResultO(Status status, boolean value) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onOperationCompletedP2(Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onStringResultQ(Status status, String value) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onResultR(Status status, zzv result) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onOperationCompletedS(Status status) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onGlobalActionCards(Status status, GetGlobalActionCardsResponse response) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onBundleResult(Status status, Bundle bundle) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onInAppCredentialRetrieved(Status status, RetrieveInAppPaymentCredentialResponse response) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onOperationCompletedW(Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  /**
   * BooleanResultCallback overrides this to complete its task.
   */
  @Override
  public void onBooleanResult(Status status, boolean value) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onResultY(Status status, zzx result) {
    throw new UnsupportedOperationException();
  }

  /**
   * Declares RemoteException, so overrides may throw it as well.
   */
  @Override
  public void onStringResultZ(Status status, String data) throws RemoteException {
    throw new UnsupportedOperationException();
  }
}
