package util.cache2;

import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtador.welrotec.payment.e_2;
import com.galtador.welrotec.payment.CardManager;
import com.galtador.welrotec.d1.card.k_2;
import com.galtador.tpcsdk.model.ResultProvider;

import app.dataload.DataLoader;
import error.CardServiceException;
import error.PayErrorCode;
import util.adapter.ScratchState;

public abstract class TpcCallbackHandler<D1T, TPC> implements DataLoader<TPC> {
    private static int cursor;
    private static int state = 1;
    public static char[] alphabet = new char[]{};
    public static char radix = '\u0005';
    protected final k_2 sdkContext;
    protected final CardManager.ResultCallback<D1T> listener;

    public static e_2 buildError(CardServiceException cardServiceException, @Nullable k_2 cardCallback) {
        String intern;
        int i = state + 101;
        cursor = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            if (cardServiceException == null) {
                e_2.a_2 toErrorType = CardDigitizer.toErrorType(cardCallback);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                byte windowTouchSlop = (byte) (84 - (zoomControlsTimeout < 0 ? -1 : (zoomControlsTimeout == 0 ? 0 : 1)));
                int keyRepeatTimeout = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                Object[] objArr = new Object[1];
                decodeString(windowTouchSlop, "", 14 + keyRepeatTimeout, objArr);
                intern = ((String) objArr[0]).intern();
                return new e_2(toErrorType, new Exception(intern));
            }
            PayErrorCode errorCode = cardServiceException.getErrorCode();
            if (errorCode == null) {
                e_2.a_2 toErrorType2 = CardDigitizer.toErrorType(cardCallback);
                return new e_2(toErrorType2, cardServiceException);
            } else {
                e_2.a_2 toErrorType3 = CardDigitizer.toErrorType(cardCallback);
                switch (errorCode) {
                    case TPC_GPAY_UNAVAILABLE:
                        toErrorType3 = e_2.a_2.u;
                        break;
                    case TPC_SPAY_APP_NEED_TO_UPDATE:
                        toErrorType3 = e_2.a_2.s;
                        break;
                    case TPC_SPAY_APP_NOT_FOUND:
                        toErrorType3 = e_2.a_2.t;
                        break;
                    case TPC_SPAY_APP_SETUP_NOT_COMPLETED:
                        toErrorType3 = e_2.a_2.r;
                        break;
                    case TPC_SPAY_INVALID_SERVICE_ID:
                    case TPC_SPAY_INVALID_SERVICE_TYPE:
                    case TPC_SPAY_PARTNER_APP_SIGNATURE_MISMATCH:
                    case TPC_SERVER_MISSING_PARAM:
                        toErrorType3 = e_2.a_2.j6;
                        break;
                    case TPC_SPAY_NOT_SAMSUNG_DEVICE:
                    case TPC_SPAY_PARTNER_APP_VERSION_NOT_SUPPORTED:
                        toErrorType3 = e_2.a_2.v;
                        break;
                    case TPC_DEVICE_SUSPICIOUS:
                        cursor = (state + 91) % 128;
                        toErrorType3 = e_2.a_2.g;
                        break;
                    default:
                        break;
                }
                if (toErrorType3 == e_2.a_2.g) {
                    return new e_2(toErrorType3, cardServiceException, errorCode.getCode());
                }
                return new e_2(toErrorType3, cardServiceException, errorCode.ordinal());
            }
        }
        throw null;
    }

    // Decodes an obfuscated string into objArr[0].
    private static void decodeString(byte b, String str, int i, Object[] objArr) {
        char[] toCharArray;
        if (str != null) {
            toCharArray = str.toCharArray();
        } else {
            toCharArray = null;
        }
        String decoded;
        synchronized (ScratchState.lock) {
            char[] cArr = alphabet;
            char c = radix;
            char[] c2 = new char[i];
            int i3;
            if (i % 2 != 0) {
                i3 = i - 1;
                c2[i3] = (char) (toCharArray[i3] - b);
            } else {
                i3 = i;
            }
            if (i3 > 1) {
                ScratchState.valueA = 0;
                while (ScratchState.valueA < i3) {
                    ScratchState.charA = toCharArray[ScratchState.valueA];
                    ScratchState.charB = toCharArray[ScratchState.valueA + 1];
                    if (ScratchState.charA == ScratchState.charB) {
                        c2[ScratchState.valueA] = (char) (ScratchState.charA - b);
                        c2[ScratchState.valueA + 1] = (char) (ScratchState.charB - b);
                    } else {
                        ScratchState.valueB = ScratchState.charA / c;
                        ScratchState.valueD = ScratchState.charA % c;
                        ScratchState.valueC = ScratchState.charB / c;
                        ScratchState.valueE = ScratchState.charB % c;
                        if (ScratchState.valueD == ScratchState.valueE) {
                            ScratchState.valueB = ((ScratchState.valueB + c) - 1) % c;
                            ScratchState.valueC = ((ScratchState.valueC + c) - 1) % c;
                            int i4 = (ScratchState.valueB * c) + ScratchState.valueD;
                            int i5 = (ScratchState.valueC * c) + ScratchState.valueE;
                            c2[ScratchState.valueA] = cArr[i4];
                            c2[ScratchState.valueA + 1] = cArr[i5];
                        } else if (ScratchState.valueB == ScratchState.valueC) {
                            ScratchState.valueD = ((ScratchState.valueD + c) - 1) % c;
                            ScratchState.valueE = ((ScratchState.valueE + c) - 1) % c;
                            int i4 = (ScratchState.valueB * c) + ScratchState.valueD;
                            int i5 = (ScratchState.valueC * c) + ScratchState.valueE;
                            c2[ScratchState.valueA] = cArr[i4];
                            c2[ScratchState.valueA + 1] = cArr[i5];
                        } else {
                            int i4 = (ScratchState.valueB * c) + ScratchState.valueE;
                            int i5 = (ScratchState.valueC * c) + ScratchState.valueD;
                            c2[ScratchState.valueA] = cArr[i4];
                            c2[ScratchState.valueA + 1] = cArr[i5];
                        }
                    }
                    ScratchState.valueA += 2;
                }
            }
            i3 = 0;
            while (i3 < i) {
                c2[i3] = (char) (c2[i3] ^ 13722);
                i3++;
            }
            decoded = new String(c2);
        }
        objArr[0] = decoded;
    }

    @Override
    public void deliver(ResultProvider<TPC> resultProvider) {
        checkResult:
        {
            if (resultProvider != null) {
                int i = cursor + 93;
                state = i % 128;
                if (i % 2 == 0) {
                    TPC result = resultProvider.getResult();
                    // always throws on this path
                    int i2 = 54 / 0;
                    if (result == null) {
                        break checkResult;
                    }
                } else if (resultProvider.getResult() == null) {
                    break checkResult;
                }
                onSuccess(resultProvider.getResult());
                int i3 = cursor + 11;
                state = i3 % 128;
                return;
            }
        }
        CardManager.ResultCallback<D1T> resultCallback = this.listener;
        e_2.a_2 failureReason = e_2.a_2.p;
        byte tidKey = (byte) ((android.os.Process.myTid() >> 22) + 68);
        int length = (ViewConfiguration.getWindowTouchSlop() >> 8) + 34;
        Object[] objArr = new Object[1];
        decodeString(tidKey, "", length, objArr);
        String intern = ((String) objArr[0]).intern();
        resultCallback.onFailure(new e_2(failureReason, new Exception(intern)));
    }

    public static e_2 buildErrorNoCallback(CardServiceException cardServiceException) {
        int i = cursor + 21;
        state = i % 128;
        if ((i % 2 == 0 ? '\r' : 20) != 20) {
            buildError(cardServiceException, null);
            throw null;
        }
        return buildError(cardServiceException, null);
    }

    @Override
    public void setListener(CardServiceException cardServiceException) {
        onError(cardServiceException);
    }

    public void onError(CardServiceException cardServiceException) {
        int i = state + 89;
        cursor = i % 128;
        this.listener.onFailure(buildError(cardServiceException, this.sdkContext));
        int i2 = cursor + 111;
        state = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        throw null;
    }

    protected abstract void onSuccess(@NonNull Object result);

    @Override
    public void onStart() {
        cursor = (state + 29) % 128;
    }

    public TpcCallbackHandler(@NonNull CardManager.ResultCallback<D1T> resultCallback, @Nullable k_2 cardCallback) {
        this.sdkContext = cardCallback;
        this.listener = resultCallback;
    }
}
