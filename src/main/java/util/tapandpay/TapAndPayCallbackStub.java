/*
 * Turns incoming Binder transactions on the tap-and-pay callback interface into calls to the
 * TapAndPayCallbacks methods. The constructor hands the interface descriptor to BinderStub, and
 * each incoming transaction reaches dispatchTransaction with a code. For each known code it reads
 * the fields from the parcel in a fixed order, usually a Status followed by one payload, then runs
 * ParcelHelper.enforceNoDataAvail and calls the matching callback. Codes it does not know return
 * false, and the caller decides what to do with them.
 */
package util.tapandpay;

import android.os.Bundle;
import android.os.Parcel;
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
 * Abstract because this class only decodes parcels and routes them; a concrete subclass supplies
 * the bodies of the TapAndPayCallbacks methods it declares without implementing.
 */
public abstract class TapAndPayCallbackStub extends BinderStub implements TapAndPayCallbacks {

    private static int lastSlot;
    private static int nextSlot;

    static {
        nextSlot = 1;
    }

    /**
     * Returns true once a known code has been decoded and its callback has returned, and false
     * otherwise. Nothing is written to reply, so the sender gets no data back for any code, and
     * the callback runs on whichever thread delivered the transaction.
     */
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        int tmp;
        Status status;
        QuickAccessWalletConfig cfg;
        GetGlobalActionCardsResponse check;
        PushProvisionSessionContext pushProvisionSessionContext;
        TokenInfo[] ta;
        zzr pc;

        tmp = nextSlot + 93;
        lastSlot = tmp % 128;

        // The handled codes are not contiguous. Codes 1, 7, 16, 26, 32 to 34, 36 and 37, and
        // anything above 53, fall through to default, so a code can only be added by giving it its
        // own case.
        switch (code) {
        // Each case must read fields in exactly the order the sender wrote them, since a parcel is
        // a flat byte stream. Every case except 10 reads the Status first; reading a payload
        // before it would decode the wrong bytes.
        case 2: // onSetDefaultResult(Status)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            // The check runs only after the last field has been read. Moving it above a read would
            // make that field count as data left over.
            ParcelHelper.enforceNoDataAvail(data);
            onSetDefaultResult(status);
            return true;
        case 3: // onBundleResult(Status, Bundle)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            // The Bundle follows the Status in the stream, so the two reads cannot swap places.
            Bundle b = (Bundle)ParcelHelper.createParcelable(data, Bundle.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onBundleResult(status, b);
            return true;
        case 4: // onPushTokenResult(Status, zzp)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            zzp pt = (zzp)ParcelHelper.createParcelable(data, zzp.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onPushTokenResult(status, pt);
            return true;
        case 5: // onSetupResult(Status)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onSetupResult(status);
            return true;
        case 6: // onUnregisterResult(Status)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onUnregisterResult(status);
            return true;
        case 8: // onPaymentCardResult(Status, zzj)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            zzj pc0 = (zzj)ParcelHelper.createParcelable(data, zzj.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onPaymentCardResult(status, pc0);
            return true;
        case 9: // onRegisterResult(Status)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onRegisterResult(status);
            return true;
        // This is the only handled code that reads nothing and skips enforceNoDataAvail, so any
        // bytes the sender adds here are never inspected.
        case 10: // onSignOut()
            onSignOut();
            return true;
        case 11: // onSetTokenVisible(Status, boolean);
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            // The flag is read as the second field, after the Status.
            boolean bb = ParcelHelper.readBoolean(data);
            ParcelHelper.enforceNoDataAvail(data);
            onSetTokenVisible(status, bb);
            return true;
        case 12: // onServerPushResult(Status)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onServerPushResult(status);
            return true;
        case 13: // onTokenizedResult(Status, boolean);
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            // bb was declared in case 11, but all cases share one switch block, so it is in scope
            // here. It is assigned before use, so no value from case 11 carries over.
            bb = ParcelHelper.readBoolean(data);
            ParcelHelper.enforceNoDataAvail(data);
            onTokenizedResult(status, bb);
            return true;
        case 14: // onCreateWalletResult(Status)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onCreateWalletResult(status);
            return true;
        case 15: // onSecureElementResult(Status, zzl)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            zzl s = (zzl)ParcelHelper.createParcelable(data, zzl.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onSecureElementResult(status, s);
            return true;
        case 17: // onInAppCredentialResult(Status, RetrieveInAppPaymentCredentialResponse)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            RetrieveInAppPaymentCredentialResponse ir = (RetrieveInAppPaymentCredentialResponse)ParcelHelper.createParcelable(data, RetrieveInAppPaymentCredentialResponse.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onInAppCredentialResult(status, ir);
            return true;
        case 18: // onEnvironmentResult(Status, String)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            // Parcel.readString returns null when the sender wrote a null string, so
            // onEnvironmentResult must accept a null second argument.
            String s1 = data.readString();
            ParcelHelper.enforceNoDataAvail(data);
            onEnvironmentResult(status, s1);
            tmp = nextSlot + 53;
            lastSlot = tmp % 128;
            return true;
        case 19: // onWalletIdResult(Status, String)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            // As in case 18, the wallet id may arrive as null.
            String s2 = data.readString();
            ParcelHelper.enforceNoDataAvail(data);
            onWalletIdResult(status, s2);
            return true;
        case 20: // onTokenStatus(Status, TokenStatus)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            TokenStatus ts = (TokenStatus)ParcelHelper.createParcelable(data, TokenStatus.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onTokenStatus(status, ts);
            return true;
        case 21: // onDefaultSetResult(Status, boolean)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            // bc is declared here and reused in case 49, with the same switch-scope rule as bb.
            boolean bc = ParcelHelper.readBoolean(data);
            ParcelHelper.enforceNoDataAvail(data);
            onDefaultSetResult(status, bc);
            return true;
        case 22: // onVoidResult(Status)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onVoidResult(status);
            return true;
        case 23: // onStringResult(Status, String)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            // As in the other String-bearing cases, a null written by the sender arrives here as
            // null.
            String sr = data.readString();
            ParcelHelper.enforceNoDataAvail(data);
            onStringResult(status, sr);
            return true;
        case 24: // onLinkingTokenResult(Status, String)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            // As in the other String-bearing cases, the linking token may be null.
            String lt = data.readString();
            ParcelHelper.enforceNoDataAvail(data);
            onLinkingTokenResult(status, lt);
            return true;
        case 25: // onActivateResult(Status)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onActivateResult(status);
            return true;
        case 27: // onWalletInfo(Status, zzad)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            zzad wi = (zzad)ParcelHelper.createParcelable(data, zzad.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onWalletInfo(status, wi);
            return true;
        case 28: // onTokenInfo(Status, zzz)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            zzz ti = (zzz)ParcelHelper.createParcelable(data, zzz.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onTokenInfo(status, ti);
            return true;
        case 29: // onDeleteTokenResult(Status)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onDeleteTokenResult(status);
            return true;
        case 30: // onPaymentCredentialResult(Status, zzr)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            // pc is declared at method scope rather than inside the case, but only this case uses
            // it.
            pc = (zzr)ParcelHelper.createParcelable(data, zzr.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onPaymentCredentialResult(status, pc);
            return true;
        case 31: // onIssuerResult(Status, zzn)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            zzn zi = (zzn)ParcelHelper.createParcelable(data, zzn.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onIssuerResult(status, zi);
            return true;
        case 35: // onEnvironmentInfo(Status, zzab)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            zzab ei = (zzab)ParcelHelper.createParcelable(data, zzab.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onEnvironmentInfo(status, ei);
            return true;
        case 38: // onDataChangedResult(Status)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onDataChangedResult(status);
            return true;
        case 39: // onDeviceInfoResult(Status, zzv)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            zzv wv = (zzv)ParcelHelper.createParcelable(data, zzv.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onDeviceInfoResult(status, wv);
            return true;
        case 40: // onRemoveResult(Status)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onRemoveResult(status);
            tmp = lastSlot + 87;
            nextSlot = tmp % 128;
            if (tmp % 2 != 0) {
                return true;
            }
            return true;
        case 41: // onTapAndPayStatus(Status, zzap)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            zzap sw = (zzap)ParcelHelper.createParcelable(data, zzap.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onTapAndPayStatus(status, sw);
            return true;
        case 42: // onGlobalActionCards(Status, GetGlobalActionCardsResponse)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            check = (GetGlobalActionCardsResponse)ParcelHelper.createParcelable(data, GetGlobalActionCardsResponse.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onGlobalActionCards(status, check);
            return true;
        case 43: // onTokenReferenceResult(Status, String)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            // As in the other String-bearing cases, the token reference may be null.
            String t = data.readString();
            ParcelHelper.enforceNoDataAvail(data);
            onTokenReferenceResult(status, t);
            return true;
        case 44: // onSelectTokenResult(Status)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onSelectTokenResult(status);
            return true;
        case 45: // onPushTokenizeResult(Status)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onPushTokenizeResult(status);
            return true;
        case 46: // onWalletStateResult(Status, zzx)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            zzx ws = (zzx)ParcelHelper.createParcelable(data, zzx.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onWalletStateResult(status, ws);
            return true;
        case 47: // onWalletConfig(Status, QuickAccessWalletConfig)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            cfg = (QuickAccessWalletConfig)ParcelHelper.createParcelable(data, QuickAccessWalletConfig.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onWalletConfig(status, cfg);
            return true;
        case 48: // onNfcStatusResult(Status, zzt)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            zzt n = (zzt)ParcelHelper.createParcelable(data, zzt.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onNfcStatusResult(status, n);
            return true;
        case 49: // onFeatureResult(Status, boolean)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            // Reuses bc from case 21 and assigns it a fresh value from this parcel before passing
            // it on.
            bc = ParcelHelper.readBoolean(data);
            ParcelHelper.enforceNoDataAvail(data);
            onFeatureResult(status, bc);
            return true;
        case 50: // onTokenList(Status, TokenInfo[])
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            // Parcel.createTypedArray reads a length and then builds each element with
            // TokenInfo.CREATOR. A negative length, which is how a null array is written, yields
            // null, and a length of 0 yields an empty array, so onTokenList receives either form.
            ta = data.createTypedArray(TokenInfo.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onTokenList(status, ta);
            return true;
        case 51: // onAccountResult(Status, zzg)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            zzg za = (zzg)ParcelHelper.createParcelable(data, zzg.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onAccountResult(status, za);
            return true;
        case 52: // onCertificateResult(Status, byte[])
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            // Parcel.createByteArray likewise returns null for a null array and an empty array for
            // a zero-length one.
            byte[] b1 = data.createByteArray();
            ParcelHelper.enforceNoDataAvail(data);
            onCertificateResult(status, b1);
            return true;
        case 53: // onPushProvisionSession(Status, PushProvisionSessionContext)
            status = (Status)ParcelHelper.createParcelable(data, Status.CREATOR);
            pushProvisionSessionContext = (PushProvisionSessionContext) ParcelHelper.createParcelable(data, PushProvisionSessionContext.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onPushProvisionSession(status, pushProvisionSessionContext);
            return true;
        // Unknown codes consume nothing from data and invoke no callback.
        default:
            return false;
        }
    }

    /**
     * The descriptor string identifies to BinderStub which interface this stub serves.
     */
    public TapAndPayCallbackStub() {
        super("com.google.android.gms.tapandpay.internal.ITapAndPayServiceCallbacks");
    }

}
