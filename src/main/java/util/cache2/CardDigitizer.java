package util.cache2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtador.welrotec.d1.card.g_2;
import com.galtador.welrotec.d1.card.k_2;
import com.galtador.welrotec.d1.card.o_2;
import com.galtador.welrotec.d1.card.p;
import com.galtador.welrotec.payment.e_2;
import com.galtador.tpcsdk.model.SessionConfig;
import com.galtador.tpcsdk.model.ScreenContext;
import com.galtador.tpcsdk.model.ShippingInfo;
import com.galtador.tpcsdk.model.OrderInfo;
import com.galtador.tpcsdk.model.SecretValue;
import com.galtador.tpcsdk.model.ActionHandler;
import com.galtador.tpcsdk.model.AddressInfo;
import com.galtador.tpcsdk.model.AuthInfo;
import com.galtador.tpcsdk.model.CustomerProfile;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import verify.VerifyInfo;
import app.dataload.DataLoader;
import tokenization.SessionInfo;
import tokenization.CardResult;
import error.CardServiceException;
import error.PayErrorCode;
import logging.LogUtil;
import app.payment.PaymentManager;
import app.config2.MainThread;

import util.sdk.core.backend.BackendService;
import util.sdk.core.model.CardKeyData;
import util.payment.profile.CardTypes;
import util.payment.profile.CardholderDetails;
import util.sdk.core.model.PushPayload;
import util.sdk.core.strings.BlowfishState;
import util.sdk.core.strings.CharXorState;
import util.sdk.core.strings.PlayfairState;
import util.sdk.core.strings.ShiftState;
import util.sdk.core.strings.TeaState;
import util.sdk.core.strings.XorKeyState;

public final class CardDigitizer {
    // 字符串解码密钥
    public static long xorSeed;
    public static int shiftOffset;
    // 控制流计数器
    static int flipCounter;
    public static final String NAME_PRIMARY;
    public static final String NAME_SECONDARY;
    public static final String NAME_SHORT;
    public static final String NAME_EXTRA;
    static int flipState;
    BackendService backend;
    private final PaymentManager sdkInstance = PaymentManager.getInstance();
    private String deviceId = null;
    String userId = null;
    private final Map<k_2, ScreenContext> providerSessions = new HashMap<>();
    private final CardFileCache cardCache;
    public final String clientId;
    public final String clientSecret;

    static {
        flipState = 1;
        initKeys();
        int primaryLength = 38 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        int primaryShift = 242 - ImageFormat.getBitsPerPixel(0);
        int primaryRotation = 10 - android.os.Process.getGidForName("");
        Object[] primaryOut = new Object[1];
        decodeShifted(primaryLength, primaryShift, true,
                "",
                primaryRotation, primaryOut);
        NAME_PRIMARY = ((String) primaryOut[0]).intern();
        int secondarySize = View.getDefaultSize(0, 0);
        Object[] secondaryOut = new Object[1];
        decodeXor("", secondarySize,
                secondaryOut);
        NAME_SECONDARY = ((String) secondaryOut[0]).intern();
        int shortLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 3;
        int shortShift = Color.argb(0, 0, 0, 0) + 231;
        int shortRotation = 2 - (KeyEvent.getMaxKeyCode() >> 16);
        Object[] shortOut = new Object[1];
        decodeShifted(shortLength, shortShift, true, "", shortRotation, shortOut);
        NAME_SHORT = ((String) shortOut[0]).intern();
        int extraSize = -16777216 - Color.rgb(0, 0, 0);
        Object[] extraOut = new Object[1];
        decodeXor("", extraSize, extraOut);
        NAME_EXTRA = ((String) extraOut[0]).intern();
        int step = flipCounter + 91;
        flipState = step % 128;
        int parity = step % 2;
    }

    public CardDigitizer(@NonNull Context context, @NonNull String clientId, @NonNull String clientSecret) {
        cardCache = new CardFileCache(context);
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    private static o_2 parseStatus(String value) {
        int index = 0;
        if ((value != null ? 0 : 1) != 1) {
            int step = flipCounter + 73;
            flipState = step % 128;
            int parity = step % 2;
            String upper = value.toUpperCase(Locale.US);
            switch (upper.hashCode()) {
                case -2026521607:
                    {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int size = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
                        Object[] out = new Object[1];
                        decodeXor("", size, out);
                        if (upper.equals(((String) out[0]).intern())) {
                            int next = flipCounter + 117;
                            int state = flipState = next % 128;
                            int nextParity = next % 2;
                            int after = state + 7;
                            flipCounter = after % 128;
                            int afterParity = after % 2;
                            index = 2;
                            break;
                        }
                        index = -1;
                        break;
                    }
                case -1027421229:
                    {
                        int size = -1 - TextUtils.lastIndexOf("", '0');
                        Object[] out = new Object[1];
                        decodeXor("",
                                size, out);
                        if ((upper.equals(((String) out[0]).intern()) ? 43 : 38) != 38) {
                            index = 3;
                            break;
                        }
                        index = -1;
                        break;
                    }
                case 1124965819:
                    {
                        int size = -1 - (byte) KeyEvent.getModifierMetaStateMask();
                        Object[] out = new Object[1];
                        decodeXor("", size, out);
                        if ((upper.equals(((String) out[0]).intern()) ? 44 : 88) != 44) {
                            index = -1;
                            break;
                        }
                        index = 1;
                        break;
                    }
                case 1925346054:
                    {
                        int size = TextUtils.indexOf("", "", 0, 0);
                        Object[] out = new Object[1];
                        decodeXor("", size, out);
                        if (upper.equals(((String) out[0]).intern())) {
                            break;
                        }
                        index = -1;
                        break;
                    }
                default:
                    index = -1;
                    break;
            }
            if (index == 0) {
                return o_2.b;
            }
            if (index == 1) {
                return o_2.c;
            }
            if (index == 2) {
                return o_2.e;
            }
            if (index == 3) {
                return o_2.f;
            }
        }
        return null;
    }

    private List<com.galtador.welrotec.d1.card.a_2> downloadCardImages(String cardArtUrl) {
        int step = flipState + 57;
        flipCounter = step % 128;
        int parity = step % 2;
        // 空地址校验
        if (TextUtils.isEmpty(cardArtUrl)) {
            return new ArrayList<>();
        }
        // 特殊路径过滤（硬编码过滤规则）
        if (new ArrayList<String>() {
            public static long seed = 2832185365360604360L;
            public static char[] table = {};

            {
                int length = 14 - (ViewConfiguration.getEdgeSlop() >> 16);
                int offset = KeyEvent.keyCodeFromString("");
                char mask = (char) (17979 - TextUtils.getCapsMode("", 0, 0));
                Object[] out = new Object[1];
                decode(length, offset, mask, out);
                add(((String) out[0]).intern());
            }

            private static void decode(int length, int offset, char mask, Object[] out) {
                String result;
                synchronized (CharXorState.lock) {
                    char[] chars = new char[length];
                    CharXorState.index = 0;
                    while (true) {
                        int index = CharXorState.index;
                        if (index >= length) {
                            break;
                        }
                        chars[index] = (char) (int) (table[offset + index] ^ index * seed ^ mask);
                        index++;
                        CharXorState.index = index;
                    }
                    result = new String(chars);
                }
                out[0] = result;
            }
        }.contains(cardArtUrl)) {
            return new ArrayList<>();
        }
        List<com.galtador.welrotec.d1.card.a_2> results = new ArrayList<>();
        // 加载卡片数据（缓存或远程）
        ByteArrayOutputStream dataStream = cardCache.readBytes(cardArtUrl);
        if (dataStream == null) {
            // 远程下载
            dataStream = new ByteArrayOutputStream();
            try (InputStream networkStream = new BufferedInputStream(new URL(cardArtUrl).openStream())) {
                byte[] ioBuffer = new byte[1024];
                int count;
                while ((count = networkStream.read(ioBuffer)) > 0) {
                    int loopStep = flipCounter + 23;
                    flipState = loopStep % 128;
                    int branch = loopStep % 2 == 0 ? 46 : 76;
                    if (branch != 46) {
                        dataStream.write(ioBuffer, 0, count);
                        continue;
                    }
                    dataStream.write(ioBuffer, 1, count);
                }
            } catch (Exception e) {
                return results;
            }
            int state = flipState;
            int doneStep = state + 45;
            flipCounter = doneStep % 128;
            int doneParity = doneStep % 2;
            int cacheStep = state + 97;
            flipCounter = cacheStep % 128;
            int cacheParity = cacheStep % 2;
            // 写入缓存
            cardCache.writeBytes(cardArtUrl, dataStream.toByteArray());
        }

        // 尺寸预处理
        byte[] imageData = dataStream.toByteArray();
        Bitmap tempBitmap = null;
        int srcWidth = 0;
        int srcHeight;
        sizing: {
            try {
                tempBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                srcWidth = tempBitmap.getWidth();
                srcHeight = tempBitmap.getHeight();
            } catch (Throwable e) {
                if (tempBitmap != null) {
                    tempBitmap.recycle();
                }
                srcHeight = 0;
                break sizing;
            }
            int recycleStep = flipCounter + 37;
            flipState = recycleStep % 128;
            if (recycleStep % 2 == 0) {
                tempBitmap.recycle();
                int trap = 19 / 0;
            } else {
                tempBitmap.recycle();
            }
        }

        // 构造结果
        results.add(new com.galtador.welrotec.d1.card.a_2(com.galtador.welrotec.d1.card.a_2.a_3.c,
                Base64.encodeToString(imageData, Base64.DEFAULT), srcWidth, srcHeight));
        return results;
    }

    private k_2 findActiveProvider() {
        int step = flipCounter + 61;
        flipState = step % 128;
        if ((step % 2 == 0 ? 37 : 66) != 37) {
            for (k_2 provider : providerSessions.keySet()) {
                if ((provider != k_2.d ? 1 : 0) != 1) {
                    continue;
                }
                int next = flipState + 103;
                flipCounter = next % 128;
                if ((next % 2 != 0 ? 69 : 98) == 98) {
                    return provider;
                }
                throw null;
            }
            return null;
        }
        providerSessions.keySet().iterator();
        throw null;
    }

    private static com.galtador.welrotec.d1.card.a_2.a_3 parseCardFormat(String value) {
        if (value != null) {
            String lower = value.toLowerCase(Locale.US);
            int index = -1;
            int hashCode = lower.hashCode();
            int fallbackMarker = 51;
            if (hashCode != -1248334925) {
                if (hashCode != -879258763) {
                    if (hashCode == -227171396) {
                        int length = TextUtils.indexOf("", '0', 0) + 14;
                        int shift = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 255;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int rotation = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 5;
                        Object[] out = new Object[1];
                        decodeShifted(length, shift, true, "",
                                rotation, out);
                        if (lower.equals(((String) out[0]).intern())) {
                            int step = flipCounter + 51;
                            flipState = step % 128;
                            if ((step % 2 == 0 ? 35 : 60) != 35) {
                                index = 2;
                            } else {
                                index = 3;
                            }
                        }
                    }
                } else {
                    int length = 9 - (android.os.Process.myPid() >> 22);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int shift = 255 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                    int rotation = (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1) + 1;
                    Object[] out = new Object[1];
                    decodeShifted(length, shift, false, "", rotation, out);
                    if (lower.equals(((String) out[0]).intern())) {
                        int step = flipCounter + 121;
                        flipState = step % 128;
                        int parity = step % 2;
                        index = 1;
                    }
                }
            } else {
                int length = 15 - (ViewConfiguration.getPressedStateDuration() >> 16);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int shift = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 258;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int rotation = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 14;
                Object[] out = new Object[1];
                decodeShifted(length, shift, true, "", rotation, out);
                if ((lower.equals(((String) out[0]).intern()) ? 1 : 0) == 1) {
                    int step = flipState + 95;
                    flipCounter = step % 128;
                    if ((step % 2 != 0 ? 84 : fallbackMarker) != 84) {
                        index = 0;
                    } else {
                        index = 1;
                    }
                }
            }
            if (index == 0) {
                return com.galtador.welrotec.d1.card.a_2.a_3.b;
            }
            if (index == 1) {
                return com.galtador.welrotec.d1.card.a_2.a_3.c;
            }
            if (index == 2) {
                return com.galtador.welrotec.d1.card.a_2.a_3.d;
            }
        }
        return null;
    }

    private static String encodeBase64(String raw) {
        int step = flipState + 113;
        int state = step % 128;
        flipCounter = state;
        int parity = step % 2;
        if (raw != null) {
            state += 109;
            flipState = state % 128;
            if ((state % 2 == 0 ? 20 : 37) != 37) {
                throw null;
            }
            if (raw.length() > 0) {
                raw = Base64.encodeToString(raw.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
            }
        }
        int end = flipState + 89;
        flipCounter = end % 128;
        if (end % 2 == 0) {
            return raw;
        }
        throw null;
    }

    private static VerifyInfo toLifecycleAction(@NonNull com.galtador.welrotec.d1.card.b_2 action) {
        int step = flipCounter + 123;
        flipState = step % 128;
        int parity = step % 2;
        switch (action) {
            case c:
                return VerifyInfo.SUSPEND;
            case d:
                {
                    VerifyInfo delete = VerifyInfo.DELETE;
                    int next = flipCounter + 81;
                    flipState = next % 128;
                    int nextParity = next % 2;
                    return delete;
                }
            default:
                return VerifyInfo.RESUME;
        }
    }

    private void loadWalletCards(@NonNull CardTypes.Scheme scheme, @NonNull String payloadData, @NonNull String reference,
            @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<List<p>> callback) {
        int step = flipState + 37;
        flipCounter = step % 128;
        int branch = step % 2 != 0 ? 83 : 64;
        SessionInfo client;
        try {
            if (branch != 83) {
                client = sdkInstance.createPaymentHelper();
            } else {
                sdkInstance.createPaymentHelper();
                throw null;
            }
        } catch (CardServiceException error) {
            MainThread.getInstance().getMainHandler().post(() -> failLoadCards(callback, error));
            return;
        }
        client.listDevices(scheme.toString(), payloadData, reference, new TpcCallbackHandler<List<p>, ShippingInfo[]>(callback, null) {
            @Override
            protected final void onSuccess(@NonNull Object item) {
                ShippingInfo[] walletCards = (ShippingInfo[]) item;
                relayDeliverWalletCards(CardDigitizer.this, client, walletCards, scheme, callback);
            }

            private void handleError(CardServiceException error) {
                super.onError(error);
            }

            @Override
            public final void onError(CardServiceException error) {
                MainThread.getInstance().getMainHandler().post(() -> handleError(error));
            }
        });
    }

    private void changeCardState(@NonNull com.galtador.welrotec.d1.card.j_2 card, @NonNull String cardKey,
            @NonNull com.galtador.welrotec.d1.card.b_2 action, @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<Boolean> callback) {
        int step = flipCounter + 7;
        flipState = step % 128;
        int parity = step % 2;
        SessionInfo client;
        try {
            client = sdkInstance.createPaymentHelper();
        } catch (CardServiceException error) {
            callback.onFailure(TpcCallbackHandler.buildErrorNoCallback(error));
            return;
        }
        client.verifyCode(card.a(), card.j(), card.g().toString(), cardKey, toLifecycleAction(action), new TpcCallbackHandler(callback, null) {
            private static int callbackState;
            private static int callbackCounter = 1;
            public static char[] table = {};
            public static char gridSize = '\u0005';

            // 按字符对查表解码
            private static void decode(byte shift, String source, int length, Object[] out) {
                char[] input = source != null ? source.toCharArray() : null;
                String result;
                synchronized (PlayfairState.lock) {
                    char[] grid = table;
                    char size = gridSize;
                    char[] chars = new char[length];
                    int pairLength;
                    if (length % 2 != 0) {
                        pairLength = length - 1;
                        chars[pairLength] = (char) (input[pairLength] - shift);
                    } else {
                        pairLength = length;
                    }
                    if (pairLength > 1) {
                        PlayfairState.index = 0;
                        while (true) {
                            int index = PlayfairState.index;
                            if (index >= pairLength) {
                                break;
                            }
                            PlayfairState.first = input[index];
                            PlayfairState.second = input[PlayfairState.index + 1];
                            if (PlayfairState.first == PlayfairState.second) {
                                chars[PlayfairState.index] = (char) (PlayfairState.first - shift);
                                chars[PlayfairState.index + 1] = (char) (PlayfairState.second - shift);
                            } else {
                                PlayfairState.firstRow = PlayfairState.first / size;
                                PlayfairState.firstColumn = PlayfairState.first % size;
                                PlayfairState.secondRow = PlayfairState.second / size;
                                PlayfairState.secondColumn = PlayfairState.second % size;
                                if (PlayfairState.firstColumn == PlayfairState.secondColumn) {
                                    PlayfairState.firstRow = (PlayfairState.firstRow + size - 1) % size;
                                    PlayfairState.secondRow = (PlayfairState.secondRow + size - 1) % size;
                                    int firstCell = PlayfairState.firstRow * size + PlayfairState.firstColumn;
                                    int secondCell = PlayfairState.secondRow * size + PlayfairState.secondColumn;
                                    int position = PlayfairState.index;
                                    chars[position] = grid[firstCell];
                                    chars[position + 1] = grid[secondCell];
                                } else if (PlayfairState.firstRow == PlayfairState.secondRow) {
                                    PlayfairState.firstColumn = (PlayfairState.firstColumn + size - 1) % size;
                                    PlayfairState.secondColumn = (PlayfairState.secondColumn + size - 1) % size;
                                    int firstCell = PlayfairState.firstRow * size + PlayfairState.firstColumn;
                                    int secondCell = PlayfairState.secondRow * size + PlayfairState.secondColumn;
                                    int position = PlayfairState.index;
                                    chars[position] = grid[firstCell];
                                    chars[position + 1] = grid[secondCell];
                                } else {
                                    int firstCell = PlayfairState.firstRow * size + PlayfairState.secondColumn;
                                    int secondCell = PlayfairState.secondRow * size + PlayfairState.firstColumn;
                                    int position = PlayfairState.index;
                                    chars[position] = grid[firstCell];
                                    chars[position + 1] = grid[secondCell];
                                }
                            }
                            PlayfairState.index += 2;
                        }
                    }
                    for (int i = 0; i < length; i++) {
                        chars[i] ^= 0x359a;
                    }
                    result = new String(chars);
                }
                out[0] = result;
            }

            private void handleSuccess(@NonNull Boolean item) {
                com.galtador.welrotec.securelog.c_2 level = com.galtador.welrotec.securelog.c_2.WARN;
                byte tagShift = (byte) (34 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                int tagLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 6;
                Object[] tagOut = new Object[1];
                decode(tagShift, "", tagLength, tagOut);
                String tag = ((String) tagOut[0]).intern();
                StringBuilder builder = new StringBuilder();
                byte prefixShift = (byte) (106 - TextUtils.getCapsMode("", 0, 0));
                int prefixLength = (ViewConfiguration.getTapTimeout() >> 16) + 9;
                Object[] prefixOut = new Object[1];
                decode(prefixShift, "", prefixLength, prefixOut);
                StringBuilder withAction = builder.append(((String) prefixOut[0]).intern()).append(action.name());
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                byte separatorShift = (byte) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 115);
                int separatorLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1;
                Object[] separatorOut = new Object[1];
                decode(separatorShift, "", separatorLength, separatorOut);
                LogUtil.log(level, tag, withAction.append(((String) separatorOut[0]).intern()).append(item).toString());
                callback.onSuccess(item);
                int end = callbackCounter + 91;
                callbackState = end % 128;
                int endParity = end % 2;
            }

            @Override
            public final void onError(CardServiceException error) {
                com.galtador.welrotec.securelog.c_2 level = com.galtador.welrotec.securelog.c_2.ERROR;
                byte tagShift = (byte) (33 - TextUtils.indexOf("", '0', 0));
                int tagLength = 6 - Color.blue(0);
                Object[] tagOut = new Object[1];
                decode(tagShift, "", tagLength, tagOut);
                String tag = ((String) tagOut[0]).intern();
                StringBuilder builder = new StringBuilder();
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                byte prefixShift = (byte) (110 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                int prefixLength = (ViewConfiguration.getScrollBarSize() >> 8) + 7;
                Object[] prefixOut = new Object[1];
                decode(prefixShift, "", prefixLength, prefixOut);
                StringBuilder withPrefix = builder.append(((String) prefixOut[0]).intern());
                int presentMarker = 54;
                Object code;
                if ((error != null ? 64 : 54) != 64) {
                    byte missingShift = (byte) ((ViewConfiguration.getLongPressTimeout() >> 16) + 111);
                    int missingLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 6;
                    Object[] missingOut = new Object[1];
                    decode(missingShift, "", missingLength, missingOut);
                    code = ((String) missingOut[0]).intern();
                } else {
                    int step = callbackState + 105;
                    callbackCounter = step % 128;
                    int parity = step % 2;
                    code = error.getErrorCode();
                }
                StringBuilder withCode = withPrefix.append(code);
                byte separatorShift = (byte) ((android.os.Process.myPid() >> 22) + 2);
                int separatorLength = 1 - Color.red(0);
                Object[] separatorOut = new Object[1];
                decode(separatorShift, "", separatorLength, separatorOut);
                StringBuilder withSeparator = withCode.append(((String) separatorOut[0]).intern());
                String message;
                if ((error == null ? 12 : presentMarker) != 12) {
                    message = error.getMessage();
                    int step = callbackState + 57;
                    callbackCounter = step % 128;
                    int parity = step % 2;
                } else {
                    byte messageShift = (byte) (111 - ExpandableListView.getPackedPositionGroup(0L));
                    int messageLength = Color.alpha(0) + 6;
                    Object[] messageOut = new Object[1];
                    decode(messageShift, "", messageLength, messageOut);
                    message = ((String) messageOut[0]).intern();
                }
                StringBuilder withMessage = withSeparator.append(message);
                byte suffixShift = (byte) (Color.blue(0) + 116);
                int suffixLength = 1 - Color.red(0);
                Object[] suffixOut = new Object[1];
                decode(suffixShift, "", suffixLength, suffixOut);
                LogUtil.log(level, tag, withMessage.append(((String) suffixOut[0]).intern()).append(action.name()).toString());
                super.onError(error);
                int end = callbackState + 93;
                callbackCounter = end % 128;
                int endParity = end % 2;
            }

            @Override
            protected final void onSuccess(@NonNull Object item) {
                int step = callbackState + 81;
                callbackCounter = step % 128;
                int parity = step % 2;
                int none = 0;
                int branch = parity == 0 ? 0 : 1;
                handleSuccess((Boolean) item);
                if (branch == 1) {
                    int next = callbackCounter + 37;
                    callbackState = next % 128;
                    if ((next % 2 != 0 ? 1 : none) != 1) {
                        return;
                    }
                    throw null;
                }
                throw null;
            }
        });
        int end = flipCounter + 7;
        flipState = end % 128;
        int endParity = end % 2;
    }

    final void submitCardData(@NonNull SessionConfig request, @NonNull CardholderDetails cardInfo, k_2 provider,
            @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<Object> callback) {
        int step = flipState + 31;
        flipCounter = step % 128;
        int parity = step % 2;
        CardResult paymentClient;
        try {
            paymentClient = sdkInstance.getClientFor(toSdkProvider(provider));
        } catch (CardServiceException error) {
            callback.onFailure(TpcCallbackHandler.buildError(error, provider));
            return;
        }
        CustomerProfile customerProfile = new CustomerProfile();
        customerProfile.setTaxId(cardInfo.getMobilePhoneNumber());
        customerProfile.setWebsite(cardInfo.getCardholderName());
        CardholderDetails.PostalAddress address = cardInfo.getResidencyAddress();
        if ((address != null ? 48 : 93) != 93) {
            int addressStep = flipCounter + 39;
            flipState = addressStep % 128;
            int addressParity = addressStep % 2;
            customerProfile.setFirstName(address.getLine1());
            customerProfile.setLastName(address.getLine2());
            customerProfile.setCompany(address.getState());
            customerProfile.setPhone(address.getCity());
            customerProfile.setEmail(address.getCountryCode());
            customerProfile.setNotes(address.getZipCode());
        }
        request.setCredentials(customerProfile);
        paymentClient.loadCards(request, new TpcCallbackHandler(callback, provider) {
            public static char keyA = '\u10de';
            public static char keyB = '\ue123';
            public static char keyC = '\u99c2';
            public static char keyD = '\u4118';
            private static int callbackState;
            private static int callbackCounter = 1;

            private void handleSuccess() {
                int step = callbackState + 125;
                callbackCounter = step % 128;
                com.galtador.welrotec.securelog.c_2 level;
                String tag;
                Object message;
                if ((step % 2 == 0 ? 1 : 0) != 0) {
                    level = com.galtador.welrotec.securelog.c_2.WARN;
                    int tagLength = 98 - ViewConfiguration.getLongPressTimeout() / 27;
                    Object[] tagOut = new Object[1];
                    decode("", tagLength, tagOut);
                    tag = ((String) tagOut[0]).intern();
                    float minVolume = AudioTrack.getMinVolume();
                    int messageLength = 110 >>> (minVolume > 1.0F ? 1 : minVolume == 1.0F ? 0 : -1);
                    Object[] messageOut = new Object[1];
                    decode("", messageLength, messageOut);
                    message = messageOut[0];
                } else {
                    level = com.galtador.welrotec.securelog.c_2.WARN;
                    int tagLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 6;
                    Object[] tagOut = new Object[1];
                    decode("", tagLength, tagOut);
                    tag = ((String) tagOut[0]).intern();
                    float minVolume = AudioTrack.getMinVolume();
                    int messageLength = 8 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    Object[] messageOut = new Object[1];
                    decode("", messageLength, messageOut);
                    message = messageOut[0];
                }
                LogUtil.log(level, tag, ((String) message).intern());
                callback.onSuccess(null);
                int end = callbackState + 57;
                callbackCounter = end % 128;
                int endParity = end % 2;
            }

            // 分组解密（16轮）
            private static void decode(String source, int length, Object[] out) {
                char[] input = source != null ? source.toCharArray() : null;
                String result;
                synchronized (TeaState.lock) {
                    char[] chars = new char[input.length];
                    TeaState.index = 0;
                    char[] block = new char[2];
                    while (true) {
                        int index = TeaState.index;
                        if (index >= input.length) {
                            break;
                        }
                        block[0] = input[index];
                        index++;
                        block[1] = input[index];
                        int sum = 58224;
                        for (int round = 0; round < 16; round++) {
                            block[1] -= block[0] + sum ^ (block[0] << 4) + keyC ^ (block[0] >>> 5) + keyD;
                            block[0] -= block[1] + sum ^ (block[1] << 4) + keyA ^ (block[1] >>> 5) + keyB;
                            sum -= 40503;
                        }
                        int position = TeaState.index;
                        chars[position] = block[0];
                        chars[position + 1] = block[1];
                        TeaState.index = position + 2;
                    }
                    result = new String(chars, 0, length);
                }
                out[0] = result;
            }

            @Override
            public final void onError(CardServiceException error) {
                com.galtador.welrotec.securelog.c_2 level = com.galtador.welrotec.securelog.c_2.ERROR;
                int tagLength = 6 - KeyEvent.getDeadChar(0, 0);
                Object[] tagOut = new Object[1];
                decode("", tagLength, tagOut);
                String tag = ((String) tagOut[0]).intern();
                StringBuilder builder = new StringBuilder();
                int prefixLength = 6 - TextUtils.indexOf("", '0', 0);
                Object[] prefixOut = new Object[1];
                decode("", prefixLength, prefixOut);
                StringBuilder withPrefix = builder.append(((String) prefixOut[0]).intern());
                Object code;
                if ((error != null ? 0 : 1) != 1) {
                    code = error.getErrorCode();
                    int step = callbackState + 111;
                    callbackCounter = step % 128;
                    int parity = step % 2;
                } else {
                    int missingLength = TextUtils.getOffsetBefore("", 0) + 6;
                    Object[] missingOut = new Object[1];
                    decode("", missingLength, missingOut);
                    code = ((String) missingOut[0]).intern();
                }
                StringBuilder withCode = withPrefix.append(code);
                int separatorLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1;
                Object[] separatorOut = new Object[1];
                decode("", separatorLength, separatorOut);
                StringBuilder withSeparator = withCode.append(((String) separatorOut[0]).intern());
                String message;
                if (error != null) {
                    int step = callbackCounter + 79;
                    callbackState = step % 128;
                    if (step % 2 != 0) {
                        message = error.getMessage();
                        int trap = 40 / 0;
                    } else {
                        message = error.getMessage();
                    }
                } else {
                    int messageLength = 6 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    Object[] messageOut = new Object[1];
                    decode("", messageLength, messageOut);
                    message = ((String) messageOut[0]).intern();
                }
                LogUtil.log(level, tag, withSeparator.append(message).toString());
                super.onError(error);
                int end = callbackCounter + 63;
                callbackState = end % 128;
                int endParity = end % 2;
            }

            @Override
            protected final void onSuccess(@NonNull Object item) {
                int step = callbackCounter + 59;
                callbackState = step % 128;
                int branch = step % 2 != 0 ? 65 : 31;
                handleSuccess();
                if (branch != 65) {
                    return;
                }
                throw null;
            }
        });
        int end = flipCounter + 37;
        flipState = end % 128;
        int endParity = end % 2;
    }

    // 解码内嵌字符串（异或）
    private static void decodeXor(String source, int size, Object[] out) {
        char[] input = source != null ? source.toCharArray() : null;
        String result;
        synchronized (XorKeyState.lock) {
            char[] chars = XorKeyState.prepare(xorSeed, input, size);
            XorKeyState.index = 4;
            while (true) {
                int index = XorKeyState.index;
                if (index >= chars.length) {
                    break;
                }
                index -= 4;
                XorKeyState.offset = index;
                int position = XorKeyState.index;
                chars[position] = (char) (int) (chars[position] ^ chars[position % 4] ^ XorKeyState.offset * xorSeed);
                XorKeyState.index++;
            }
            result = new String(chars, 4, chars.length - 4);
        }
        out[0] = result;
    }

    private boolean hasProvider(k_2 provider) {
        int step = flipState + 41;
        flipCounter = step % 128;
        int parity = step % 2;
        Iterator<k_2> iterator = providerSessions.keySet().iterator();
        while ((iterator.hasNext() ? 0 : 1) != 1) {
            int loopStep = flipState + 71;
            flipCounter = loopStep % 128;
            int loopParity = loopStep % 2;
            if ((iterator.next() == provider ? 1 : 0) != 1) {
                continue;
            }
            int found = flipCounter + 115;
            flipState = found % 128;
            if (found % 2 == 0) {
                int trap = 90 / 0;
                return true;
            }
            return true;
        }
        int end = flipCounter + 79;
        flipState = end % 128;
        if ((end % 2 == 0 ? 55 : 0) != 55) {
            return false;
        }
        throw null;
    }

    public static ActionHandler toSdkProvider(@NonNull k_2 cardProvider) {
        int step = flipState + 101;
        flipCounter = step % 128;
        if ((step % 2 != 0 ? 16 : 26) != 16) {
            ActionHandler sdkProvider = ActionHandler.NONE;
            int next;
            switch (cardProvider) {
                case b:
                    sdkProvider = ActionHandler.GOOGLE_PAY;
                    next = flipCounter + 71;
                    flipState = next % 128;
                    break;
                case c:
                    sdkProvider = ActionHandler.SAMSUNG_PAY;
                    next = flipState + 89;
                    flipCounter = next % 128;
                    break;
                default:
                    return sdkProvider;
            }
            int nextParity = next % 2;
            return sdkProvider;
        }
        ActionHandler fallback = ActionHandler.NONE;
        cardProvider.ordinal();
        throw null;
    }

    public static e_2.a_2 toErrorType(@Nullable k_2 cardProvider) {
        int step = flipState + 67;
        flipCounter = step % 128;
        if ((step % 2 != 0 ? 79 : 76) == 76) {
            if ((cardProvider == null ? 92 : 30) != 30) {
                return e_2.a_2.p;
            }
            e_2.a_2 errorType;
            switch (cardProvider) {
                case b:
                    errorType = e_2.a_2.w;
                    break;
                case c:
                    {
                        errorType = e_2.a_2.x;
                        int next = flipState + 97;
                        flipCounter = next % 128;
                        int nextParity = next % 2;
                        break;
                    }
                default:
                    errorType = e_2.a_2.p;
                    break;
            }
            return errorType;
        }
        throw null;
    }

    private List<com.galtador.welrotec.d1.card.a_2> fetchCardArts(@NonNull SessionInfo client, String assetId) {
        if (TextUtils.isEmpty(assetId)) {
            return new ArrayList<>();
        }
        List<com.galtador.welrotec.d1.card.a_2> cached = cardCache.readCards(assetId);
        if ((cached != null ? 0 : 1) != 1) {
            return cached;
        }
        if (new ArrayList<String>() {
            public static int[] subkeys = {};

            {
                int[] data = {};
                int length = TextUtils.indexOf("", '0', 0) + 36;
                Object[] out = new Object[1];
                decode(data, length, out);
                add(((String) out[0]).intern());
            }

            // 分组解密（16轮，18个子密钥）
            private static void decode(int[] data, int length, Object[] out) {
                String result;
                synchronized (BlowfishState.lock) {
                    char[] block = new char[4];
                    char[] chars = new char[data.length << 1];
                    int[] keys = (int[]) subkeys.clone();
                    BlowfishState.index = 0;
                    while (true) {
                        int index = BlowfishState.index;
                        if (index >= data.length) {
                            break;
                        }
                        block[0] = (char) (data[index] >> 16);
                        block[1] = (char) data[index];
                        block[2] = (char) (data[index + 1] >> 16);
                        index++;
                        block[3] = (char) data[index];
                        BlowfishState.left = (block[0] << 16) + block[1];
                        BlowfishState.right = (block[2] << 16) + block[3];
                        BlowfishState.reverseKeys(keys);
                        for (int round = 0; round < 16; round++) {
                            BlowfishState.right = BlowfishState.feistel(BlowfishState.left ^= keys[round]) ^ BlowfishState.right;
                            int swap = BlowfishState.left;
                            BlowfishState.left = BlowfishState.right;
                            BlowfishState.right = swap;
                        }
                        int swap = BlowfishState.left;
                        BlowfishState.left = BlowfishState.right;
                        BlowfishState.right = swap;
                        BlowfishState.right = swap ^ keys[16];
                        BlowfishState.left ^= keys[17];
                        int right = BlowfishState.right;
                        int left = BlowfishState.left;
                        block[0] = (char) (left >>> 16);
                        block[1] = (char) left;
                        int finalRight = BlowfishState.right;
                        block[2] = (char) (finalRight >>> 16);
                        block[3] = (char) finalRight;
                        BlowfishState.reverseKeys(keys);
                        int position = BlowfishState.index;
                        chars[position << 1] = block[0];
                        chars[(position << 1) + 1] = block[1];
                        chars[(position << 1) + 2] = block[2];
                        chars[(position << 1) + 3] = block[3];
                        BlowfishState.index = position + 2;
                    }
                    result = new String(chars, 0, length);
                }
                out[0] = result;
            }
        }.contains(assetId)) {
            ArrayList<com.galtador.welrotec.d1.card.a_2> empty = new ArrayList<>();
            int step = flipCounter + 17;
            flipState = step % 128;
            if ((step % 2 == 0 ? 34 : 60) != 34) {
                return empty;
            }
            throw null;
        }
        e_2[] failure = new e_2[1];
        com.galtador.tpcsdk.model.j_2[][] assets = new com.galtador.tpcsdk.model.j_2[1][1];
        CountDownLatch latch = new CountDownLatch(1);
        client.fetchCards(assetId, new DataLoader<com.galtador.tpcsdk.model.j_2[]>() {
            @Override
            public final void deliver(com.galtador.tpcsdk.model.ResultProvider<com.galtador.tpcsdk.model.j_2[]> result) {
                assets[0] = result.getResult();
                latch.countDown();
            }

            @Override
            public final void setListener(CardServiceException error) {
                failure[0] = TpcCallbackHandler.buildErrorNoCallback(error);
                latch.countDown();
            }

            @Override
            public final void onStart() {}
        });
        try {
            latch.await();
            int step = flipState + 51;
            flipCounter = step % 128;
            int parity = step % 2;
        } catch (InterruptedException e) {
            failure[0] = new e_2(e_2.a_2.p, e);
        }
        if (failure[0] != null) {
            return new ArrayList<>();
        }
        List<com.galtador.welrotec.d1.card.a_2> images = new ArrayList<>();
        com.galtador.tpcsdk.model.j_2[] received = assets[0];
        for (com.galtador.tpcsdk.model.j_2 asset : received) {
            images.add(new com.galtador.welrotec.d1.card.a_2(parseCardFormat(asset.c()), asset.a(), asset.d(), asset.b()));
        }
        cardCache.writeCards(assetId, images);
        return images;
    }

    private void queryProviderStatus(k_2 provider, @Nullable String tokenReference, @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<g_2> callback) {
        int step = flipCounter + 79;
        flipState = step % 128;
        int parity = step % 2;
        CardResult client;
        try {
            client = this.sdkInstance.getClientFor(toSdkProvider(provider));
        } catch (CardServiceException error) {
            callback.onFailure(TpcCallbackHandler.buildError(error, provider));
            return;
        }
        client.fetchToken(new SecretValue(tokenReference), new DataLoader<OrderInfo>() {
            public static int shiftBase = 173;
            private static int callbackState;
            private static int callbackCounter = 1;
            public static int[] subkeys = {};

            // 分组解密（16轮，18个子密钥）
            private static void decodeBlock(int[] data, int length, Object[] out) {
                String result;
                synchronized (BlowfishState.lock) {
                    char[] block = new char[4];
                    char[] chars = new char[data.length << 1];
                    int[] keys = (int[]) subkeys.clone();
                    BlowfishState.index = 0;
                    while (true) {
                        int index = BlowfishState.index;
                        if (index >= data.length) {
                            break;
                        }
                        block[0] = (char) (data[index] >> 16);
                        block[1] = (char) data[index];
                        block[2] = (char) (data[index + 1] >> 16);
                        index++;
                        block[3] = (char) data[index];
                        BlowfishState.left = (block[0] << 16) + block[1];
                        BlowfishState.right = (block[2] << 16) + block[3];
                        BlowfishState.reverseKeys(keys);
                        for (int round = 0; round < 16; round++) {
                            BlowfishState.right = BlowfishState.feistel(BlowfishState.left ^= keys[round]) ^ BlowfishState.right;
                            int swap = BlowfishState.left;
                            BlowfishState.left = BlowfishState.right;
                            BlowfishState.right = swap;
                        }
                        int swap = BlowfishState.left;
                        BlowfishState.left = BlowfishState.right;
                        BlowfishState.right = swap;
                        BlowfishState.right = swap ^ keys[16];
                        BlowfishState.left ^= keys[17];
                        int right = BlowfishState.right;
                        int left = BlowfishState.left;
                        block[0] = (char) (left >>> 16);
                        block[1] = (char) left;
                        int finalRight = BlowfishState.right;
                        block[2] = (char) (finalRight >>> 16);
                        block[3] = (char) finalRight;
                        BlowfishState.reverseKeys(keys);
                        int position = BlowfishState.index;
                        chars[position << 1] = block[0];
                        chars[(position << 1) + 1] = block[1];
                        chars[(position << 1) + 2] = block[2];
                        chars[(position << 1) + 3] = block[3];
                        BlowfishState.index = position + 2;
                    }
                    result = new String(chars, 0, length);
                }
                out[0] = result;
            }

            // 移位、轮转并可选反转的字符串解码
            private static void decodeRotated(int length, int shift, boolean reverse, String source, int rotation, Object[] out) {
                char[] input = source != null ? source.toCharArray() : null;
                String result;
                synchronized (ShiftState.lock) {
                    char[] chars = new char[length];
                    ShiftState.index = 0;
                    while (true) {
                        int index = ShiftState.index;
                        if (index >= length) {
                            break;
                        }
                        ShiftState.current = input[index];
                        chars[ShiftState.index] = (char) (ShiftState.current + shift);
                        int position = ShiftState.index;
                        chars[position] -= shiftBase;
                        ShiftState.index = position + 1;
                    }
                    if (rotation > 0) {
                        ShiftState.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        int tail = ShiftState.rotation;
                        System.arraycopy(copy, 0, chars, length - tail, tail);
                        int head = ShiftState.rotation;
                        System.arraycopy(copy, head, chars, 0, length - head);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        ShiftState.index = 0;
                        while (true) {
                            int index = ShiftState.index;
                            if (index >= length) {
                                break;
                            }
                            reversed[index] = chars[length - index - 1];
                            index++;
                            ShiftState.index = index;
                        }
                        chars = reversed;
                    }
                    result = new String(chars);
                }
                out[0] = result;
            }

            @Override
            public final void setListener(CardServiceException error) {
                com.galtador.welrotec.securelog.c_2 level = com.galtador.welrotec.securelog.c_2.ERROR;
                int none = 0;
                int tagLength = KeyEvent.getDeadChar(0, 0) + 6;
                int tagShift = 271 - (android.os.Process.myTid() >> 22);
                int tagRotation = Color.green(0) + 6;
                Object[] tagOut = new Object[1];
                decodeRotated(tagLength, tagShift, false, "", tagRotation, tagOut);
                String tag = ((String) tagOut[0]).intern();
                StringBuilder builder = new StringBuilder();
                int[] prefixData = {};
                int prefixLength = 6 - MotionEvent.axisFromString("");
                Object[] prefixOut = new Object[1];
                decodeBlock(prefixData, prefixLength, prefixOut);
                StringBuilder withPrefix = builder.append(((String) prefixOut[0]).intern());
                Object code;
                if ((error != null ? 58 : 40) != 40) {
                    code = error.getErrorCode();
                } else {
                    int missingLength = TextUtils.indexOf("", '0') + 7;
                    int missingShift = 267 - TextUtils.getCapsMode("", 0, 0);
                    int missingRotation = 6 - TextUtils.indexOf("", "", 0, 0);
                    Object[] missingOut = new Object[1];
                    decodeRotated(missingLength, missingShift, true, "", missingRotation, missingOut);
                    code = ((String) missingOut[0]).intern();
                }
                StringBuilder withCode = withPrefix.append(code);
                int[] separatorData = {};
                int separatorLength = 1 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                Object[] separatorOut = new Object[1];
                decodeBlock(separatorData, separatorLength, separatorOut);
                StringBuilder withSeparator = withCode.append(((String) separatorOut[0]).intern());
                String message;
                if (error != null) {
                    int step = callbackCounter + 75;
                    callbackState = step % 128;
                    int parity = step % 2;
                    message = error.getMessage();
                } else {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int messageLength = 7 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    int messageShift = 267 - TextUtils.getOffsetAfter("", 0);
                    int messageRotation = 5 - TextUtils.indexOf("", '0', 0, 0);
                    Object[] messageOut = new Object[1];
                    decodeRotated(messageLength, messageShift, true, "", messageRotation, messageOut);
                    message = ((String) messageOut[0]).intern();
                }
                LogUtil.log(level, tag, withSeparator.append(message).toString());
                callback.onFailure(TpcCallbackHandler.buildError(error, provider));
                int end = callbackCounter + 35;
                callbackState = end % 128;
                if ((end % 2 != 0 ? 4 : none) != 4) {
                    return;
                }
                throw null;
            }

            @Override
            public final void deliver(com.galtador.tpcsdk.model.ResultProvider<OrderInfo> response) {
                if ((response != null ? 85 : 25) == 85) {
                    int step = callbackState + 5;
                    callbackCounter = step % 128;
                    if (step % 2 == 0) {
                        response.getResult();
                        throw null;
                    }
                    if (response.getResult() != null) {
                        String status = response.getResult().getCustomerName();
                        com.galtador.welrotec.securelog.c_2 level = com.galtador.welrotec.securelog.c_2.WARN;
                        int tagLength = 6 - TextUtils.getTrimmedLength("");
                        int tagShift = 271 - (android.os.Process.myTid() >> 22);
                        int match = 0;
                        int tagRotation = Color.red(0) + 6;
                        Object[] tagOut = new Object[1];
                        decodeRotated(tagLength, tagShift, false, "", tagRotation, tagOut);
                        String tag = ((String) tagOut[0]).intern();
                        StringBuilder builder = new StringBuilder();
                        int prefixLength = 9 - (android.os.Process.myPid() >> 22);
                        int prefixShift = 234 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        int prefixRotation = 5 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        Object[] prefixOut = new Object[1];
                        decodeRotated(prefixLength, prefixShift, true, "", prefixRotation, prefixOut);
                        LogUtil.log(level, tag, builder.append(((String) prefixOut[0]).intern()).append(status).toString());
                        k_2 walletProvider = provider;
                        if (walletProvider == k_2.b) {
                            int googleStep = callbackCounter + 97;
                            callbackState = googleStep % 128;
                            if (googleStep % 2 == 0) {
                                int code = Integer.valueOf(status).intValue();
                                if (code != 2) {
                                    if (code == 3) {
                                        callback.onSuccess(g_2.c);
                                        return;
                                    }
                                    if (code != 4 && code != 5) {
                                        callback.onSuccess(g_2.b);
                                        return;
                                    }
                                }
                                callback.onSuccess(g_2.a);
                                return;
                            }
                            Integer.valueOf(status).intValue();
                            throw null;
                        }
                        if (walletProvider == k_2.c) {
                            switch (status.hashCode()) {
                                case -1371440187:
                                    {
                                        int[] data = {};
                                        int length = ExpandableListView.getPackedPositionChild(0L) + 9;
                                        Object[] out = new Object[1];
                                        decodeBlock(data, length, out);
                                        if (status.equals(((String) out[0]).intern())) {
                                            int caseStep = callbackCounter + 121;
                                            callbackState = caseStep % 128;
                                            int caseParity = caseStep % 2;
                                            match = 2;
                                            break;
                                        }
                                        match = -1;
                                        break;
                                    }
                                case -772051746:
                                    {
                                        int length = ImageFormat.getBitsPerPixel(0) + 19;
                                        int shift = MotionEvent.axisFromString("") + 249;
                                        int rotation = 15 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                        Object[] out = new Object[1];
                                        decodeRotated(length, shift, true,
                                                "",
                                                rotation, out);
                                        if (status.equals(((String) out[0]).intern())) {
                                            match = 1;
                                            break;
                                        }
                                        match = -1;
                                        break;
                                    }
                                case -591252731:
                                    {
                                        int length = MotionEvent.axisFromString("") + 8;
                                        int shift = 248 - (ViewConfiguration.getEdgeSlop() >> 16);
                                        int rotation = Color.red(0) + 6;
                                        Object[] out = new Object[1];
                                        decodeRotated(length, shift, true, "", rotation, out);
                                        if ((status.equals(((String) out[0]).intern()) ? 15 : 38) != 38) {
                                            int caseStep = callbackState + 69;
                                            callbackCounter = caseStep % 128;
                                            if ((caseStep % 2 == 0 ? 41 : 29) != 41) {
                                                match = 5;
                                                break;
                                            }
                                            match = 2;
                                            break;
                                        }
                                        match = -1;
                                        break;
                                    }
                                case 886149101:
                                    {
                                        int[] data = {};
                                        int length = (ViewConfiguration.getFadingEdgeLength() >> 16) + 17;
                                        Object[] out = new Object[1];
                                        decodeBlock(data, length, out);
                                        if (status.equals(((String) out[0]).intern())) {
                                            break;
                                        }
                                        match = -1;
                                        break;
                                    }
                                case 1124965819:
                                    {
                                        int length = Color.blue(0) + 9;
                                        int shift = 248 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                        int rotation = MotionEvent.axisFromString("") + 6;
                                        Object[] out = new Object[1];
                                        decodeRotated(length, shift, true, "", rotation, out);
                                        if (status.equals(((String) out[0]).intern())) {
                                            match = 3;
                                            break;
                                        }
                                        match = -1;
                                        break;
                                    }
                                case 1925346054:
                                    {
                                        int[] data = {};
                                        int length = (ViewConfiguration.getWindowTouchSlop() >> 8) + 6;
                                        Object[] out = new Object[1];
                                        decodeBlock(data, length, out);
                                        if (!status.equals(((String) out[0]).intern())) {
                                            match = 1;
                                        }
                                        if (match != 0) {
                                            match = -1;
                                            break;
                                        }
                                        match = 4;
                                        break;
                                    }
                                default:
                                    match = -1;
                                    break;
                            }
                            if (match == 0) {
                                callback.onSuccess(g_2.c);
                                return;
                            }
                            if (match == 1) {
                                callback.onSuccess(g_2.d);
                                return;
                            }
                            if (match == 2 || match == 3 || match == 4 || match == 5) {
                                callback.onSuccess(g_2.a);
                                return;
                            }
                            callback.onSuccess(g_2.b);
                        }
                        int end = callbackState + 15;
                        callbackCounter = end % 128;
                        if (end % 2 != 0) {
                            return;
                        }
                        throw null;
                    }
                }
                callback.onSuccess(g_2.b);
            }

            @Override
            public final void onStart() {
                int step = callbackState + 23;
                callbackCounter = step % 128;
                if ((step % 2 == 0 ? 92 : 88) == 88) {
                    return;
                }
                throw null;
            }
        });
        int end = flipState + 49;
        flipCounter = end % 128;
        int endParity = end % 2;
    }

    private void pushCardToWallet(@NonNull String authToken, @NonNull PushPayload payload, k_2 provider,
            @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<Void> callback) {
        CardResult walletClient;
        try {
            walletClient = sdkInstance.getClientFor(toSdkProvider(provider));
        } catch (CardServiceException error) {
            callback.onFailure(TpcCallbackHandler.buildError(error, provider));
            return;
        }
        int state = flipState;
        int step = state + 29;
        flipCounter = step % 128;
        int parity = step % 2;
        int next = state + 51;
        flipCounter = next % 128;
        int nextParity = next % 2;
        SessionInfo serviceClient;
        try {
            serviceClient = sdkInstance.createPaymentHelper();
        } catch (CardServiceException error) {
            callback.onFailure(TpcCallbackHandler.buildError(error, provider));
            return;
        }
        int requestStep = flipCounter + 75;
        flipState = requestStep % 128;
        int requestParity = requestStep % 2;
        SessionConfig request = new SessionConfig();
        request.setScheme(payload.getScheme().toString());
        request.setPayload(new String(payload.getData(), StandardCharsets.UTF_8));
        walletClient.activate(request, new WalletPushCallback(this, callback, provider, authToken, callback, serviceClient, payload));
        int end = flipCounter + 87;
        flipState = end % 128;
        int endParity = end % 2;
    }

    private void deliverCardList(@NonNull SessionInfo client, @NonNull CardTypes.Scheme scheme, @NonNull OrderInfo[] cards,
            @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<List<com.galtador.welrotec.d1.card.j_2>> callback) {
        List<com.galtador.welrotec.d1.card.j_2> result = new ArrayList<>();
        for (OrderInfo card : cards) {
            ShippingInfo art = card.getShipping();
            List<com.galtador.welrotec.d1.card.a_2> images;
            if (art != null) {
                switch (scheme) {
                    case URL_ART:
                        images = downloadCardImages(art.getDeliveryDate());
                        break;
                    case ASSET_ART:
                        images = fetchCardArts(client, art.getService());
                        break;
                    default:
                        images = null;
                        break;
                }
            } else {
                images = null;
            }
            AuthInfo details = card.getPayment();
            com.galtador.welrotec.d1.card.j_2 entry;
            entry = new com.galtador.welrotec.d1.card.j_2(card.getOrderId(), parseStatus(card.getCustomerName()),
                    com.galtador.welrotec.d1.card.n_2.c(scheme.toString()), card.getStatus(), card.getNote(), details != null ? details.getCode() : null,
                    details != null ? details.getLabel() : null, details != null ? details.getName() : null, art != null ? art.getCarrier() : null,
                    art != null ? art.getTrackingNumber() : null, images);
            result.add(entry);
        }
        callback.onSuccess(result);
    }

    private void listCards(@NonNull CardTypes.Scheme scheme, @NonNull String payloadData,
            @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<List<com.galtador.welrotec.d1.card.j_2>> callback) {
        int step = flipState + 21;
        flipCounter = step % 128;
        int branch = step % 2 != 0 ? 73 : 56;
        SessionInfo client;
        try {
            if (branch == 56) {
                client = sdkInstance.createPaymentHelper();
            } else {
                sdkInstance.createPaymentHelper();
                throw null;
            }
        } catch (CardServiceException error) {
            callback.onFailure(TpcCallbackHandler.buildErrorNoCallback(error));
            return;
        }
        int requestStep = flipCounter + 105;
        flipState = requestStep % 128;
        int requestParity = requestStep % 2;
        SessionConfig request = new SessionConfig();
        request.setScheme(scheme.toString());
        request.setPayload(payloadData);
        client.fetchTokens(request, new TpcCallbackHandler<List<com.galtador.welrotec.d1.card.j_2>, OrderInfo[]>(callback, null) {
            public static long seed = 7960256709790135142L;
            private static int callbackState;
            private static int callbackCounter = 1;

            private void handleCards(@NonNull OrderInfo[] cards) {
                int cardStep = callbackCounter + 73;
                int state = cardStep % 128;
                callbackState = state;
                if (cardStep % 2 == 0) {
                    String summary = "";
                    if (cards != null) {
                        state += 15;
                        callbackCounter = state % 128;
                        int stateParity = state % 2;
                        int index = 0;
                        while (index < cards.length) {
                            int loopStep = callbackCounter + 113;
                            callbackState = loopStep % 128;
                            int loopParity = loopStep % 2;
                            if (cards[index] != null) {
                                StringBuilder builder = new StringBuilder().append(summary);
                                int idSize = ViewConfiguration.getEdgeSlop() >> 16;
                                Object[] idOut = new Object[1];
                                decodeSeeded("", idSize, idOut);
                                String withId = builder.append(((String) idOut[0]).intern()).append(LogUtil.mask(cards[index].getOrderId()))
                                        .toString();
                                StringBuilder stateBuilder = new StringBuilder().append(withId);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int stateSize = packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1;
                                Object[] stateOut = new Object[1];
                                decodeSeeded("", stateSize, stateOut);
                                summary = stateBuilder.append(((String) stateOut[0]).intern()).append(cards[index].getCustomerName()).toString();
                            }
                            index++;
                            int afterStep = callbackState + 7;
                            callbackCounter = afterStep % 128;
                            int afterParity = afterStep % 2;
                        }
                    }
                    com.galtador.welrotec.securelog.c_2 level = com.galtador.welrotec.securelog.c_2.WARN;
                    int tagSize = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                    Object[] tagOut = new Object[1];
                    decodeSeeded("", tagSize, tagOut);
                    String tag = ((String) tagOut[0]).intern();
                    StringBuilder builder = new StringBuilder();
                    int prefixSize = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                    Object[] prefixOut = new Object[1];
                    decodeSeeded("", prefixSize, prefixOut);
                    LogUtil.log(level, tag, builder.append(((String) prefixOut[0]).intern()).append(summary).toString());
                    relayDeliverCardList(CardDigitizer.this, client, scheme, cards, callback);
                    return;
                }
                throw null;
            }

            // 解码内嵌字符串（异或）
            private static void decodeSeeded(String source, int size, Object[] out) {
                char[] input = source != null ? source.toCharArray() : null;
                String result;
                synchronized (XorKeyState.lock) {
                    char[] chars = XorKeyState.prepare(seed, input, size);
                    XorKeyState.index = 4;
                    while (true) {
                        int index = XorKeyState.index;
                        if (index >= chars.length) {
                            break;
                        }
                        index -= 4;
                        XorKeyState.offset = index;
                        int position = XorKeyState.index;
                        chars[position] = (char) (int) (chars[position] ^ chars[position % 4] ^ XorKeyState.offset * seed);
                        XorKeyState.index++;
                    }
                    result = new String(chars, 4, chars.length - 4);
                }
                out[0] = result;
            }

            @Override
            public final void onError(CardServiceException error) {
                int errorStep = callbackCounter + 27;
                callbackState = errorStep % 128;
                int errorParity = errorStep % 2;
                if (error.getErrorCode() == PayErrorCode.TPC_SERVER_CARD_IS_NOT_DIGITIZED) {
                    com.galtador.welrotec.securelog.c_2 level = com.galtador.welrotec.securelog.c_2.WARN;
                    int tagSize = Color.blue(0);
                    Object[] tagOut = new Object[1];
                    decodeSeeded("", tagSize, tagOut);
                    String tag = ((String) tagOut[0]).intern();
                    int messageSize = Drawable.resolveOpacity(0, 0);
                    Object[] messageOut = new Object[1];
                    decodeSeeded("", messageSize, messageOut);
                    LogUtil.log(level, tag, ((String) messageOut[0]).intern());
                    callback.onSuccess(new ArrayList<>());
                    int emptyStep = callbackState + 25;
                    callbackCounter = emptyStep % 128;
                    int emptyParity = emptyStep % 2;
                    return;
                }
                com.galtador.welrotec.securelog.c_2 level = com.galtador.welrotec.securelog.c_2.ERROR;
                int tagSize = ViewConfiguration.getPressedStateDuration() >> 16;
                Object[] tagOut = new Object[1];
                decodeSeeded("", tagSize, tagOut);
                String tag = ((String) tagOut[0]).intern();
                StringBuilder builder = new StringBuilder();
                int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                Object[] prefixOut = new Object[1];
                decodeSeeded("", packedPositionType, prefixOut);
                StringBuilder withCode = builder.append(((String) prefixOut[0]).intern()).append(error.getErrorCode());
                int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                Object[] separatorOut = new Object[1];
                decodeSeeded("", makeMeasureSpec, separatorOut);
                LogUtil.log(level, tag, withCode.append(((String) separatorOut[0]).intern()).append(error.getMessage()).toString());
                super.onError(error);
                int end = callbackCounter + 109;
                callbackState = end % 128;
                if ((end % 2 != 0 ? 77 : 32) == 32) {
                    return;
                }
                throw null;
            }

            @Override
            protected final void onSuccess(@NonNull Object item) {
                int successStep = callbackState + 117;
                callbackCounter = successStep % 128;
                int branch = successStep % 2 == 0 ? 1 : 0;
                OrderInfo[] cards = (OrderInfo[]) item;
                if (branch != 0) {
                    handleCards(cards);
                    int trap = 53 / 0;
                } else {
                    handleCards(cards);
                }
            }
        });
    }

    private ScreenContext findSession(k_2 provider) {
        Iterator<k_2> iterator = providerSessions.keySet().iterator();
        int step = flipCounter + 75;
        flipState = step % 128;
        int parity = step % 2;
        while ((iterator.hasNext() ? 83 : 35) != 35) {
            int loopStep = flipCounter + 119;
            flipState = loopStep % 128;
            int loopParity = loopStep % 2;
            k_2 candidate = iterator.next();
            if (candidate == provider) {
                return providerSessions.get(candidate);
            }
        }
        return null;
    }

    // 前三个参数不得为空
    private static void checkArguments(Object... arguments) {
        int step = flipCounter + 67;
        flipState = step % 128;
        int parity = step % 2;
        int index = 0;
        while ((index < 3 ? 1 : 0) != 0) {
            if (arguments[index] != null) {
                index++;
                continue;
            }
            int length = 22 - (android.os.Process.myTid() >> 22);
            int shift = 244 - ExpandableListView.getPackedPositionChild(0L);
            int rotation = 20 - (byte) KeyEvent.getModifierMetaStateMask();
            Object[] out = new Object[1];
            decodeShifted(length, shift, false,
                    "",
                    rotation, out);
            String message = ((String) out[0]).intern();
            throw new IllegalArgumentException(message);
        }
        int end = flipState + 27;
        flipCounter = end % 128;
        int endParity = end % 2;
    }

    // 移位、轮转并可选反转的字符串解码
    private static void decodeShifted(int length, int shift, boolean reverse, String source, int rotation, Object[] out) {
        char[] input = source != null ? source.toCharArray() : null;
        String result;
        synchronized (ShiftState.lock) {
            char[] chars = new char[length];
            ShiftState.index = 0;
            while (true) {
                int index = ShiftState.index;
                if (index >= length) {
                    break;
                }
                ShiftState.current = input[index];
                chars[ShiftState.index] = (char) (ShiftState.current + shift);
                int position = ShiftState.index;
                chars[position] -= shiftOffset;
                ShiftState.index = position + 1;
            }
            if (rotation > 0) {
                ShiftState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int tail = ShiftState.rotation;
                System.arraycopy(copy, 0, chars, length - tail, tail);
                int head = ShiftState.rotation;
                System.arraycopy(copy, head, chars, 0, length - head);
            }
            if (reverse) {
                char[] reversed = new char[length];
                ShiftState.index = 0;
                while (true) {
                    int index = ShiftState.index;
                    if (index >= length) {
                        break;
                    }
                    reversed[index] = chars[length - index - 1];
                    index++;
                    ShiftState.index = index;
                }
                chars = reversed;
            }
            result = new String(chars);
        }
        out[0] = result;
    }

    final void addCardToWallet(@NonNull String cardId, @NonNull SessionConfig request, @NonNull String requestId, @NonNull p card, @NonNull String cardData, boolean enabled,
            @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<String> callback) {
        int step = flipCounter + 95;
        flipState = step % 128;
        int parity = step % 2;
        CardResult client;
        try {
            client = sdkInstance.getClientFor(ActionHandler.NONE);
        } catch (CardServiceException error) {
            MainThread.getInstance().getMainHandler().post(() -> failAddCard(callback, error));
            return;
        }
        com.galtador.tpcsdk.model.ServiceOptions payload = new com.galtador.tpcsdk.model.ServiceOptions();
        payload.setData(encodeBase64(cardData));
        int combineMeasuredStates = View.combineMeasuredStates(0, 0);
        Object[] typeOut = new Object[1];
        decodeXor("", combineMeasuredStates, typeOut);
        payload.setType(((String) typeOut[0]).intern());
        if (card.d() != null && !card.d().isEmpty()) {
            Iterator<com.galtador.welrotec.d1.card.m_2> iterator = card.d().iterator();
            String value;
            while (true) {
                if ((iterator.hasNext() ? 0 : 1) != 0) {
                    value = "";
                    break;
                }
                com.galtador.welrotec.d1.card.m_2 entry = iterator.next();
                String key = entry.a();
                int keySize = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                Object[] keyOut = new Object[1];
                decodeXor("", keySize, keyOut);
                if (!key.equalsIgnoreCase(((String) keyOut[0]).intern())) {
                    continue;
                }
                int found = flipState + 63;
                flipCounter = found % 128;
                int foundParity = found % 2;
                value = entry.b();
                break;
            }
            if (TextUtils.isEmpty(value)) {
                for (com.galtador.welrotec.d1.card.m_2 entry : card.d()) {
                    String key = entry.a();
                    int size = View.MeasureSpec.getSize(0);
                    Object[] keyOut = new Object[1];
                    decodeXor("", size, keyOut);
                    if ((key.equalsIgnoreCase(((String) keyOut[0]).intern()) ? 26 : 2) != 26) {
                        continue;
                    }
                    int found = flipCounter + 39;
                    flipState = found % 128;
                    int foundParity = found % 2;
                    value = entry.b();
                    break;
                }
            }
            if (TextUtils.isEmpty(value)) {
                int searchStep = flipState + 123;
                flipCounter = searchStep % 128;
                int searchParity = searchStep % 2;
                Iterator<com.galtador.welrotec.d1.card.m_2> fallbackIterator = card.d().iterator();
                int iterateStep = flipState + 5;
                flipCounter = iterateStep % 128;
                int iterateParity = iterateStep % 2;
                while (fallbackIterator.hasNext()) {
                    int loopStep = flipCounter + 67;
                    flipState = loopStep % 128;
                    int loopParity = loopStep % 2;
                    com.galtador.welrotec.d1.card.m_2 entry = fallbackIterator.next();
                    String key = entry.a();
                    int length = 3 - ExpandableListView.getPackedPositionGroup(0L);
                    int shift = (ViewConfiguration.getEdgeSlop() >> 16) + 231;
                    int rotation = 2 - KeyEvent.keyCodeFromString("");
                    Object[] keyOut = new Object[1];
                    decodeShifted(length, shift, true, "", rotation, keyOut);
                    if (key.equalsIgnoreCase(((String) keyOut[0]).intern())) {
                        value = entry.b();
                        break;
                    }
                    int missStep = flipCounter + 123;
                    flipState = missStep % 128;
                    int missParity = missStep % 2;
                }
            }
            if (TextUtils.isEmpty(value)) {
                com.galtador.welrotec.securelog.c_2 level = com.galtador.welrotec.securelog.c_2.ERROR;
                int tagLength = (android.os.Process.myTid() >> 22) + 6;
                float minVolume = AudioTrack.getMinVolume();
                int tagShift = 255 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                int tagRotation = -(byte) KeyEvent.getModifierMetaStateMask();
                Object[] tagOut = new Object[1];
                decodeShifted(tagLength, tagShift, true, "", tagRotation, tagOut);
                String tag = ((String) tagOut[0]).intern();
                StringBuilder builder = new StringBuilder();
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int prefixLength = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 8;
                int prefixShift = 220 - TextUtils.lastIndexOf("", '0', 0);
                float length = PointF.length(0.0F, 0.0F);
                int prefixRotation = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 3;
                Object[] prefixOut = new Object[1];
                decodeShifted(prefixLength, prefixShift, false, "", prefixRotation, prefixOut);
                StringBuilder withPrefix = builder.append(((String) prefixOut[0]).intern());
                e_2.a_2 errorType = e_2.a_2.p;
                StringBuilder withCode = withPrefix.append(errorType.c());
                int separatorLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1;
                int separatorShift = Color.red(0) + 204;
                int separatorRotation = (ViewConfiguration.getTouchSlop() >> 8) + 1;
                Object[] separatorOut = new Object[1];
                decodeShifted(separatorLength, separatorShift, false, "", separatorRotation, separatorOut);
                StringBuilder withDescription = withCode.append(((String) separatorOut[0]).intern()).append(errorType.d());
                int suffixLength = TextUtils.indexOf("", "", 0, 0) + 1;
                int suffixShift = (ViewConfiguration.getScrollBarSize() >> 8) + 215;
                int suffixRotation = 1 - TextUtils.getOffsetBefore("", 0);
                Object[] suffixOut = new Object[1];
                decodeShifted(suffixLength, suffixShift, false, "", suffixRotation, suffixOut);
                LogUtil.log(level, tag, withDescription.append(((String) suffixOut[0]).intern()).append(LogUtil.mask(cardId)).toString());
                MainThread.getInstance().getMainHandler().post(() -> failNoMatchingEntry(callback));
                return;
            }
            client.notifyState(request, requestId, enabled, payload, value, new TpcCallbackHandler(callback, null) {
                public static long seed = -6420638195885245407L;
                private static int callbackState;
                private static int callbackCounter = 1;
                public static char[] table = {};

                private static void decodeTable(int length, int offset, char mask, Object[] out) {
                    String result;
                    synchronized (CharXorState.lock) {
                        char[] chars = new char[length];
                        CharXorState.index = 0;
                        while (true) {
                            int index = CharXorState.index;
                            if (index >= length) {
                                break;
                            }
                            chars[index] = (char) (int) (table[offset + index] ^ index * seed ^ mask);
                            index++;
                            CharXorState.index = index;
                        }
                        result = new String(chars);
                    }
                    out[0] = result;
                }

                private void handleResult(@NonNull String result) {
                    com.galtador.welrotec.securelog.c_2 level = com.galtador.welrotec.securelog.c_2.WARN;
                    int tagLength = TextUtils.indexOf("", "", 0) + 6;
                    int tagOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 1;
                    char tagMask = (char) (20684 - KeyEvent.normalizeMetaState(0));
                    Object[] tagOut = new Object[1];
                    decodeTable(tagLength, tagOffset, tagMask, tagOut);
                    String tag = ((String) tagOut[0]).intern();
                    StringBuilder builder = new StringBuilder();
                    int prefixLength = 9 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    int prefixOffset = 6 - (ViewConfiguration.getScrollBarSize() >> 8);
                    char prefixMask = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                    Object[] prefixOut = new Object[1];
                    decodeTable(prefixLength, prefixOffset, prefixMask, prefixOut);
                    StringBuilder withCard = builder.append(((String) prefixOut[0]).intern()).append(LogUtil.mask(cardId));
                    int separatorLength = -TextUtils.indexOf("", '0', 0);
                    int separatorOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 15;
                    char separatorMask = (char) (8238 - View.resolveSizeAndState(0, 0, 0));
                    Object[] separatorOut = new Object[1];
                    decodeTable(separatorLength, separatorOffset, separatorMask, separatorOut);
                    LogUtil.log(level, tag, withCard.append(((String) separatorOut[0]).intern()).append(result).toString());
                    MainThread.getInstance().getMainHandler().post(() -> deliverResult(callback, result));
                    int end = callbackState + 123;
                    callbackCounter = end % 128;
                    int endParity = end % 2;
                }

                private static void deliverResult(com.galtador.welrotec.payment.CardManager.ResultCallback target, String result) {
                    int step = callbackCounter + 71;
                    callbackState = step % 128;
                    int branch = step % 2 != 0 ? 96 : 71;
                    target.onSuccess(result);
                    if (branch != 71) {
                        int trap = 87 / 0;
                    }
                    int end = callbackCounter + 11;
                    callbackState = end % 128;
                    if ((end % 2 != 0 ? 71 : 41) != 71) {
                        return;
                    }
                    throw null;
                }

                @Override
                protected final void onSuccess(@NonNull Object item) {
                    int step = callbackCounter + 73;
                    callbackState = step % 128;
                    int parity = step % 2;
                    handleResult((String) item);
                    int end = callbackCounter + 65;
                    callbackState = end % 128;
                    int endParity = end % 2;
                }
            });
            return;
        }
        MainThread.getInstance().getMainHandler().post(() -> failNoEntries(callback));
        int end = flipCounter + 21;
        flipState = end % 128;
        if (end % 2 != 0) {
            return;
        }
        throw null;
    }

    private void deliverWalletCards(@NonNull SessionInfo client, @NonNull ShippingInfo[] walletCards, @NonNull CardTypes.Scheme scheme,
            @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<List<p>> callback) {
        List cards = new ArrayList<>();
        int count = walletCards.length;
        int position = 0;
        while (true) {
            e_2 failure = null;
            List<com.galtador.welrotec.d1.card.a_2> images = null;
            if (position < count) {
                ShippingInfo walletCard = walletCards[position];
                if (walletCard == null) {
                    position++;
                    continue;
                }
                int step = flipCounter + 89;
                flipState = step % 128;
                if ((step % 2 == 0 ? 9 : 99) != 9) {
                    switch (scheme) {
                        case URL_ART:
                            images = downloadCardImages(walletCard.getDeliveryDate());
                            break;
                        case ASSET_ART:
                            {
                                images = fetchCardArts(client, walletCard.getService());
                                int after = flipCounter + 85;
                                flipState = after % 128;
                                int afterParity = after % 2;
                                break;
                            }
                        default:
                            break;
                    }
                } else {
                    int ordinal = scheme.ordinal();
                    int trap = 57 / 0;
                    switch (ordinal) {
                        case 0:
                            images = downloadCardImages(walletCard.getDeliveryDate());
                            break;
                        case 1:
                            {
                                images = fetchCardArts(client, walletCard.getService());
                                int after = flipCounter + 85;
                                flipState = after % 128;
                                int afterParity = after % 2;
                                break;
                            }
                        default:
                            break;
                    }
                }
                List<com.galtador.welrotec.d1.card.m_2> entries = new ArrayList<>();
                AddressInfo[] pairs = walletCard.getAddresses();
                if (pairs != null && (pairs.length != 0 ? 3 : 67) != 67) {
                    int pairStep = flipState + 31;
                    flipCounter = pairStep % 128;
                    int pairParity = pairStep % 2;
                    for (AddressInfo pair : walletCard.getAddresses()) {
                        if (pair != null) {
                            int entryStep = flipCounter + 9;
                            flipState = entryStep % 128;
                            int entryParity = entryStep % 2;
                            String key = pair.getCity();
                            int length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 3;
                            int shift = 234 - TextUtils.lastIndexOf("", '0');
                            int rotation = 3 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            Object[] out = new Object[1];
                            decodeShifted(length, shift, false, "", rotation, out);
                            if (!key.equals(((String) out[0]).intern())) {
                                entries.add(new com.galtador.welrotec.d1.card.m_2(pair.getStreet(), pair.getCity()));
                            }
                        }
                    }
                    cards.add(new p(walletCard.getCarrier(), walletCard.getTrackingNumber(), images, entries));
                    position++;
                    continue;
                }
                failure = new e_2(e_2.a_2.p);
            }
            if (failure != null) {
                com.galtador.welrotec.securelog.c_2 level = com.galtador.welrotec.securelog.c_2.ERROR;
                int tagLength = 6 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int tagShift = 256 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                int tagRotation = -(byte) KeyEvent.getModifierMetaStateMask();
                Object[] tagOut = new Object[1];
                decodeShifted(tagLength, tagShift, true, "", tagRotation, tagOut);
                String tag = ((String) tagOut[0]).intern();
                StringBuilder builder = new StringBuilder();
                int prefixLength = TextUtils.indexOf("", '0', 0) + 8;
                int prefixShift = 221 - (ViewConfiguration.getTouchSlop() >> 8);
                int prefixRotation = 5 - TextUtils.indexOf("", '0');
                Object[] prefixOut = new Object[1];
                decodeShifted(prefixLength, prefixShift, false, "", prefixRotation, prefixOut);
                StringBuilder withCode = builder.append(((String) prefixOut[0]).intern()).append(failure.b());
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int separatorLength = 1 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                int separatorShift = (ViewConfiguration.getWindowTouchSlop() >> 8) + 204;
                int separatorRotation = 1 - View.combineMeasuredStates(0, 0);
                Object[] separatorOut = new Object[1];
                decodeShifted(separatorLength, separatorShift, false, "", separatorRotation, separatorOut);
                LogUtil.log(level, tag, withCode.append(((String) separatorOut[0]).intern()).append(failure.getMessage()).toString());
                e_2 reported = failure;
                MainThread.getInstance().getMainHandler().post(() -> postFailure(callback, reported));
                return;
            }
            String summary = "";
            for (int index = 0; index < cards.size(); index++) {
                StringBuilder builder = new StringBuilder().append(summary);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int length = -(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                int shift = 215 - Color.green(0);
                int rotation = 1 - View.MeasureSpec.getSize(0);
                Object[] out = new Object[1];
                decodeShifted(length, shift, false, "", rotation, out);
                summary = builder.append(((String) out[0]).intern()).append(LogUtil.mask(((p) cards.get(index)).b())).toString();
            }
            com.galtador.welrotec.securelog.c_2 level = com.galtador.welrotec.securelog.c_2.WARN;
            int tagLength = TextUtils.getOffsetAfter("", 0) + 6;
            int tagShift = 255 - KeyEvent.normalizeMetaState(0);
            int tagRotation = View.resolveSizeAndState(0, 0, 0) + 1;
            Object[] tagOut = new Object[1];
            decodeShifted(tagLength, tagShift, true, "", tagRotation, tagOut);
            String tag = ((String) tagOut[0]).intern();
            StringBuilder builder = new StringBuilder();
            int prefixLength = Color.green(0) + 8;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int prefixShift = 220 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            long uptimeMillis = SystemClock.uptimeMillis();
            int prefixRotation = 6 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            Object[] prefixOut = new Object[1];
            decodeShifted(prefixLength, prefixShift, true, "", prefixRotation, prefixOut);
            LogUtil.log(level, tag, builder.append(((String) prefixOut[0]).intern()).append(summary).toString());
            MainThread.getInstance().getMainHandler().post(() -> postCards(callback, cards));
            return;
        }
    }

    public final String findCardReference(@NonNull String authToken, @NonNull String cardId) throws e_2 {
        String[] found = {null};
        CountDownLatch latch = new CountDownLatch(1);
        e_2[] failure = {null};
        getCards(authToken, new com.galtador.welrotec.payment.CardManager.ResultCallback() {
            @Override
            public final void onSuccess(@NonNull Object item) {
                for (com.galtador.welrotec.d1.card.j_2 card : (List<com.galtador.welrotec.d1.card.j_2>) item) {
                    if (cardId.equalsIgnoreCase(card.a())) {
                        found[0] = card.j();
                        break;
                    }
                }
                latch.countDown();
            }

            @Override
            public final void onFailure(@NonNull e_2 error) {
                failure[0] = error;
                latch.countDown();
            }
        });
        try {
            if (!latch.await(1L, TimeUnit.MINUTES)) {
                int size = 48 - AndroidCharacter.getMirror('0');
                Object[] out = new Object[1];
                decodeXor("",
                        size, out);
                String message = ((String) out[0]).intern();
                throw new Exception(message);
            }
            int step = flipState + 109;
            flipCounter = step % 128;
            int parity = step % 2;
        } catch (Exception e) {
            e_2.a_2 errorType = e_2.a_2.p;
            failure[0] = new e_2(errorType, e);
        }
        if ((failure[0] != null ? 0 : 1) != 1) {
            int step = flipCounter + 91;
            flipState = step % 128;
            if ((step % 2 == 0 ? 1 : 0) != 1) {
                throw failure[0];
            }
            throw failure[0];
        }
        return found[0];
    }

    public final void getWalletCards(@NonNull String authToken, @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<List<p>> callback) {
        if (!hasProvider(k_2.d)) {
            e_2.a_2 errorType = e_2.a_2.p;
            int templateLength = 37 - TextUtils.indexOf("", '0', 0);
            int templateShift = TextUtils.getOffsetBefore("", 0) + 243;
            int templateRotation = View.getDefaultSize(0, 0) + 11;
            Object[] templateOut = new Object[1];
            decodeShifted(templateLength, templateShift, true,
                    "",
                    templateRotation, templateOut);
            String template = ((String) templateOut[0]).intern();
            Object[] formatArgs = new Object[1];
            int argLength = (ViewConfiguration.getTouchSlop() >> 8) + 21;
            int argShift = 262 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            int argRotation = 13 - MotionEvent.axisFromString("");
            Object[] argOut = new Object[1];
            decodeShifted(argLength, argShift, false,
                    "",
                    argRotation, argOut);
            formatArgs[0] = ((String) argOut[0]).intern();
            String message = String.format(template, formatArgs);
            Exception cause = new Exception(message);
            callback.onFailure(new e_2(errorType, cause));
            int step = flipCounter + 45;
            flipState = step % 128;
            int parity = step % 2;
            return;
        }
        BackendService service = backend;
        int length = 6 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        int shift = 229 - Color.red(0);
        int rotation = KeyEvent.normalizeMetaState(0) + 5;
        Object[] out = new Object[1];
        decodeShifted(length, shift, false, "", rotation, out);
        service.request(authToken, ((String) out[0]).intern(), BackendService.Operation.WALLET_CARDS, new BackendService.ResponseHandler(callback) {
            @Override
            protected final void onResponse(Object response) {
                PushPayload payload = (PushPayload) response;
                relayLoadWalletCards(CardDigitizer.this, payload.getScheme(), new String(payload.getData(), StandardCharsets.UTF_8), payload.getReference(), callback);
            }
        });
        int end = flipCounter + 45;
        flipState = end % 128;
        if ((end % 2 == 0 ? 22 : 89) != 22) {
            return;
        }
        throw null;
    }

    public final void toggleDataChangedListener(com.galtador.welrotec.d1.card.e_2 listener, boolean register) {
        int step = flipState + 9;
        flipCounter = step % 128;
        int parity = step % 2;
        if (!hasProvider(k_2.b)) {
            return;
        }
        CardResult client;
        try {
            client = sdkInstance.getClientFor(ActionHandler.GOOGLE_PAY);
            if ((register ? 1 : 0) != 1) {
                client.setListener(null);
                com.galtador.welrotec.securelog.c_2 level = com.galtador.welrotec.securelog.c_2.WARN;
                int tagLength = (ViewConfiguration.getEdgeSlop() >> 16) + 6;
                int tagShift = 255 - View.MeasureSpec.getMode(0);
                int tagRotation = 1 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                Object[] tagOut = new Object[1];
                decodeShifted(tagLength, tagShift, true, "", tagRotation, tagOut);
                String tag = ((String) tagOut[0]).intern();
                int messageSize = TextUtils.lastIndexOf("", '0', 0, 0) + 1;
                Object[] messageOut = new Object[1];
                decodeXor("", messageSize, messageOut);
                LogUtil.log(level, tag, ((String) messageOut[0]).intern());
                int removedStep = flipState + 29;
                flipCounter = removedStep % 128;
                int removedParity = removedStep % 2;
                return;
            }
            int registerStep = flipState + 83;
            flipCounter = registerStep % 128;
            int registerParity = registerStep % 2;
            client.setListener(listener::onDataChanged);
            com.galtador.welrotec.securelog.c_2 level = com.galtador.welrotec.securelog.c_2.WARN;
            int tagLength = 5 - ImageFormat.getBitsPerPixel(0);
            int tagShift = 255 - Color.red(0);
            float minVolume = AudioTrack.getMinVolume();
            int tagRotation = 1 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            Object[] tagOut = new Object[1];
            decodeShifted(tagLength, tagShift, true, "", tagRotation, tagOut);
            String tag = ((String) tagOut[0]).intern();
            int argb = Color.argb(0, 0, 0, 0);
            Object[] messageOut = new Object[1];
            decodeXor("", argb, messageOut);
            LogUtil.log(level, tag, ((String) messageOut[0]).intern());
        } catch (CardServiceException error) {
            return;
        }
        int end = flipState + 17;
        flipCounter = end % 128;
        int endParity = end % 2;
    }

    public final void initProvider(@NonNull Activity activity, @NonNull k_2 provider,
            @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<Void> callback) {
        Object[] arguments = new Object[3];
        int none = 0;
        arguments[0] = activity;
        arguments[1] = provider;
        arguments[2] = callback;
        checkArguments(arguments);
        ScreenContext session = new ScreenContext();
        session.setActivity(activity);
        session.setLabel(clientSecret);
        session.setHandler(toSdkProvider(provider));
        session.setHint(clientId);
        k_2 samsung = k_2.c;
        if ((provider == samsung ? 1 : 0) == 1) {
            int step = flipCounter + 57;
            flipState = step % 128;
            if ((step % 2 == 0 ? 29 : 88) == 29) {
                TextUtils.isEmpty(deviceId);
                throw null;
            }
            if ((!TextUtils.isEmpty(deviceId) ? 48 : 46) != 46) {
                session.setSummary(deviceId);
            }
        }
        if (provider == samsung && !TextUtils.isEmpty(userId)) {
            int step = flipCounter + 117;
            flipState = step % 128;
            int branch = step % 2 != 0 ? 1 : none;
            session.setDetail(userId);
            if (branch != 1) {
                throw null;
            }
            int next = flipState + 9;
            flipCounter = next % 128;
            int nextParity = next % 2;
        }
        sdkInstance.initialize(session, new TpcCallbackHandler(callback, provider) {
            private static int callbackState;
            private static int callbackCounter = 1;
            public static int[] subkeys = {};

            // 分组解密（16轮，18个子密钥）
            private static void decode(int[] data, int length, Object[] out) {
                String result;
                synchronized (BlowfishState.lock) {
                    char[] block = new char[4];
                    char[] chars = new char[data.length << 1];
                    int[] keys = (int[]) subkeys.clone();
                    BlowfishState.index = 0;
                    while (true) {
                        int index = BlowfishState.index;
                        if (index >= data.length) {
                            break;
                        }
                        block[0] = (char) (data[index] >> 16);
                        block[1] = (char) data[index];
                        block[2] = (char) (data[index + 1] >> 16);
                        index++;
                        block[3] = (char) data[index];
                        BlowfishState.left = (block[0] << 16) + block[1];
                        BlowfishState.right = (block[2] << 16) + block[3];
                        BlowfishState.reverseKeys(keys);
                        for (int round = 0; round < 16; round++) {
                            BlowfishState.right = BlowfishState.feistel(BlowfishState.left ^= keys[round]) ^ BlowfishState.right;
                            int swap = BlowfishState.left;
                            BlowfishState.left = BlowfishState.right;
                            BlowfishState.right = swap;
                        }
                        int swap = BlowfishState.left;
                        BlowfishState.left = BlowfishState.right;
                        BlowfishState.right = swap;
                        BlowfishState.right = swap ^ keys[16];
                        BlowfishState.left ^= keys[17];
                        int right = BlowfishState.right;
                        int left = BlowfishState.left;
                        block[0] = (char) (left >>> 16);
                        block[1] = (char) left;
                        int finalRight = BlowfishState.right;
                        block[2] = (char) (finalRight >>> 16);
                        block[3] = (char) finalRight;
                        BlowfishState.reverseKeys(keys);
                        int position = BlowfishState.index;
                        chars[position << 1] = block[0];
                        chars[(position << 1) + 1] = block[1];
                        chars[(position << 1) + 2] = block[2];
                        chars[(position << 1) + 3] = block[3];
                        BlowfishState.index = position + 2;
                    }
                    result = new String(chars, 0, length);
                }
                out[0] = result;
            }

            private void handleSuccess() {
                getProviderSessions(CardDigitizer.this).put(provider, session);
                com.galtador.welrotec.securelog.c_2 level = com.galtador.welrotec.securelog.c_2.WARN;
                int[] tagData = {};
                int tagLength = 6 - View.MeasureSpec.getSize(0);
                Object[] tagOut = new Object[1];
                decode(tagData, tagLength, tagOut);
                String tag = ((String) tagOut[0]).intern();
                StringBuilder builder = new StringBuilder();
                int[] prefixData = {};
                int prefixLength = (byte) KeyEvent.getModifierMetaStateMask() + 11;
                Object[] prefixOut = new Object[1];
                decode(prefixData, prefixLength, prefixOut);
                LogUtil.log(level, tag, builder.append(((String) prefixOut[0]).intern()).append(provider.name()).toString());
                callback.onSuccess(null);
                int end = callbackState + 115;
                callbackCounter = end % 128;
                int endParity = end % 2;
            }

            @Override
            public final void onError(CardServiceException error) {
                com.galtador.welrotec.securelog.c_2 level = com.galtador.welrotec.securelog.c_2.FATAL;
                int[] tagData = {};
                int tagLength = 6 - (ViewConfiguration.getLongPressTimeout() >> 16);
                Object[] tagOut = new Object[1];
                decode(tagData, tagLength, tagOut);
                String tag = ((String) tagOut[0]).intern();
                StringBuilder builder = new StringBuilder();
                int[] prefixData = {};
                int prefixLength = View.MeasureSpec.getSize(0) + 8;
                Object[] prefixOut = new Object[1];
                decode(prefixData, prefixLength, prefixOut);
                StringBuilder withPrefix = builder.append(((String) prefixOut[0]).intern());
                Object code;
                if ((error != null ? 1 : 0) != 1) {
                    int[] missingData = {};
                    int missingLength = 6 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    Object[] missingOut = new Object[1];
                    decode(missingData, missingLength, missingOut);
                    code = ((String) missingOut[0]).intern();
                } else {
                    code = error.getErrorCode();
                    int step = callbackCounter + 13;
                    callbackState = step % 128;
                    int parity = step % 2;
                }
                StringBuilder withCode = withPrefix.append(code);
                int[] separatorData = {};
                int separatorLength = (ViewConfiguration.getTouchSlop() >> 8) + 1;
                Object[] separatorOut = new Object[1];
                decode(separatorData, separatorLength, separatorOut);
                StringBuilder withSeparator = withCode.append(((String) separatorOut[0]).intern());
                String message;
                if (error != null) {
                    int step = callbackState + 7;
                    callbackCounter = step % 128;
                    if ((step % 2 == 0 ? 0 : 1) == 0) {
                        error.getMessage();
                        throw null;
                    }
                    message = error.getMessage();
                } else {
                    int[] messageData = {};
                    int messageLength = android.os.Process.getGidForName("") + 7;
                    Object[] messageOut = new Object[1];
                    decode(messageData, messageLength, messageOut);
                    message = ((String) messageOut[0]).intern();
                }
                StringBuilder withMessage = withSeparator.append(message);
                int[] suffixData = {};
                int suffixLength = 1 - TextUtils.getOffsetAfter("", 0);
                Object[] suffixOut = new Object[1];
                decode(suffixData, suffixLength, suffixOut);
                LogUtil.log(level, tag, withMessage.append(((String) suffixOut[0]).intern()).append(provider.name()).toString());
                super.onError(error);
            }

            @Override
            protected final void onSuccess(@NonNull Object item) {
                int step = callbackCounter + 103;
                callbackState = step % 128;
                int parity = step % 2;
                handleSuccess();
                int end = callbackState + 57;
                callbackCounter = end % 128;
                int endParity = end % 2;
            }
        });
    }

    public final void getProviderStatus(@NonNull String authToken, @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<g_2> callback) {
        int step = flipCounter + 119;
        flipState = step % 128;
        int parity = step % 2;
        if (!hasProvider(findActiveProvider())) {
            e_2.a_2 errorType = e_2.a_2.p;
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int templateLength = 38 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int templateShift = 244 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            int templateRotation = TextUtils.getCapsMode("", 0, 0) + 11;
            Object[] templateOut = new Object[1];
            decodeShifted(templateLength, templateShift, true,
                    "",
                    templateRotation, templateOut);
            String template = ((String) templateOut[0]).intern();
            Object[] formatArgs = new Object[1];
            int argSize = AndroidCharacter.getMirror('0') - 48;
            Object[] argOut = new Object[1];
            decodeXor("",
                    argSize, argOut);
            formatArgs[0] = ((String) argOut[0]).intern();
            String message = String.format(template, formatArgs);
            Exception cause = new Exception(message);
            callback.onFailure(new e_2(errorType, cause));
            return;
        }
        checkProviderStatus(authToken, findActiveProvider(), callback);
        int end = flipCounter + 35;
        flipState = end % 128;
        int endParity = end % 2;
    }

    public final void startProviderPush(@NonNull String authToken, @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<Void> callback) {
        int step = flipState + 33;
        flipCounter = step % 128;
        if ((step % 2 != 0 ? 84 : 77) != 84) {
            if (!hasProvider(findActiveProvider())) {
                e_2.a_2 errorType = e_2.a_2.p;
                int none = 0;
                int templateLength = 38 - Color.argb(0, 0, 0, 0);
                int templateShift = 242 - TextUtils.lastIndexOf("", '0');
                int templateRotation = 11 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                Object[] templateOut = new Object[1];
                decodeShifted(templateLength, templateShift, true,
                        "",
                        templateRotation, templateOut);
                String template = ((String) templateOut[0]).intern();
                Object[] formatArgs = new Object[1];
                int argSize = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                Object[] argOut = new Object[1];
                decodeXor("",
                        argSize, argOut);
                formatArgs[0] = ((String) argOut[0]).intern();
                String message = String.format(template, formatArgs);
                Exception cause = new Exception(message);
                callback.onFailure(new e_2(errorType, cause));
                int end = flipCounter + 101;
                flipState = end % 128;
                if ((end % 2 != 0 ? 1 : none) == 1) {
                    return;
                }
                throw null;
            }
            com.galtador.welrotec.payment.CardManager.ResultCallback relay = new com.galtador.welrotec.payment.CardManager.ResultCallback<Object>() {
                @Override
                public final void onFailure(@NonNull e_2 error) {
                    callback.onFailure(error);
                }

                @Override
                public final void onSuccess(Object item) {
                    callback.onSuccess(null);
                }
            };
            pushToProvider(authToken, findActiveProvider(), null, relay);
            return;
        }
        hasProvider(findActiveProvider());
        throw null;
    }

    public final void addToWallet(@NonNull String authToken, @NonNull p card, @NonNull String cardData, boolean enabled,
            @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<String> callback) {
        int step = flipCounter + 103;
        flipState = step % 128;
        int parity = step % 2;
        boolean available = hasProvider(k_2.d);
        int oddMarker = 1;
        if (!available) {
            e_2.a_2 errorType = e_2.a_2.p;
            int templateLength = 38 - TextUtils.indexOf("", "", 0, 0);
            int templateShift = (ViewConfiguration.getTapTimeout() >> 16) + 243;
            int templateRotation = 10 - android.os.Process.getGidForName("");
            Object[] templateOut = new Object[1];
            decodeShifted(templateLength, templateShift, true,
                    "",
                    templateRotation, templateOut);
            String template = ((String) templateOut[0]).intern();
            Object[] formatArgs = new Object[1];
            int argLength = 21 - KeyEvent.getDeadChar(0, 0);
            int argShift = TextUtils.getCapsMode("", 0, 0) + 262;
            int argRotation = 14 - Color.argb(0, 0, 0, 0);
            Object[] argOut = new Object[1];
            decodeShifted(argLength, argShift, false,
                    "",
                    argRotation, argOut);
            formatArgs[0] = ((String) argOut[0]).intern();
            String message = String.format(template, formatArgs);
            Exception cause = new Exception(message);
            callback.onFailure(new e_2(errorType, cause));
            return;
        }
        BackendService service = backend;
        int length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 6;
        int shift = 229 - Gravity.getAbsoluteGravity(0, 0);
        int rotation = 5 - Drawable.resolveOpacity(0, 0);
        Object[] out = new Object[1];
        decodeShifted(length, shift, false, "", rotation, out);
        service.request(authToken, ((String) out[0]).intern(), BackendService.Operation.ADD_CARD, new DeviceInfoRequest(this, callback, callback, authToken, card, cardData, enabled));
        int end = flipCounter + 89;
        flipState = end % 128;
        if ((end % 2 == 0 ? 0 : oddMarker) != 0) {
            return;
        }
        int trap = 33 / 0;
    }

    public final void pushToProvider(@NonNull String authToken, k_2 provider, @Nullable Activity activity,
            @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<Object> callback) {
        k_2 google = k_2.b;
        if ((provider == google ? 1 : 0) != 0) {
            int step = flipState + 85;
            flipCounter = step % 128;
            int parity = step % 2;
            if ((activity != null ? 47 : 54) == 47 && findSession(provider) != null) {
                CountDownLatch latch = new CountDownLatch(1);
                ScreenContext session = findSession(provider);
                session.setActivity(activity);
                sdkInstance.initialize(session, new TpcCallbackHandler(callback, google) {
                    @Override
                    public final void onError(CardServiceException error) {
                        latch.countDown();
                    }

                    @Override
                    protected final void onSuccess(@NonNull Object item) {
                        latch.countDown();
                    }
                });
                try {
                    if (!latch.await(1L, TimeUnit.MINUTES)) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int size = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1;
                        Object[] out = new Object[1];
                        decodeXor("",
                                size, out);
                        String message = ((String) out[0]).intern();
                        throw new Exception(message);
                    }
                } catch (Exception e) {
                    e_2.a_2 errorType = e_2.a_2.p;
                    callback.onFailure(new e_2(errorType, e));
                    return;
                }
                int end = flipCounter + 35;
                flipState = end % 128;
                int endParity = end % 2;
            }
        }
        backend.request(authToken, provider.toString(), BackendService.Operation.ADD_CARD, new ServiceRequest(this, callback, provider, authToken, callback));
    }

    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        CardResult client;
        int present;
        try {
            com.galtador.welrotec.securelog.c_2 level = com.galtador.welrotec.securelog.c_2.WARN;
            int none = 0;
            int tagLength = TextUtils.indexOf("", "", 0, 0) + 6;
            int tagShift = 254 - TextUtils.indexOf("", '0');
            int tagRotation = 1 - Color.green(0);
            Object[] tagOut = new Object[1];
            decodeShifted(tagLength, tagShift, true, "", tagRotation, tagOut);
            String tag = ((String) tagOut[0]).intern();
            StringBuilder builder = new StringBuilder();
            int prefixLength = 8 - TextUtils.getTrimmedLength("");
            int prefixShift = (android.os.Process.myTid() >> 22) + 221;
            int prefixRotation = View.MeasureSpec.getMode(0) + 4;
            Object[] prefixOut = new Object[1];
            decodeShifted(prefixLength, prefixShift, true, "", prefixRotation, prefixOut);
            StringBuilder withRequest = builder.append(((String) prefixOut[0]).intern()).append(requestCode);
            float complexToFloat = TypedValue.complexToFloat(0);
            int separatorLength = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1;
            int separatorShift = (ViewConfiguration.getPressedStateDuration() >> 16) + 215;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int separatorRotation = elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1;
            Object[] separatorOut = new Object[1];
            decodeShifted(separatorLength, separatorShift, false, "", separatorRotation, separatorOut);
            LogUtil.log(level, tag, withRequest.append(((String) separatorOut[0]).intern()).append(resultCode).toString());
            client = sdkInstance.getClientFor(ActionHandler.GOOGLE_PAY);
            present = client != null ? 1 : none;
            if (present == 1) {
                int step = flipState + 19;
                flipCounter = step % 128;
                if (step % 2 != 0) {
                    client.onActivityResult(requestCode, resultCode, data);
                    throw null;
                }
                client.onActivityResult(requestCode, resultCode, data);
            }
        } catch (CardServiceException error) {
            return;
        }
        int end = flipState + 101;
        flipCounter = end % 128;
        if ((end % 2 != 0 ? 31 : 36) == 36) {
            return;
        }
        throw null;
    }

    public final void digitizeOnActiveProvider(@NonNull String authToken, @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<Void> callback) {
        int step = flipCounter + 125;
        flipState = step % 128;
        int parity = step % 2;
        if (!hasProvider(findActiveProvider())) {
            e_2.a_2 errorType = e_2.a_2.p;
            int templateLength = 38 - View.MeasureSpec.getSize(0);
            int templateShift = 243 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            int templateRotation = 11 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            Object[] templateOut = new Object[1];
            decodeShifted(templateLength, templateShift, true,
                    "",
                    templateRotation, templateOut);
            String template = ((String) templateOut[0]).intern();
            Object[] formatArgs = new Object[1];
            int normalizeMetaState = KeyEvent.normalizeMetaState(0);
            Object[] argOut = new Object[1];
            decodeXor("",
                    normalizeMetaState, argOut);
            formatArgs[0] = ((String) argOut[0]).intern();
            String message = String.format(template, formatArgs);
            Exception cause = new Exception(message);
            callback.onFailure(new e_2(errorType, cause));
            int end = flipState + 91;
            flipCounter = end % 128;
            if ((end % 2 != 0 ? 43 : 50) != 50) {
                int trap = 39 / 0;
                return;
            }
            return;
        }
        digitize(authToken, findActiveProvider(), callback);
    }

    static void relayListCards(CardDigitizer digitizer, CardTypes.Scheme scheme, String payloadData, com.galtador.welrotec.payment.CardManager.ResultCallback callback) {
        int step = flipState + 95;
        flipCounter = step % 128;
        int branch = step % 2 != 0 ? 35 : 55;
        digitizer.listCards(scheme, payloadData, callback);
        if (branch == 55) {
            return;
        }
        throw null;
    }

    static void initKeys() {
        xorSeed = 1289039514205512484L;
        shiftOffset = 157;
    }

    @NonNull
    /** The digitizer's version for the card SDK's constant map; no file shows one, so it is empty. */
    public static String getVersion() {
        return "";
    }

    public static String getDefaultName() {
        int step = flipCounter + 91;
        flipState = step % 128;
        int parity = step % 2;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int size = 1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        Object[] out = new Object[1];
        decodeXor("", size, out);
        String name = ((String) out[0]).intern();
        int end = flipState + 87;
        flipCounter = end % 128;
        int endParity = end % 2;
        return name;
    }

    static BackendService getBackend(CardDigitizer digitizer) {
        int counter = flipCounter;
        int step = counter + 115;
        flipState = step % 128;
        int branch = step % 2 == 0 ? 71 : 80;
        BackendService service = digitizer.backend;
        if (branch == 80) {
            counter += 39;
            flipState = counter % 128;
            if ((counter % 2 == 0 ? 62 : 47) != 62) {
                return service;
            }
            int trap = 78 / 0;
            return service;
        }
        throw null;
    }

    private static void failAddCard(com.galtador.welrotec.payment.CardManager.ResultCallback callback, CardServiceException error) {
        int step = flipCounter + 1;
        flipState = step % 128;
        int branch = step % 2 == 0 ? 73 : 76;
        callback.onFailure(TpcCallbackHandler.buildErrorNoCallback(error));
        if (branch == 76) {
            int next = flipState + 109;
            flipCounter = next % 128;
            int nextParity = next % 2;
            return;
        }
        throw null;
    }

    private static void postCards(com.galtador.welrotec.payment.CardManager.ResultCallback callback, List cards) {
        int step = flipCounter + 29;
        flipState = step % 128;
        int parity = step % 2;
        callback.onSuccess(cards);
        int end = flipCounter + 49;
        flipState = end % 128;
        if ((end % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        int trap = 44 / 0;
    }

    static void relaySubmitCardData(CardDigitizer digitizer, SessionConfig request, CardholderDetails cardInfo, k_2 provider, com.galtador.welrotec.payment.CardManager.ResultCallback callback) {
        int step = flipCounter + 23;
        flipState = step % 128;
        int parity = step % 2;
        digitizer.submitCardData(request, cardInfo, provider, callback);
        int end = flipState + 31;
        flipCounter = end % 128;
        int endParity = end % 2;
    }

    static void relayAddCardToWallet(CardDigitizer digitizer, String cardId, SessionConfig request, String requestId, p card, String cardData, boolean enabled,
            com.galtador.welrotec.payment.CardManager.ResultCallback callback) {
        int step = flipState + 17;
        flipCounter = step % 128;
        int branch = step % 2 != 0 ? 1 : 0;
        digitizer.addCardToWallet(cardId, request, requestId, card, cardData, enabled, callback);
        if (branch == 0) {
            return;
        }
        throw null;
    }

    static void relayDeliverCardList(CardDigitizer digitizer, SessionInfo client, CardTypes.Scheme scheme, OrderInfo[] cards,
            com.galtador.welrotec.payment.CardManager.ResultCallback callback) {
        int step = flipCounter + 93;
        flipState = step % 128;
        int parity = step % 2;
        digitizer.deliverCardList(client, scheme, cards, callback);
        int end = flipState + 1;
        flipCounter = end % 128;
        int endParity = end % 2;
    }

    static void relayDeliverWalletCards(CardDigitizer digitizer, SessionInfo client, ShippingInfo[] walletCards, CardTypes.Scheme scheme,
            com.galtador.welrotec.payment.CardManager.ResultCallback callback) {
        int step = flipState + 71;
        flipCounter = step % 128;
        int parity = step % 2;
        digitizer.deliverWalletCards(client, walletCards, scheme, callback);
        int end = flipCounter + 93;
        flipState = end % 128;
        int endParity = end % 2;
    }

    static String getUserId(CardDigitizer digitizer) {
        int step = flipState + 5;
        flipCounter = step % 128;
        int branch = step % 2 != 0 ? 86 : 43;
        String user = digitizer.userId;
        if (branch != 43) {
            int trap = 68 / 0;
        }
        return user;
    }

    static Map getProviderSessions(CardDigitizer digitizer) {
        int step = flipState + 15;
        int state = flipCounter = step % 128;
        int parity = step % 2;
        Map<k_2, ScreenContext> sessions = digitizer.providerSessions;
        int end = state + 107;
        flipState = end % 128;
        if ((end % 2 == 0 ? 1 : 0) == 0) {
            return sessions;
        }
        throw null;
    }

    private static void failNoMatchingEntry(com.galtador.welrotec.payment.CardManager.ResultCallback callback) {
        e_2.a_2 errorType = e_2.a_2.p;
        int indexOf = TextUtils.indexOf("", "", 0);
        Object[] out = new Object[1];
        decodeXor("",
                indexOf, out);
        String message = ((String) out[0]).intern();
        Exception cause = new Exception(message);
        callback.onFailure(new e_2(errorType, cause));
        int step = flipCounter + 15;
        flipState = step % 128;
        int parity = step % 2;
    }

    private static void postFailure(com.galtador.welrotec.payment.CardManager.ResultCallback callback, e_2 error) {
        int step = flipState + 3;
        flipCounter = step % 128;
        int parity = step % 2;
        callback.onFailure(error);
        int end = flipCounter + 55;
        flipState = end % 128;
        int endParity = end % 2;
    }

    static void relayLoadWalletCards(CardDigitizer digitizer, CardTypes.Scheme scheme, String payloadData, String reference, com.galtador.welrotec.payment.CardManager.ResultCallback callback) {
        int step = flipState + 61;
        flipCounter = step % 128;
        int parity = step % 2;
        digitizer.loadWalletCards(scheme, payloadData, reference, callback);
        int end = flipCounter + 49;
        flipState = end % 128;
        int endParity = end % 2;
    }

    private static void failNoEntries(com.galtador.welrotec.payment.CardManager.ResultCallback callback) {
        e_2.a_2 errorType = e_2.a_2.p;
        int size = ViewConfiguration.getPressedStateDuration() >> 16;
        Object[] out = new Object[1];
        decodeXor("",
                size, out);
        String message = ((String) out[0]).intern();
        Exception cause = new Exception(message);
        callback.onFailure(new e_2(errorType, cause));
        int step = flipState + 71;
        flipCounter = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            int trap = 18 / 0;
            return;
        }
    }

    private static void failLoadCards(com.galtador.welrotec.payment.CardManager.ResultCallback callback, CardServiceException error) {
        int step = flipCounter + 7;
        flipState = step % 128;
        int parity = step % 2;
        callback.onFailure(TpcCallbackHandler.buildErrorNoCallback(error));
        int end = flipCounter + 93;
        flipState = end % 128;
        if ((end % 2 == 0 ? 28 : 66) != 66) {
            int trap = 28 / 0;
            return;
        }
    }

    static void relayChangeCardState(CardDigitizer digitizer, com.galtador.welrotec.d1.card.j_2 card, String cardKey,
            com.galtador.welrotec.d1.card.b_2 action, com.galtador.welrotec.payment.CardManager.ResultCallback callback) {
        int step = flipCounter + 13;
        flipState = step % 128;
        int parity = step % 2;
        digitizer.changeCardState(card, cardKey, action, callback);
        int end = flipCounter + 85;
        flipState = end % 128;
        if ((end % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        throw null;
    }

    static void relayQueryProviderStatus(CardDigitizer digitizer, k_2 provider, String tokenReference, com.galtador.welrotec.payment.CardManager.ResultCallback callback) {
        int step = flipState + 47;
        flipCounter = step % 128;
        int branch = step % 2 != 0 ? 1 : 0;
        digitizer.queryProviderStatus(provider, tokenReference, callback);
        if (branch != 1) {
            int end = flipCounter + 69;
            flipState = end % 128;
            if ((end % 2 == 0 ? 3 : 6) == 6) {
                return;
            }
            throw null;
        }
        throw null;
    }

    static void relayPushCardToWallet(CardDigitizer digitizer, String authToken, PushPayload payload, k_2 provider, com.galtador.welrotec.payment.CardManager.ResultCallback callback) {
        int step = flipState + 39;
        flipCounter = step % 128;
        int branch = step % 2 != 0 ? 0 : 1;
        digitizer.pushCardToWallet(authToken, payload, provider, callback);
        if (branch != 1) {
            int trap = 84 / 0;
        }
        int end = flipCounter + 117;
        flipState = end % 128;
        int endParity = end % 2;
    }

    public final boolean isReady() {
        int step = flipCounter + 91;
        flipState = step % 128;
        int parity = step % 2;
        if ((backend != null ? 0 : 1) != 1 && (!providerSessions.isEmpty() ? 0 : 1) != 1) {
            int readyStep = flipCounter + 119;
            flipState = readyStep % 128;
            int readyParity = readyStep % 2;
            return true;
        }
        int end = flipCounter + 117;
        flipState = end % 128;
        int endParity = end % 2;
        return false;
    }

    public final void setDeviceId(@Nullable String deviceId) {
        int step = flipCounter + 121;
        int state = step % 128;
        flipState = state;
        int branch = step % 2 == 0 ? 56 : 33;
        this.deviceId = deviceId;
        if (branch != 56) {
            state += 111;
            flipCounter = state % 128;
            int parity = state % 2;
            return;
        }
        throw null;
    }

    public final void setUserId(String userId) {
        int state = flipState;
        int step = state + 57;
        flipCounter = step % 128;
        int branch = step % 2 != 0 ? 1 : 0;
        this.userId = userId;
        if (branch != 1) {
            state += 67;
            flipCounter = state % 128;
            int parity = state % 2;
            return;
        }
        throw null;
    }

    public final void updateCardState(@NonNull String authToken, @NonNull com.galtador.welrotec.d1.card.j_2 card,
            @NonNull com.galtador.welrotec.d1.card.b_2 action, @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<Boolean> callback) {
        backend.requestCardKey(authToken, card.a(), new BackendService.ResponseHandler(callback) {
            @Override
            protected final void onResponse(Object response) {
                CardKeyData keyData = (CardKeyData) response;
                String cardKey = new String(keyData.getData(), StandardCharsets.UTF_8);
                relayChangeCardState(CardDigitizer.this, card, cardKey, action, callback);
            }
        });
        int step = flipCounter + 45;
        flipState = step % 128;
        if ((step % 2 == 0 ? 57 : 76) != 57) {
            return;
        }
        int trap = 17 / 0;
    }

    public final void setBackend(@NonNull BackendService backend) {
        int step = flipCounter + 21;
        int state = flipState = step % 128;
        int parity = step % 2;
        this.backend = backend;
        int end = state + 97;
        flipCounter = end % 128;
        if ((end % 2 != 0 ? 0 : 1) != 1) {
            int trap = 35 / 0;
            return;
        }
    }

    public final void getCards(@NonNull String authToken,
            @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<List<com.galtador.welrotec.d1.card.j_2>> callback) {
        backend.request(authToken, k_2.b.toString(), BackendService.Operation.CARDS, new BackendService.ResponseHandler(callback) {
            @Override
            protected final void onResponse(Object response) {
                PushPayload payload = (PushPayload) response;
                String payloadData = new String(payload.getData(), StandardCharsets.UTF_8);
                relayListCards(CardDigitizer.this, payload.getScheme(), payloadData, callback);
            }
        });
        int step = flipState + 115;
        flipCounter = step % 128;
        if ((step % 2 != 0 ? 99 : 27) == 27) {
            return;
        }
        throw null;
    }

    public final void digitize(@NonNull String authToken, k_2 provider, @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<Void> callback) {
        backend.request(authToken, provider.toString(), BackendService.Operation.PUSH_CARD, new BackendService.ResponseHandler(callback) {
            @Override
            protected final void onResponse(Object response) {
                PushPayload payload = (PushPayload) response;
                relayPushCardToWallet(CardDigitizer.this, authToken, payload, provider, callback);
            }
        });
        int step = flipState + 119;
        flipCounter = step % 128;
        if ((step % 2 != 0 ? 90 : 88) == 88) {
            return;
        }
        throw null;
    }

    public final void checkProviderStatus(@NonNull String authToken, k_2 provider, @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<g_2> callback) {
        backend.request(authToken, provider.toString(), BackendService.Operation.STATUS, new BackendService.ResponseHandler(callback) {
            @Override
            protected final void onResponse(Object response) {
                PushPayload payload = (PushPayload) response;
                relayQueryProviderStatus(CardDigitizer.this, provider, payload.getTokenReference(), callback);
            }
        });
        int step = flipState + 83;
        flipCounter = step % 128;
        if ((step % 2 != 0 ? 0 : 1) == 1) {
            return;
        }
        throw null;
    }
}
