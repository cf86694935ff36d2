package util.tapandpay;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.tapandpay.issuer.CreatePushProvisionSessionRequest;
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.ServerPushProvisionRequest;
import com.google.android.gms.tapandpay.issuer.ViewTokenRequest;
import com.google.android.gms.tapandpay.zzd;

/**
 * Sends each TapAndPayService request over the service's binder: the arguments in order, then the
 * callbacks binder.
 */
final class TapAndPayServiceProxy extends BinderProxyBase implements TapAndPayService {
    static final int TOKENIZE = 1;
    static final int GET_TOKEN_STATUS = 2;
    static final int GET_ACTIVE_WALLET_ID = 3;
    static final int DELETE_TOKEN = 4;
    static final int SELECT_TOKEN = 5;
    static final int PUSH_TOKENIZE = 6;
    static final int CREATE_PUSH_PROVISION_SESSION = 7;
    static final int SERVER_PUSH_PROVISION = 8;
    static final int GET_HARDWARE_ID = 9;
    static final int GET_ENVIRONMENT = 10;
    static final int GET_LINKING_TOKEN = 11;
    static final int CREATE_WALLET = 12;
    static final int REGISTER_DATA_CHANGED_LISTENER = 13;
    static final int VIEW_TOKEN = 14;
    static final int LIST_TOKENS = 15;
    static final int IS_TOKENIZED = 16;

    TapAndPayServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.tapandpay.internal.ITapAndPayService");
    }

    private void send(int code, Parcel data, IInterface callbacks) throws RemoteException {
        data.writeStrongBinder(callbacks.asBinder());
        transactAndCheck(code, data);
    }

    private Parcel withRequest(Parcelable request) {
        Parcel data = newRequestParcel();
        ParcelHelper.writeParcelable(data, request);
        return data;
    }

    @Override
    public void tokenize(int cardType, String token, String accountId, int flags, TapAndPayCallbacks callbacks) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeInt(cardType);
        data.writeString(token);
        data.writeString(accountId);
        data.writeInt(flags);
        send(TOKENIZE, data, callbacks);
    }

    @Override
    public void getTokenStatus(int tokenServiceProvider, String token, TapAndPayCallbacks callbacks) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeInt(tokenServiceProvider);
        data.writeString(token);
        send(GET_TOKEN_STATUS, data, callbacks);
    }

    @Override
    public void getActiveWalletId(TapAndPayCallbacks callbacks) throws RemoteException {
        send(GET_ACTIVE_WALLET_ID, newRequestParcel(), callbacks);
    }

    @Override
    public void deleteToken(int tokenServiceProvider, String token, TapAndPayCallbacks callbacks) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeInt(tokenServiceProvider);
        data.writeString(token);
        send(DELETE_TOKEN, data, callbacks);
    }

    @Override
    public void selectToken(int tokenServiceProvider, String token, TapAndPayCallbacks callbacks) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeInt(tokenServiceProvider);
        data.writeString(token);
        send(SELECT_TOKEN, data, callbacks);
    }

    @Override
    public void pushTokenize(PushTokenizeRequest request, TapAndPayCallbacks callbacks) throws RemoteException {
        send(PUSH_TOKENIZE, withRequest(request), callbacks);
    }

    @Override
    public void I0(CreatePushProvisionSessionRequest request, TapAndPayCallbacks callbacks) throws RemoteException {
        send(CREATE_PUSH_PROVISION_SESSION, withRequest(request), callbacks);
    }

    @Override
    public void w0(ServerPushProvisionRequest request, TapAndPayCallbacks callbacks) throws RemoteException {
        send(SERVER_PUSH_PROVISION, withRequest(request), callbacks);
    }

    @Override
    public void getHardwareId(TapAndPayCallbacks callbacks) throws RemoteException {
        send(GET_HARDWARE_ID, newRequestParcel(), callbacks);
    }

    @Override
    public void requestString(TapAndPayCallbacks callbacks) throws RemoteException {
        send(GET_ENVIRONMENT, newRequestParcel(), callbacks);
    }

    @Override
    public void getLinkingToken(String walletId, TapAndPayCallbacks callbacks) throws RemoteException {
        Parcel data = newRequestParcel();
        data.writeString(walletId);
        send(GET_LINKING_TOKEN, data, callbacks);
    }

    @Override
    public void createWallet(TapAndPayCallbacks callbacks) throws RemoteException {
        send(CREATE_WALLET, newRequestParcel(), callbacks);
    }

    @Override
    public void K0(zzd listener) throws RemoteException {
        send(REGISTER_DATA_CHANGED_LISTENER, newRequestParcel(), listener);
    }

    @Override
    public void B0(ViewTokenRequest request, TapAndPayCallbacks callbacks) throws RemoteException {
        send(VIEW_TOKEN, withRequest(request), callbacks);
    }

    @Override
    public void listTokens(TapAndPayCallbacks callbacks) throws RemoteException {
        send(LIST_TOKENS, newRequestParcel(), callbacks);
    }

    @Override
    public void isTokenized(IsTokenizedRequest request, TapAndPayCallbacks callbacks) throws RemoteException {
        send(IS_TOKENIZED, withRequest(request), callbacks);
    }
}
