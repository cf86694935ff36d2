package util.auth2;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import crypto2.IntTableHolder;
import crypto2.MultiStateHolder;

import util.core.crypto.CryptoHelper;
import util.y.j.ErrorResult;
import util.http.HttpException;
import util.http.HttpFetcher;
import util.http.HttpRequest2;
import util.core.http.HttpResponse;
import util.http.ResultCallback;
import util.keystore.CipherException;
import util.pinning.CertificatePinner2;
import util.pinning.PinningTrustManager;
import util.security.probe.ApiClient;
import util.support.ByteUtils;
import util.crypto3.CipherFactory;
import util.crypto3.ReflectionWhitelist;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class SecureLoginTask extends ErrorReportBase {
    public static int charOffset;
    public static char[] keyTable;
    public static char modulus;
    private static int branchSeed = 1;
    public static byte[] keyMaterial = null;
    public static int sentinel = 0;
    private static final String firstLabel;
    private static final String secondLabel;
    private static final String thirdLabel;
    private static int branchState;
    private final CryptoHelper cryptoHelper = new CryptoHelper();
    private final KeyBundle keyBundle;

    static {
        initTables();
        initKeyMaterial();
        int firstLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 24;
        int firstOffset = -16777087 - Color.rgb(0, 0, 0);
        int firstShift = 19 - TextUtils.getCapsMode("", 0, 0);
        Object[] firstOut = new Object[1];
        decodeShifted(firstLength, firstOffset, "",
                firstShift, false, firstOut);
        firstLabel = ((String) firstOut[0]).intern();
        int secondLength = 17 - KeyEvent.keyCodeFromString("");
        float length = PointF.length(0.0F, 0.0F);
        byte secondKey = (byte) (24 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
        Object[] secondOut = new Object[1];
        decodePairs(secondLength, secondKey, "", secondOut);
        secondLabel = ((String) secondOut[0]).intern();
        int thirdLength = 33 - KeyEvent.normalizeMetaState(0);
        int thirdOffset = 150 - MotionEvent.axisFromString("");
        int thirdShift = 2 - TextUtils.getOffsetAfter("", 0);
        Object[] thirdOut = new Object[1];
        decodeShifted(thirdLength, thirdOffset,
                "",
                thirdShift, true, thirdOut);
        thirdLabel = ((String) thirdOut[0]).intern();
        int next = branchSeed + 43;
        branchState = next % 128;
        int parity = next % 2;
    }

    public SecureLoginTask(@NonNull String name, @NonNull KeyBundle keyBundle) {
        super(name, keyBundle);
        this.keyBundle = keyBundle;
    }

    // Decodes a string with a pair-substitution table, then XORs every char.
    private static void decodePairs(int length, byte key, String encoded, Object[] out) {
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String decoded;
        synchronized (MultiStateHolder.lock) {
            char[] table = keyTable;
            char width = modulus;
            char[] result = new char[length];
            int pairedLength;
            if (length % 2 != 0) {
                pairedLength = length - 1;
                result[pairedLength] = (char) (chars[pairedLength] - key);
            } else {
                pairedLength = length;
            }
            if (pairedLength > 1) {
                MultiStateHolder.index = 0;
                while (true) {
                    int current = MultiStateHolder.index;
                    if (current >= pairedLength) {
                        break;
                    }
                    MultiStateHolder.nText = chars[current];
                    MultiStateHolder.nextChar = chars[MultiStateHolder.index + 1];
                    if (MultiStateHolder.nText == MultiStateHolder.nextChar) {
                        result[MultiStateHolder.index] = (char) (MultiStateHolder.nText - key);
                        result[MultiStateHolder.index + 1] = (char) (MultiStateHolder.nextChar - key);
                    } else {
                        MultiStateHolder.line = MultiStateHolder.nText / width;
                        MultiStateHolder.col = MultiStateHolder.nText % width;
                        MultiStateHolder.otherLine = MultiStateHolder.nextChar / width;
                        MultiStateHolder.otherCol = MultiStateHolder.nextChar % width;
                        if (MultiStateHolder.col == MultiStateHolder.otherCol) {
                            MultiStateHolder.line = (MultiStateHolder.line + width - 1) % width;
                            MultiStateHolder.otherLine = (MultiStateHolder.otherLine + width - 1) % width;
                            int firstCell = MultiStateHolder.line * width + MultiStateHolder.col;
                            int secondCell = MultiStateHolder.otherLine * width + MultiStateHolder.otherCol;
                            int slot = MultiStateHolder.index;
                            result[slot] = table[firstCell];
                            result[slot + 1] = table[secondCell];
                        } else if (MultiStateHolder.line == MultiStateHolder.otherLine) {
                            MultiStateHolder.col = (MultiStateHolder.col + width - 1) % width;
                            MultiStateHolder.otherCol = (MultiStateHolder.otherCol + width - 1) % width;
                            int firstCell = MultiStateHolder.line * width + MultiStateHolder.col;
                            int secondCell = MultiStateHolder.otherLine * width + MultiStateHolder.otherCol;
                            int slot = MultiStateHolder.index;
                            result[slot] = table[firstCell];
                            result[slot + 1] = table[secondCell];
                        } else {
                            int firstCell = MultiStateHolder.line * width + MultiStateHolder.otherCol;
                            int secondCell = MultiStateHolder.otherLine * width + MultiStateHolder.col;
                            int slot = MultiStateHolder.index;
                            result[slot] = table[firstCell];
                            result[slot + 1] = table[secondCell];
                        }
                    }
                    MultiStateHolder.index += 2;
                }
            }
            for (int i = 0; i < length; i++) {
                result[i] ^= 0x359a;
            }
            decoded = new String(result);
        }
        out[0] = decoded;
    }

    // Decodes a string by offsetting its chars, rotating them and optionally reversing them.
    private static void decodeShifted(int length, int offset, String encoded, int shift, boolean reverse, Object[] out) {
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String decoded;
        synchronized (IntTableHolder.lock) {
            char[] result = new char[length];
            IntTableHolder.index = 0;
            while (true) {
                int current = IntTableHolder.index;
                if (current >= length) {
                    break;
                }
                IntTableHolder.value = chars[current];
                result[IntTableHolder.index] = (char) (IntTableHolder.value + offset);
                int slot = IntTableHolder.index;
                result[slot] -= charOffset;
                IntTableHolder.index = slot + 1;
            }
            if (shift > 0) {
                IntTableHolder.shift = shift;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                int tail = IntTableHolder.shift;
                System.arraycopy(copy, 0, result, length - tail, tail);
                int head = IntTableHolder.shift;
                System.arraycopy(copy, head, result, 0, length - head);
            }
            if (reverse) {
                char[] reversed = new char[length];
                IntTableHolder.index = 0;
                while (true) {
                    int current = IntTableHolder.index;
                    if (current >= length) {
                        break;
                    }
                    reversed[current] = result[length - current - 1];
                    current++;
                    IntTableHolder.index = current;
                }
                result = reversed;
            }
            decoded = new String(result);
        }
        out[0] = decoded;
    }

    @Override
    protected final String buildMessage(ClientInfo info) {
        int next = branchSeed + 37;
        branchState = next % 128;
        int parity = next % 2;
        KeyBundle bundle = (KeyBundle) info;
        int length = TextUtils.lastIndexOf("", '0', 0) + 34;
        float pointLength = PointF.length(0.0F, 0.0F);
        int offset = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 151;
        int shift = 1 - android.os.Process.getGidForName("");
        Object[] out = new Object[1];
        decodeShifted(length, offset,
                "",
                shift, true, out);
        String message = String.format(((String) out[0]).intern(), bundle.getUserId(), bundle.getToken());
        int after = branchSeed + 123;
        branchState = after % 128;
        int afterParity = after % 2;
        return message;
    }

    // Runs two integrity checks, then derives the request key and sends the request.
    public final void authenticate(ResultCallback<Object> callback) throws ErrorResult {
        try {
            int firstNameLength = 4 - TextUtils.getTrimmedLength("");
            byte firstNameKey = (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 118);
            Object[] firstNameOut = new Object[1];
            decodePairs(firstNameLength, firstNameKey, "", firstNameOut);
            String firstMethodName = ((String) firstNameOut[0]).intern();
            int secondNameLength = TextUtils.getCapsMode("", 0, 0) + 11;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            byte secondNameKey = (byte) (116 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
            Object[] secondNameOut = new Object[1];
            decodePairs(secondNameLength, secondNameKey, "", secondNameOut);
            String secondMethodName = ((String) secondNameOut[0]).intern();
            byte[] seed = new byte[16];
            int seedStep = branchSeed + 119;
            branchState = seedStep % 128;
            int seedParity = seedStep % 2;
            byte[] material;
            Random firstRandom;
            try {
                material = keyMaterial;
                byte nameStart = material[12];
                byte namePosition = nameStart;
                Object[] nameOut = new Object[1];
                decodeName(nameStart, namePosition, namePosition, nameOut);
                firstRandom = (SecureRandom) Class.forName((String) nameOut[0]).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            int firstSalt = firstRandom.nextInt(255);
            Random secondRandom;
            try {
                byte nameStart = material[12];
                byte namePosition = nameStart;
                Object[] nameOut = new Object[1];
                decodeName(nameStart, namePosition, namePosition, nameOut);
                secondRandom = (SecureRandom) Class.forName((String) nameOut[0]).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            int secondSalt = secondRandom.nextInt(255);
            Random seedRandom;
            try {
                byte nameStart = material[12];
                byte namePosition = nameStart;
                Object[] nameOut = new Object[1];
                decodeName(nameStart, namePosition, namePosition, nameOut);
                seedRandom = (SecureRandom) Class.forName((String) nameOut[0]).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            seedRandom.nextBytes(seed);
            byte[] checkResult = CipherFactory.getCipher(com.galtador.welrotec.d1.core.e_2.c()).transform(seed, firstSalt, secondSalt);
            int both = firstSalt & secondSalt;
            int checksumIndex = ((firstSalt | secondSalt) ^ both) % 16;
            int statusIndex = (firstSalt ^ secondSalt | both) % 16;
            if (checksumIndex == statusIndex) {
                int fixStep = branchState + 33;
                branchSeed = fixStep % 128;
                if (fixStep % 2 == 0) {
                    checksumIndex += 0;
                    checksumIndex <<= 28;
                } else {
                    checksumIndex++;
                    checksumIndex %= 16;
                }
            }
            int position = 0;
            int sum = 0;
            while (true) {
                if ((position < 16 ? 0 : 1) != 0) {
                    int expected = (sum - checkResult[checksumIndex]) % 255;
                    if (checkResult[checksumIndex] != (byte) expected) {
                        throw new ErrorResult(ErrorResult.ErrorCode.CODE_K);
                    }
                    switch (checkResult[statusIndex]) {
                        case 19:
                            throw new ErrorResult(ErrorResult.ErrorCode.CODE_F);
                        case 20:
                            throw new ErrorResult(ErrorResult.ErrorCode.CODE_G);
                        case 21:
                            {
                                ReflectionWhitelist whitelist = new ReflectionWhitelist<>();
                                whitelist.add(ApiClient.class);
                                whitelist.add(SecureLoginTask.class);
                                whitelist.add(HttpFetcher.class);
                                whitelist.add(PinningTrustManager.class);
                                whitelist.add(CertificatePinner2.class);
                                try {
                                    int nameLength = 18 - TextUtils.indexOf("", '0', 0, 0);
                                    byte key = (byte) (96 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                    Object[] out = new Object[1];
                                    decodePairs(nameLength, key,
                                            "",
                                            out);
                                    whitelist.add(KeyStore.class
                                            .getMethod(((String) out[0]).intern(), String.class, Certificate.class));
                                } catch (Throwable ignored) {}
                                try {
                                    int nameLength = 19 - TextUtils.getOffsetAfter("", 0);
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    byte key = (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                                            + 122);
                                    Object[] out = new Object[1];
                                    decodePairs(nameLength, key, "", out);
                                    whitelist.add(TrustManagerFactory.class.getMethod(((String) out[0]).intern()));
                                } catch (Throwable ignored) {}
                                try {
                                    whitelist.add(TrustManagerFactory.class.getMethod(secondMethodName, String.class));
                                } catch (Throwable ignored) {}
                                try {
                                    whitelist.add(TrustManagerFactory.class.getMethod(firstMethodName, KeyStore.class));
                                } catch (Throwable ignored) {}
                                try {
                                    Class[] parameterTypes = new Class[3];
                                    parameterTypes[0] = KeyManager[].class;
                                    parameterTypes[1] = TrustManager[].class;
                                    byte nameStart = keyMaterial[12];
                                    byte namePosition = nameStart;
                                    Object[] out = new Object[1];
                                    decodeName(nameStart, namePosition, namePosition, out);
                                    Class<SSLContext> contextClass = SSLContext.class;
                                    parameterTypes[2] = Class.forName((String) out[0]);
                                    whitelist.add(contextClass.getMethod(firstMethodName, parameterTypes));
                                } catch (Throwable ignored) {}
                                try {
                                    whitelist.add(SSLContext.class.getMethod(secondMethodName, String.class));
                                } catch (Throwable ignored) {}
                                try {
                                    whitelist.add(Cipher.class.getMethod(secondMethodName, String.class));
                                } catch (Throwable ignored) {}
                                try {
                                    whitelist.add(Cipher.class.getMethod(firstMethodName, int.class, Key.class));
                                } catch (Throwable ignored) {}
                                try {
                                    whitelist.add(Cipher.class.getMethod(firstMethodName, int.class, Key.class, AlgorithmParameterSpec.class));
                                } catch (Throwable ignored) {}
                                try {
                                    int nameLength = TextUtils.lastIndexOf("", '0', 0, 0) + 8;
                                    byte key = (byte) (136 - AndroidCharacter.getMirror('0'));
                                    Object[] out = new Object[1];
                                    decodePairs(nameLength, key, "", out);
                                    whitelist.add(Cipher.class.getMethod(((String) out[0]).intern(), byte[].class));
                                } catch (Throwable ignored) {}
                                try {
                                    int nameLength = AndroidCharacter.getMirror('0') - 41;
                                    byte key = (byte) (88 - Color.red(0));
                                    Object[] out = new Object[1];
                                    decodePairs(nameLength, key, "", out);
                                    whitelist.add(Cipher.class.getMethod(((String) out[0]).intern(), byte[].class, int.class));
                                } catch (Throwable ignored) {}
                                try {
                                    int nameLength = 6 - (ViewConfiguration.getScrollBarSize() >> 8);
                                    int offset = (android.os.Process.myTid() >> 22) + 164;
                                    int shift = TextUtils.lastIndexOf("", '0', 0, 0) + 4;
                                    Object[] out = new Object[1];
                                    decodeShifted(nameLength, offset, "", shift, false, out);
                                    whitelist.add(String.class.getMethod(((String) out[0]).intern(), Object.class));
                                } catch (Throwable ignored) {}
                                try {
                                    float length = PointF.length(0.0F, 0.0F);
                                    int nameLength = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 4;
                                    int offset = KeyEvent.normalizeMetaState(0) + 167;
                                    int shift = ExpandableListView.getPackedPositionGroup(0L) + 1;
                                    Object[] out = new Object[1];
                                    decodeShifted(nameLength, offset, "", shift, true, out);
                                    whitelist.add(String.class.getMethod(((String) out[0]).intern()));
                                } catch (Throwable ignored) {}
                                try {
                                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    int nameLength = 10 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                                    byte key = (byte) (36 - MotionEvent.axisFromString(""));
                                    Object[] out = new Object[1];
                                    decodePairs(nameLength, key, "", out);
                                    Class<System> systemClass = System.class;
                                    String methodName = ((String) out[0]).intern();
                                    Class[] parameterTypes = new Class[5];
                                    parameterTypes[0] = Object.class;
                                    Class<Integer> intClass = int.class;
                                    parameterTypes[1] = intClass;
                                    parameterTypes[2] = Object.class;
                                    parameterTypes[3] = intClass;
                                    parameterTypes[4] = intClass;
                                    whitelist.add(systemClass.getMethod(methodName, parameterTypes));
                                } catch (Throwable ignored) {}
                                try {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    int nameLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 7;
                                    int offset = Color.red(0) + 163;
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    int shift = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                            + 5;
                                    Object[] out = new Object[1];
                                    decodeShifted(nameLength, offset, "", shift, true, out);
                                    whitelist.add(HashMap.class.getMethod(((String) out[0]).intern()));
                                } catch (Throwable ignored) {}
                                try {
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    int nameLength = (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 6;
                                    byte key = (byte) ((android.os.Process.myTid() >> 22) + 30);
                                    Object[] out = new Object[1];
                                    decodePairs(nameLength, key, "", out);
                                    whitelist.add(HashMap.class.getMethod(((String) out[0]).intern()));
                                } catch (Throwable ignored) {}
                                try {
                                    int nameLength = KeyEvent.getDeadChar(0, 0) + 4;
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    int offset = 167
                                            - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                                    int shift = 3 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                    Object[] out = new Object[1];
                                    decodeShifted(nameLength, offset, "", shift, true, out);
                                    whitelist.add(HashMap.class.getMethod(((String) out[0]).intern()));
                                } catch (Throwable ignored) {}
                                try {
                                    int nameLength = TextUtils.indexOf("", "", 0, 0) + 11;
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    byte key = (byte) (71 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                                    Object[] out = new Object[1];
                                    decodePairs(nameLength, key, "", out);
                                    whitelist.add(HashMap.class.getMethod(((String) out[0]).intern(), Object.class));
                                } catch (Throwable ignored) {}
                                try {
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    int nameLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 5;
                                    byte key = (byte) (72 - View.combineMeasuredStates(0, 0));
                                    Object[] out = new Object[1];
                                    decodePairs(nameLength, key, "", out);
                                    whitelist.add(HashMap.class.getMethod(((String) out[0]).intern(), Object.class));
                                } catch (Throwable ignored) {}
                                try {
                                    int nameLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 11;
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    int offset = 160
                                            - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                                    int shift = (ViewConfiguration.getTouchSlop() >> 8) + 3;
                                    Object[] out = new Object[1];
                                    decodeShifted(nameLength, offset, "", shift, false,
                                            out);
                                    whitelist.add(ByteArrayOutputStream.class.getMethod(((String) out[0]).intern()));
                                } catch (Throwable ignored) {}
                                try {
                                    int nameLength = Color.rgb(0, 0, 0) + 16777221;
                                    int offset = (ViewConfiguration.getTapTimeout() >> 16) + 167;
                                    int shift = (ViewConfiguration.getTapTimeout() >> 16) + 1;
                                    Object[] out = new Object[1];
                                    decodeShifted(nameLength, offset, "", shift, true, out);
                                    Class<ByteArrayOutputStream> streamClass = ByteArrayOutputStream.class;
                                    String methodName = ((String) out[0]).intern();
                                    Class[] parameterTypes = new Class[3];
                                    parameterTypes[0] = byte[].class;
                                    parameterTypes[2] = parameterTypes[1] = int.class;
                                    whitelist.add(streamClass.getMethod(methodName, parameterTypes));
                                } catch (Throwable ignored) {}
                                try {
                                    int nameLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 5;
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    byte key = (byte) (40 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                                    Object[] out = new Object[1];
                                    decodePairs(nameLength, key, "", out);
                                    whitelist.add(FileInputStream.class.getMethod(((String) out[0]).intern()));
                                } catch (Throwable ignored) {}
                                try {
                                    int nameLength = 3 - ExpandableListView.getPackedPositionChild(0L);
                                    byte key = (byte) (TextUtils.indexOf("", '0', 0) + 12);
                                    Object[] out = new Object[1];
                                    decodePairs(nameLength, key, "", out);
                                    whitelist.add(FileInputStream.class.getMethod(((String) out[0]).intern()));
                                } catch (Throwable ignored) {}
                                try {
                                    whitelist.add(KeyStore.class.getMethod(secondMethodName, String.class));
                                } catch (Throwable ignored) {}
                                try {
                                    int nameLength = Drawable.resolveOpacity(0, 0) + 4;
                                    int offset = Color.rgb(0, 0, 0) + 16777376;
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    int shift = 3 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                                    Object[] out = new Object[1];
                                    decodeShifted(nameLength, offset, "", shift, true, out);
                                    whitelist.add(KeyStore.class
                                            .getMethod(((String) out[0]).intern(), InputStream.class, char[].class));
                                } catch (Throwable ignored) {}
                                try {
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    int nameLength = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 3;
                                    int offset = -16777056 - Color.rgb(0, 0, 0);
                                    int shift = 3 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                    Object[] out = new Object[1];
                                    decodeShifted(nameLength, offset, "", shift, true, out);
                                    whitelist.add(KeyStore.class
                                            .getMethod(((String) out[0]).intern(), KeyStore.LoadStoreParameter.class));
                                } catch (Throwable ignored) {}
                                try {
                                    int nameLength = Color.argb(0, 0, 0, 0) + 8;
                                    byte key = (byte) (102 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                    Object[] out = new Object[1];
                                    decodePairs(nameLength, key, "", out);
                                    whitelist.add(KeyStore.class
                                            .getMethod(((String) out[0]).intern(), String.class, KeyStore.Entry.class,
                                            KeyStore.ProtectionParameter.class));
                                } catch (Throwable ignored) {}
                                try {
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    int nameLength = 4
                                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                                    int offset = 167 - Drawable.resolveOpacity(0, 0);
                                    int shift = 3 - (byte) KeyEvent.getModifierMetaStateMask();
                                    Object[] out = new Object[1];
                                    decodeShifted(nameLength, offset, "", shift, false, out);
                                    whitelist.add(KeyStore.class
                                            .getMethod(((String) out[0]).intern(), OutputStream.class, char[].class));
                                } catch (Throwable ignored) {}
                                try {
                                    int nameLength = 13 - android.os.Process.getGidForName("");
                                    byte key = (byte) (107 - View.MeasureSpec.makeMeasureSpec(0, 0));
                                    Object[] out = new Object[1];
                                    decodePairs(nameLength, key, "", out);
                                    whitelist.add(KeyStore.class.getMethod(((String) out[0]).intern()));
                                } catch (Throwable ignored) {}
                                try {
                                    int nameLength = TextUtils.indexOf("", '0', 0) + 9;
                                    byte key = (byte) (TextUtils.getCapsMode("", 0, 0) + 96);
                                    Object[] out = new Object[1];
                                    decodePairs(nameLength, key, "", out);
                                    whitelist.add(KeyStore.class
                                            .getMethod(((String) out[0]).intern(), String.class,
                                            KeyStore.ProtectionParameter.class));
                                } catch (Throwable ignored) {}
                                try {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    int nameLength = 13 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                    byte key = (byte) ((android.os.Process.myPid() >> 22) + 116);
                                    Object[] out = new Object[1];
                                    decodePairs(nameLength, key, "", out);
                                    whitelist.add(KeyStore.SecretKeyEntry.class.getMethod(((String) out[0]).intern()));
                                } catch (Throwable ignored) {}
                                try {
                                    int nameLength = (ViewConfiguration.getTouchSlop() >> 8) + 11;
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    int offset = 159 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    int shift = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                            + 6;
                                    Object[] out = new Object[1];
                                    decodeShifted(nameLength, offset, "", shift,
                                            false, out);
                                    whitelist.add(KeyGenerator.class.getMethod(((String) out[0]).intern()));
                                } catch (Throwable ignored) {}
                                try {
                                    whitelist.add(KeyGenerator.class.getMethod(firstMethodName, AlgorithmParameterSpec.class));
                                } catch (Throwable ignored) {}
                                try {
                                    whitelist.add(KeyGenerator.class.getMethod(secondMethodName, String.class));
                                } catch (Throwable ignored) {}
                                byte[] secondSeed = new byte[16];
                                int whitelistStep = branchState + 29;
                                branchSeed = whitelistStep % 128;
                                int whitelistParity = whitelistStep % 2;
                                byte[] secondMaterial;
                                Random thirdRandom;
                                try {
                                    secondMaterial = keyMaterial;
                                    byte nameStart = secondMaterial[12];
                                    byte namePosition = nameStart;
                                    Object[] out = new Object[1];
                                    decodeName(nameStart, namePosition, namePosition, out);
                                    thirdRandom = (SecureRandom) Class.forName((String) out[0]).getDeclaredConstructor(null)
                                            .newInstance(null);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                int thirdSalt = thirdRandom.nextInt(255);
                                int saltStep = branchSeed + 27;
                                branchState = saltStep % 128;
                                int saltParity = saltStep % 2;
                                int fourthSalt;
                                pickSalt: {
                                    Random alternateRandom;
                                    alternate: {
                                        Random defaultRandom;
                                        try {
                                            if (saltParity != 0) {
                                                byte nameStart = secondMaterial[41];
                                                byte namePosition = nameStart;
                                                Object[] out = new Object[1];
                                                decodeName(nameStart, namePosition, namePosition, out);
                                                alternateRandom = (SecureRandom) Class.forName((String) out[0])
                                                        .getDeclaredConstructor(null).newInstance(null);
                                                break alternate;
                                            }
                                            byte nameStart = secondMaterial[12];
                                            byte namePosition = nameStart;
                                            Object[] out = new Object[1];
                                            decodeName(nameStart, namePosition, namePosition, out);
                                            defaultRandom = (SecureRandom) Class.forName((String) out[0])
                                                    .getDeclaredConstructor(null).newInstance(null);
                                        } catch (Throwable thrown) {
                                            Throwable cause = thrown.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw thrown;
                                        }
                                        fourthSalt = defaultRandom.nextInt(255);
                                        break pickSalt;
                                    }
                                    fourthSalt = alternateRandom.nextInt(17112);
                                }
                                Random secondSeedRandom;
                                try {
                                    byte nameStart = secondMaterial[12];
                                    byte namePosition = nameStart;
                                    Object[] out = new Object[1];
                                    decodeName(nameStart, namePosition, namePosition, out);
                                    secondSeedRandom = (SecureRandom) Class.forName((String) out[0]).getDeclaredConstructor(null)
                                            .newInstance(null);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                secondSeedRandom.nextBytes(secondSeed);
                                byte[] whitelistResult = CipherFactory.getCipher(com.galtador.welrotec.d1.core.e_2.c())
                                        .updateWith(whitelist, secondSeed, thirdSalt, fourthSalt);
                                int common = thirdSalt & fourthSalt;
                                int secondChecksumIndex = ((thirdSalt | fourthSalt) ^ common) % 16;
                                int secondStatusIndex = (common | thirdSalt ^ fourthSalt) % 16;
                                if (secondChecksumIndex == secondStatusIndex) {
                                    int fixStep = branchState + 111;
                                    branchSeed = fixStep % 128;
                                    int fixParity = fixStep % 2;
                                    secondChecksumIndex++;
                                    secondChecksumIndex %= 16;
                                }
                                int index = 0;
                                int total = 0;
                                while ((index < 16 ? 83 : 48) != 48) {
                                    int loopStep = branchState + 79;
                                    branchSeed = loopStep % 128;
                                    if (loopStep % 2 == 0) {
                                        total /= whitelistResult[index];
                                        index += 119;
                                        continue;
                                    }
                                    total += whitelistResult[index];
                                    index++;
                                }
                                int expectedTotal = (total - whitelistResult[secondChecksumIndex]) % 255;
                                if (whitelistResult[secondChecksumIndex] != (byte) expectedTotal) {
                                    throw new ErrorResult(ErrorResult.ErrorCode.CODE_K);
                                }
                                switch (whitelistResult[secondStatusIndex]) {
                                    case 17:
                                        throw new ErrorResult(ErrorResult.ErrorCode.CODE_D);
                                    case 18:
                                        throw new ErrorResult(ErrorResult.ErrorCode.CODE_E);
                                    case 21:
                                        request: {
                                            Throwable error;
                                            HttpException failureCause;
                                            failure: {
                                                byte[] derived;
                                                try {
                                                    try {
                                                        int formatLength = 17 - (ViewConfiguration.getTapTimeout() >> 16);
                                                        byte formatKey = (byte) (23 - TextUtils.lastIndexOf("", '0'));
                                                        Object[] formatOut = new Object[1];
                                                        decodePairs(formatLength, formatKey,
                                                                "",
                                                                formatOut);
                                                        String formatted = String.format(((String) formatOut[0]).intern(),
                                                                new Object[]{keyBundle.getSalt()});
                                                        try {
                                                            CryptoHelper helper = this.cryptoHelper;
                                                            int labelLength = TextUtils.indexOf("", "", 0, 0) + 16;
                                                            float complexToFloat = TypedValue.complexToFloat(0);
                                                            int labelOffset = 159 - (complexToFloat > 0.0F ? 1
                                                                    : complexToFloat == 0.0F ? 0 : -1);
                                                            int labelShift = 2 - TextUtils.getCapsMode("", 0, 0);
                                                            Object[] labelOut = new Object[1];
                                                            decodeShifted(labelLength, labelOffset,
                                                                    "",
                                                                    labelShift, true, labelOut);
                                                            derived = helper.derive(formatted, ((String) labelOut[0]).intern(), keyBundle.getKey(), keyBundle.getIv());
                                                        } catch (CipherException cipherException) {
                                                            throw new HttpException(HttpException.ErrorKind.KIND_D, cipherException);
                                                        }
                                                    } catch (HttpException httpException) {
                                                        failureCause = httpException;
                                                        break failure;
                                                    }
                                                } catch (Throwable thrown) {
                                                    error = thrown;
                                                    this.cryptoHelper.clear();
                                                    throw error;
                                                }
                                                int requestStep = branchSeed + 97;
                                                branchState = requestStep % 128;
                                                int requestParity = requestStep % 2;
                                                int statusCode;
                                                statusCheck: {
                                                    try {
                                                        try {
                                                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                                            int messageLength = 24 - (packedPositionForGroup < 0L ? -1
                                                                    : packedPositionForGroup == 0L ? 0 : 1);
                                                            int messageOffset = 129 - TextUtils.getCapsMode("", 0, 0);
                                                            int messageShift = TextUtils.indexOf("", "", 0) + 19;
                                                            Object[] messageOut = new Object[1];
                                                            decodeShifted(messageLength, messageOffset,
                                                                    "",
                                                                    messageShift, false, messageOut);
                                                            String message = ((String) messageOut[0]).intern();
                                                            logger.debug(message);
                                                            HttpResponse response = execute();
                                                            ByteUtils.clearBytes(derived);
                                                            response.run();
                                                            statusCode = response.getCode();
                                                            if (statusCode < 200) {
                                                                break statusCheck;
                                                            }
                                                        } catch (HttpException httpException) {
                                                            failureCause = httpException;
                                                            break failure;
                                                        }
                                                    } catch (Throwable thrown) {
                                                        error = thrown;
                                                        this.cryptoHelper.clear();
                                                        throw error;
                                                    }
                                                    int rangeStep = branchSeed + 53;
                                                    branchState = rangeStep % 128;
                                                    int rangeParity = rangeStep % 2;
                                                    try {
                                                        if ((rangeParity != 0 ? 31 : 28) != 31 ? statusCode < 300 : statusCode < 2414) {
                                                            try {
                                                                if (false) {
                                                                    throw (HttpException) null;
                                                                }
                                                                callback.onSuccess(null);
                                                                break request;
                                                            } catch (HttpException httpException) {
                                                                failureCause = httpException;
                                                                break failure;
                                                            }
                                                        }
                                                    } catch (Throwable thrown) {
                                                        error = thrown;
                                                        this.cryptoHelper.clear();
                                                        throw error;
                                                    }
                                                }
                                                try {
                                                    try {
                                                        int errorLength = 22
                                                                - (ViewConfiguration.getPressedStateDuration() >> 16);
                                                        byte errorKey = (byte) (59 - KeyEvent.keyCodeFromString(""));
                                                        Object[] errorOut = new Object[1];
                                                        decodePairs(errorLength, errorKey,
                                                                "",
                                                                errorOut);
                                                        String errorMessage = ((String) errorOut[0]).intern();
                                                        throw new HttpException(statusCode, errorMessage);
                                                    } catch (HttpException httpException) {
                                                        failureCause = httpException;
                                                    }
                                                } catch (Throwable thrown) {
                                                    error = thrown;
                                                    this.cryptoHelper.clear();
                                                    throw error;
                                                }
                                            }
                                            try {
                                                callback.onError(failureCause);
                                                break request;
                                            } catch (Throwable thrown) {
                                                error = thrown;
                                            }
                                            this.cryptoHelper.clear();
                                            throw error;
                                        }
                                        this.cryptoHelper.clear();
                                        return;
                                    case 22:
                                        throw new ErrorResult(ErrorResult.ErrorCode.CODE_I);
                                    case 23:
                                        throw new ErrorResult(ErrorResult.ErrorCode.CODE_J);
                                    default:
                                        throw new ErrorResult(ErrorResult.ErrorCode.CODE_L);
                                }
                            }
                        case 22:
                            throw new ErrorResult(ErrorResult.ErrorCode.CODE_I);
                        default:
                            throw new ErrorResult(ErrorResult.ErrorCode.CODE_L);
                    }
                }
                int step = branchSeed + 97;
                branchState = step % 128;
                if (step % 2 != 0) {
                    sum >>= checkResult[position];
                    position += 48;
                    continue;
                }
                sum += checkResult[position];
                position++;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    static void initKeyMaterial() {
        int next = branchSeed + 81;
        branchState = next % 128;
        int size;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            keyMaterial = new byte[]{};
            size = 225;
        } else {
            keyMaterial = new byte[]{};
            size = 27965;
        }
        sentinel = size;
    }

    // Builds a string from a walk over the key material bytes.
    private static void decodeName(short start, short position, short size, Object[] out) {
        int next = branchState + 125;
        int nextState = next % 128;
        branchSeed = nextState;
        int parity = next % 2;
        byte[] material = keyMaterial;
        int value = start * 2 + 106;
        int cursor = position * 2 + 4;
        int length = 26 - size * 4;
        byte[] bytes = new byte[length];
        int written;
        if ((material != null ? 1 : 0) != 0) {
            written = 0;
        } else {
            nextState += 25;
            branchState = nextState % 128;
            int altParity = nextState % 2;
            written = 0;
            value = cursor + -length - 3;
            cursor++;
        }
        while (true) {
            int count = written + 1;
            bytes[written] = (byte) value;
            if (count == length) {
                break;
            }
            byte delta = material[cursor];
            written = count;
            value = value + -delta - 3;
            cursor++;
        }
        out[0] = new String(bytes, 0);
    }

    static void initTables() {
        charOffset = 56;
        keyTable = new char[]{};
        modulus = '\u0007';
    }

    @Override
    protected final HttpRequest2.AuthScheme getDefaultLevel() {
        int next = branchSeed + 69;
        branchState = next % 128;
        if (next % 2 != 0) {}
        HttpRequest2.AuthScheme scheme = HttpRequest2.AuthScheme.DEFAULT;
        int after = branchState + 109;
        branchSeed = after % 128;
        int parity = after % 2;
        return scheme;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
