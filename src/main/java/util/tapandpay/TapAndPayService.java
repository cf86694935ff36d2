package util.tapandpay;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.tapandpay.issuer.CreatePushProvisionSessionRequest;
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.ServerPushProvisionRequest;
import com.google.android.gms.tapandpay.issuer.ViewTokenRequest;
import com.google.android.gms.tapandpay.zzd;

/**
 * The tap-and-pay service's binder interface: each request carries the callbacks binder that the
 * service answers through.
 */
public interface TapAndPayService extends IInterface {
    void tokenize(int cardType, String token, String accountId, int flags, TapAndPayCallbacks callbacks) throws RemoteException;

    void getTokenStatus(int tokenServiceProvider, String token, TapAndPayCallbacks callbacks) throws RemoteException;

    void getActiveWalletId(TapAndPayCallbacks callbacks) throws RemoteException;

    void deleteToken(int tokenServiceProvider, String token, TapAndPayCallbacks callbacks) throws RemoteException;

    void selectToken(int tokenServiceProvider, String token, TapAndPayCallbacks callbacks) throws RemoteException;

    void pushTokenize(PushTokenizeRequest request, TapAndPayCallbacks callbacks) throws RemoteException;

    /** Creates a push-provisioning session. */
    void I0(CreatePushProvisionSessionRequest request, TapAndPayCallbacks callbacks) throws RemoteException;

    /** Server push provisioning. */
    void w0(ServerPushProvisionRequest request, TapAndPayCallbacks callbacks) throws RemoteException;

    void getHardwareId(TapAndPayCallbacks callbacks) throws RemoteException;

    /** Asks for the environment the wallet runs in. */
    void requestString(TapAndPayCallbacks callbacks) throws RemoteException;

    void getLinkingToken(String walletId, TapAndPayCallbacks callbacks) throws RemoteException;

    void createWallet(TapAndPayCallbacks callbacks) throws RemoteException;

    /** Registers the data-changed listener. */
    void K0(zzd listener) throws RemoteException;

    /** Views a token in the wallet. */
    void B0(ViewTokenRequest request, TapAndPayCallbacks callbacks) throws RemoteException;

    void listTokens(TapAndPayCallbacks callbacks) throws RemoteException;

    void isTokenized(IsTokenizedRequest request, TapAndPayCallbacks callbacks) throws RemoteException;
}
