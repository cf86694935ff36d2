package util.sdk.auth2;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import crypto2.IntTableHolder;
import crypto2.MultiStateHolder;
import crypto2.SingleIntHolder;

import util.auth2.ClientInfo;
import util.auth2.ErrorReportBase;
import util.auth2.Tokens;
import util.auth2.Validatable;

import util.payment.profile.AuthRequest;
import util.payment.profile.CardTypes;
import util.payment.profile.CardholderDetails;
import util.secure.ByteCache;
import util.sdk.crypto.PayloadDecryptor;
import util.y.j.ErrorResult;
import util.http.HttpException;
import util.http.HttpFetcher;
import util.core.http.HttpResponse;
import util.http.ResultCallback;
import util.cipher.JsonField;
import util.pinning.CertificatePinner2;
import util.pinning.PinningTrustManager;
import util.security.probe.ApiClient;
import util.support.ByteUtils;
import util.support.HashUtils;
import util.crypto3.ReflectionWhitelist;
import util.crypto3.CipherFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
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

public class NativeBridge extends ErrorReportBase {
    private static int flowIndex = 1;
    public static byte[] keyBytes = null;
    public static int keyMode = 0;
    public static int charShift;
    public static char[] charTable;
    private static final String LABEL;
    private static int flowStep;
    private Tokens tokens;

    static {
        initCharTable();
        setup();
        int length = 58 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        int offset = 94 - TextUtils.lastIndexOf("", '0', 0, 0);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int rotation = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 53;
        Object[] out;
        Object[] result = out = new Object[1];
        decodeRotated(length, offset, "",
                rotation, true, out);
        LABEL = ((String) result[0]).intern();
        int step = flowIndex + 35;
        flowStep = step % 128;
        int parity = step % 2;
    }

    // Shifts every char by the offset, rotates the result and optionally reverses it.
    private static void decodeRotated(int length, int offset, String source, int rotation, boolean reverse, Object[] out) {
        char[] chars = (char[]) (source != null ? source.toCharArray() : source);
        String decoded;
        synchronized (IntTableHolder.lock) {
            char[] buffer = new char[length];
            IntTableHolder.index = 0;
            while (true) {
                int index = IntTableHolder.index;
                if (index >= length) {
                    break;
                }
                IntTableHolder.current = chars[index];
                buffer[IntTableHolder.index] = (char) (IntTableHolder.current + offset);
                int position = IntTableHolder.index;
                buffer[position] -= charShift;
                IntTableHolder.index = position + 1;
            }
            if (rotation > 0) {
                IntTableHolder.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(buffer, 0, copy, 0, length);
                int shift = IntTableHolder.shift;
                System.arraycopy(copy, 0, buffer, length - shift, shift);
                int restShift = IntTableHolder.shift;
                System.arraycopy(copy, restShift, buffer, 0, length - restShift);
            }
            if (reverse) {
                char[] reversed = new char[length];
                IntTableHolder.index = 0;
                while (true) {
                    int index = IntTableHolder.index;
                    if (index >= length) {
                        break;
                    }
                    reversed[index] = buffer[length - index - 1];
                    index++;
                    IntTableHolder.index = index;
                }
                buffer = reversed;
            }
            decoded = new String(buffer);
        }
        out[0] = decoded;
    }

    private String buildCacheKey() {
        StringBuilder builder = new StringBuilder();
        int[] spec = {};
        Object[] out = new Object[1];
        decodeBits("",
                true, spec, out);
        String key = ByteUtils.toHexString(HashUtils.hashChunks(new byte[][]{}));
        int step = flowIndex + 7;
        flowStep = step % 128;
        int parity = step % 2;
        return key;
    }

    // Rebuilds a string from a slice of the char table, using the mask bits, a rotation,
    // an optional reversal and a final subtraction.
    private static void decodeBits(String mask, boolean reverse, int[] spec, Object[] out) {
        try {
            byte[] bits = (byte[]) (mask != null ? mask.getBytes("") : mask);
            String decoded;
            synchronized (SingleIntHolder.lock) {
                int start = spec[0];
                int length = spec[1];
                int subtract = spec[2];
                int rotation = spec[3];
                char[] table = NativeBridge.charTable;
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                if (bits != null) {
                    char[] buffer = new char[length];
                    SingleIntHolder.index = 0;
                    char previous = '\0';
                    while (true) {
                        int index = SingleIntHolder.index;
                        if (index >= length) {
                            break;
                        }
                        if (bits[index] == 1) {
                            buffer[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            buffer[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = buffer[index];
                        index++;
                        SingleIntHolder.index = index;
                    }
                    chars = buffer;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, chars, rest, rotation);
                    System.arraycopy(copy, rotation, chars, 0, rest);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    SingleIntHolder.index = 0;
                    while (true) {
                        int index = SingleIntHolder.index;
                        if (index >= length) {
                            break;
                        }
                        reversed[index] = chars[length - index - 1];
                        index++;
                        SingleIntHolder.index = index;
                    }
                    chars = reversed;
                }
                if (subtract > 0) {
                    SingleIntHolder.index = 0;
                    while (true) {
                        int index = SingleIntHolder.index;
                        if (index >= length) {
                            break;
                        }
                        chars[index] -= spec[2];
                        index++;
                        SingleIntHolder.index = index;
                    }
                }
                decoded = new String(chars);
            }
            out[0] = decoded;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    protected final String buildMessage(ClientInfo clientInfo) {
        String body = (tokens = (Tokens) clientInfo).getBody();
        replaceBody: {
            if ((!TextUtils.isEmpty(body) ? 0 : 1) == 0) {
                int step = flowIndex + 65;
                flowStep = step % 128;
                int parity = step % 2;
                int length = android.os.Process.getGidForName("") + 5;
                int offset = (ViewConfiguration.getTouchSlop() >> 8) + 76;
                int rotation = 1 - (ViewConfiguration.getTouchSlop() >> 8);
                Object[] out;
                Object[] result = out = new Object[1];
                decodeRotated(length, offset, "", rotation, true, out);
                if ((body.equalsIgnoreCase(((String) result[0]).intern()) ? 16 : 8) == 8) {
                    break replaceBody;
                }
            }
            int[] spec = {};
            Object[] out = new Object[1];
            decodeBits("", false, spec, out);
            body = ((String) out[0]).intern();
            int step = flowStep + 83;
            flowIndex = step % 128;
            int parity = step % 2;
        }
        int length = View.MeasureSpec.getSize(0) + 58;
        int offset = 95 - TextUtils.getOffsetBefore("", 0);
        int rotation = TextUtils.indexOf("", "") + 54;
        Object[] out;
        Object[] result = out = new Object[1];
        decodeRotated(length, offset, "",
                rotation, true, out);
        return String.format(((String) result[0]).intern(), tokens.getPrefix(), tokens.getInfix(), body, tokens.getTail());
    }

    public final void fetchAndDispatch(boolean useCache, ResultCallback<AuthRequest> callback) throws ErrorResult {
        try {
            int nameLength = 4 - (ViewConfiguration.getEdgeSlop() >> 16);
            int nameOffset = View.MeasureSpec.makeMeasureSpec(0, 0) + 109;
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int nameRotation = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
            int decryptFlag = 1;
            Object[] nameOut;
            decodeRotated(nameLength, nameOffset, "", nameRotation, false, nameOut = new Object[1]);
            String sharedMethodName = ((String) nameOut[0]).intern();
            int otherLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 11;
            int otherOffset = 103 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int otherRotation = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 7;
            Object[] otherOut;
            Object[] otherResult = otherOut = new Object[1];
            decodeRotated(otherLength, otherOffset, "", otherRotation, false, otherOut);
            String stringArgMethodName = ((String) otherResult[0]).intern();
            byte[] challenge = new byte[16];
            byte[] keys;
            Random random;
            try {
                keys = NativeBridge.keyBytes;
                byte lengthSeed = (byte) keys[12];
                byte indexSeed = (byte) lengthSeed;
                Object[] classNameOut = new Object[1];
                decodeBytes(lengthSeed, indexSeed, (byte) indexSeed, classNameOut);
                random = (SecureRandom) Class.forName((String) classNameOut[0]).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int firstSalt = random.nextInt(255);
            int saltStep = NativeBridge.flowStep + 27;
            flowIndex = saltStep % 128;
            int saltParity = saltStep % 2;
            Random random1;
            try {
                byte lengthSeed = (byte) keys[12];
                byte indexSeed = (byte) lengthSeed;
                Object[] classNameOut = new Object[1];
                decodeBytes(lengthSeed, indexSeed, (byte) indexSeed, classNameOut);
                random1 = (SecureRandom) Class.forName((String) classNameOut[0]).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int secondSalt = random1.nextInt(255);
            Random random2;
            try {
                byte lengthSeed = (byte) keys[12];
                byte indexSeed = (byte) lengthSeed;
                Object[] classNameOut = new Object[1];
                decodeBytes(lengthSeed, indexSeed, (byte) indexSeed, classNameOut);
                random2 = (SecureRandom) Class.forName((String) classNameOut[0]).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            random2.nextBytes(challenge);
            byte[] stateReply = CipherFactory.getCipher(com.galtador.welrotec.d1.core.e_2.c()).transform(challenge, firstSalt, secondSalt);
            // The salts pick which reply byte holds the checksum and which one holds the status.
            int bothBits = firstSalt & secondSalt;
            int checksumIndex = ((firstSalt | secondSalt) ^ bothBits) % 16;
            int statusIndex = (secondSalt ^ firstSalt | bothBits) % 16;
            if (checksumIndex == statusIndex) {
                checksumIndex++;
                checksumIndex %= 16;
            }
            int sum = 0;
            for (int position = 0; position < 16; position++) {
                sum += stateReply[position];
            }
            int expected = (sum - stateReply[checksumIndex]) % 255;
            if (stateReply[checksumIndex] != (byte) expected) {
                throw new ErrorResult(ErrorResult.Code.CHECKSUM_MISMATCH);
            }
            int branchStep = NativeBridge.flowStep + 79;
            flowIndex = branchStep % 128;
            notInitialized: {
                notConfigured: {
                    verified: {
                        accessDenied: {
                            if ((branchStep % 2 == 0 ? 1 : 0) != 0) {
                                switch (stateReply[statusIndex]) {
                                    case 19:
                                        break notInitialized;
                                    case 20:
                                        break notConfigured;
                                    case 21:
                                        break verified;
                                    case 22:
                                        break accessDenied;
                                    default:
                                        break;
                                }
                            } else {
                                switch (stateReply[statusIndex]) {
                                    case 19:
                                        break notInitialized;
                                    case 20:
                                        break notConfigured;
                                    case 21:
                                        break verified;
                                    case 22:
                                        break accessDenied;
                                    default:
                                        break;
                                }
                            }
                            throw new ErrorResult(ErrorResult.Code.UNEXPECTED_STATE);
                        }
                        throw new ErrorResult(ErrorResult.Code.ACCESS_DENIED);
                    }
                    // Collects the classes and methods that the integrity check is allowed to see.
                    ReflectionWhitelist whitelist = new ReflectionWhitelist<>();
                    whitelist.add(ApiClient.class);
                    whitelist.add(NativeBridge.class);
                    whitelist.add(HttpFetcher.class);
                    whitelist.add(PinningTrustManager.class);
                    whitelist.add(CertificatePinner2.class);
                    try {
                        int[] spec = {};
                        Object[] out = new Object[1];
                        decodeBits("", false, spec,
                                out);
                        whitelist.add(KeyStore.class.getMethod(((String) out[0]).intern(), String.class, Certificate.class));
                    } catch (Throwable e) {}
                    try {
                        int[] spec = {};
                        Object[] out = new Object[1];
                        decodeBits("",
                                false, spec, out);
                        whitelist.add(TrustManagerFactory.class.getMethod(((String) out[0]).intern()));
                    } catch (Throwable e) {}
                    try {
                        whitelist.add(TrustManagerFactory.class.getMethod(stringArgMethodName, String.class));
                    } catch (Throwable e) {}
                    try {
                        whitelist.add(TrustManagerFactory.class.getMethod(sharedMethodName, KeyStore.class));
                    } catch (Throwable e) {}
                    try {
                        Class[] parameterTypes = new Class[3];
                        parameterTypes[0] = KeyManager[].class;
                        parameterTypes[1] = TrustManager[].class;
                        byte lengthSeed = (byte) NativeBridge.keyBytes[12];
                        byte indexSeed = (byte) lengthSeed;
                        Object[] classNameOut = new Object[1];
                        decodeBytes(lengthSeed, indexSeed, (byte) indexSeed, classNameOut);
                        Class<SSLContext> sslContextClass = SSLContext.class;
                        parameterTypes[2] = Class.forName((String) classNameOut[0]);
                        whitelist.add(sslContextClass.getMethod(sharedMethodName, parameterTypes));
                    } catch (Throwable e) {}
                    try {
                        whitelist.add(SSLContext.class.getMethod(stringArgMethodName, String.class));
                    } catch (Throwable e) {}
                    try {
                        whitelist.add(Cipher.class.getMethod(stringArgMethodName, String.class));
                    } catch (Throwable e) {}
                    try {
                        whitelist.add(Cipher.class.getMethod(sharedMethodName, int.class, Key.class));
                    } catch (Throwable e) {}
                    try {
                        whitelist.add(Cipher.class.getMethod(sharedMethodName, int.class, Key.class, AlgorithmParameterSpec.class));
                    } catch (Throwable e) {}
                    try {
                        int length = View.MeasureSpec.getMode(0) + 7;
                        int offset = (ViewConfiguration.getScrollBarSize() >> 8) + 100;
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int rotation = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 3;
                        Object[] out;
                        Object[] result = out = new Object[1];
                        decodeRotated(length, offset, "", rotation, false, out);
                        whitelist.add(Cipher.class.getMethod(((String) result[0]).intern(), byte[].class));
                    } catch (Throwable e) {}
                    try {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int length = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 6;
                        int offset = 100 - Color.blue(0);
                        int rotation = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 3;
                        Object[] out;
                        Object[] result = out = new Object[1];
                        decodeRotated(length, offset, "", rotation, false, out);
                        whitelist.add(Cipher.class.getMethod(((String) result[0]).intern(), byte[].class, int.class));
                    } catch (Throwable e) {}
                    try {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int length = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 5;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int offset = 109 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int rotation = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1;
                        Object[] out;
                        Object[] result = out = new Object[1];
                        decodeRotated(length, offset, "", rotation, true, out);
                        whitelist.add(String.class.getMethod(((String) result[0]).intern(), Object.class));
                    } catch (Throwable e) {}
                    try {
                        int[] spec = {};
                        Object[] out = new Object[1];
                        decodeBits("", true, spec, out);
                        whitelist.add(String.class.getMethod(((String) out[0]).intern()));
                    } catch (Throwable e) {}
                    try {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int length = 10 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        int offset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 109;
                        long uptimeMillis1 = SystemClock.uptimeMillis();
                        int rotation = 3 - (uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1);
                        Object[] out;
                        Object[] result = out = new Object[1];
                        decodeRotated(length, offset, "", rotation, true, out);
                        Class<System> systemClass = System.class;
                        String methodName = ((String) result[0]).intern();
                        Class[] parameterTypes = new Class[5];
                        parameterTypes[0] = Object.class;
                        Class<Integer> intType = int.class;
                        parameterTypes[1] = intType;
                        parameterTypes[2] = Object.class;
                        parameterTypes[3] = intType;
                        parameterTypes[4] = intType;
                        whitelist.add(systemClass.getMethod(methodName, parameterTypes));
                    } catch (Throwable e) {}
                    try {
                        int length = 8 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        int offset = (android.os.Process.myPid() >> 22) + 107;
                        int rotation = TextUtils.indexOf("", "", 0, 0) + 5;
                        Object[] out;
                        Object[] result = out = new Object[1];
                        decodeRotated(length, offset, "", rotation, false, out);
                        whitelist.add(HashMap.class.getMethod(((String) result[0]).intern()));
                    } catch (Throwable e) {}
                    try {
                        int[] spec = {};
                        Object[] out = new Object[1];
                        decodeBits("", true, spec, out);
                        whitelist.add(HashMap.class.getMethod(((String) out[0]).intern()));
                    } catch (Throwable e) {}
                    try {
                        int[] spec = {};
                        Object[] out = new Object[1];
                        decodeBits("", true, spec, out);
                        whitelist.add(HashMap.class.getMethod(((String) out[0]).intern()));
                    } catch (Throwable e) {}
                    try {
                        int length = 11 - TextUtils.getCapsMode("", 0, 0);
                        int offset = KeyEvent.keyCodeFromString("") + 105;
                        int rotation = 11 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        Object[] out;
                        Object[] result = out = new Object[1];
                        decodeRotated(length, offset, "", rotation, true, out);
                        whitelist.add(HashMap.class.getMethod(((String) result[0]).intern(), Object.class));
                    } catch (Throwable e) {}
                    try {
                        int[] spec = {};
                        Object[] out = new Object[1];
                        decodeBits("", false, spec, out);
                        whitelist.add(HashMap.class.getMethod(((String) out[0]).intern(), Object.class));
                    } catch (Throwable e) {}
                    try {
                        int length = TextUtils.indexOf("", "") + 11;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int offset = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 103;
                        int rotation = (ViewConfiguration.getTouchSlop() >> 8) + 7;
                        Object[] out;
                        Object[] result = out = new Object[1];
                        decodeRotated(length, offset, "", rotation, true, out);
                        whitelist.add(ByteArrayOutputStream.class.getMethod(((String) result[0]).intern()));
                    } catch (Throwable e) {}
                    streamWrite: {
                        try {
                            int length = 5 - Color.red(0);
                            int offset = 110 - TextUtils.indexOf("", '0', 0);
                            int rotation = ExpandableListView.getPackedPositionGroup(0L) + 4;
                            Object[] out;
                            Object[] result = out = new Object[1];
                            decodeRotated(length, offset, "", rotation, true, out);
                            Class<ByteArrayOutputStream> streamClass = ByteArrayOutputStream.class;
                            String methodName = ((String) result[0]).intern();
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = byte[].class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            whitelist.add(streamClass.getMethod(methodName, parameterTypes));
                        } catch (Throwable e) {
                            break streamWrite;
                        }
                        int step = flowIndex + 45;
                        NativeBridge.flowStep = step % 128;
                        int parity = step % 2;
                    }
                    try {
                        int[] spec = {};
                        Object[] out = new Object[1];
                        decodeBits(null, true, spec, out);
                        whitelist.add(FileInputStream.class.getMethod(((String) out[0]).intern()));
                    } catch (Throwable e) {}
                    try {
                        int[] spec = {};
                        Object[] out = new Object[1];
                        decodeBits("", true, spec, out);
                        whitelist.add(FileInputStream.class.getMethod(((String) out[0]).intern()));
                    } catch (Throwable e) {}
                    try {
                        whitelist.add(KeyStore.class.getMethod(stringArgMethodName, String.class));
                    } catch (Throwable e) {}
                    try {
                        int length = 3 - ImageFormat.getBitsPerPixel(0);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int offset = 105 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int rotation = 5 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                        Object[] out;
                        Object[] result = out = new Object[1];
                        decodeRotated(length, offset, "", rotation, false, out);
                        whitelist.add(KeyStore.class.getMethod(((String) result[0]).intern(), InputStream.class, char[].class));
                    } catch (Throwable e) {}
                    try {
                        int length = TextUtils.getOffsetAfter("", 0) + 4;
                        int offset = 103 - MotionEvent.axisFromString("");
                        int rotation = 3 - TextUtils.indexOf("", '0', 0, 0);
                        Object[] out;
                        Object[] result = out = new Object[1];
                        decodeRotated(length, offset, "", rotation, false, out);
                        whitelist.add(KeyStore.class.getMethod(((String) result[0]).intern(), KeyStore.LoadStoreParameter.class));
                    } catch (Throwable e) {}
                    try {
                        int[] spec = {};
                        Object[] out = new Object[1];
                        decodeBits("", true, spec, out);
                        whitelist.add(KeyStore.class
                                .getMethod(((String) out[0]).intern(), String.class, KeyStore.Entry.class,
                                KeyStore.ProtectionParameter.class));
                    } catch (Throwable e) {}
                    try {
                        int[] spec = {};
                        Object[] out = new Object[1];
                        decodeBits("", false, spec, out);
                        whitelist.add(KeyStore.class.getMethod(((String) out[0]).intern(), OutputStream.class, char[].class));
                    } catch (Throwable e) {}
                    try {
                        int[] spec = {};
                        Object[] out = new Object[1];
                        decodeBits("", true, spec, out);
                        whitelist.add(KeyStore.class.getMethod(((String) out[0]).intern()));
                    } catch (Throwable e) {}
                    try {
                        int[] spec = {};
                        Object[] out = new Object[1];
                        decodeBits("", false, spec, out);
                        whitelist.add(KeyStore.class
                                .getMethod(((String) out[0]).intern(), String.class, KeyStore.ProtectionParameter.class));
                    } catch (Throwable e) {}
                    try {
                        int[] spec = {};
                        Object[] out = new Object[1];
                        decodeBits(null, true, spec, out);
                        whitelist.add(KeyStore.SecretKeyEntry.class.getMethod(((String) out[0]).intern()));
                    } catch (Throwable e) {}
                    try {
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int length = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 11;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int offset = 102 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                        int rotation = 11 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        Object[] out;
                        Object[] result = out = new Object[1];
                        decodeRotated(length, offset, "", rotation, false, out);
                        whitelist.add(KeyGenerator.class.getMethod(((String) result[0]).intern()));
                    } catch (Throwable e) {}
                    try {
                        whitelist.add(KeyGenerator.class.getMethod(sharedMethodName, AlgorithmParameterSpec.class));
                    } catch (Throwable e) {}
                    try {
                        whitelist.add(KeyGenerator.class.getMethod(stringArgMethodName, String.class));
                    } catch (Throwable e) {}
                    byte[] probe = new byte[16];
                    byte[] whitelistKeys;
                    Random random3;
                    try {
                        whitelistKeys = NativeBridge.keyBytes;
                        byte lengthSeed = (byte) whitelistKeys[12];
                        byte indexSeed = (byte) lengthSeed;
                        Object[] classNameOut = new Object[1];
                        decodeBytes(lengthSeed, indexSeed, (byte) indexSeed, classNameOut);
                        random3 = (SecureRandom) Class.forName((String) classNameOut[0]).getDeclaredConstructor(null)
                                .newInstance(null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int thirdSalt = random3.nextInt(255);
                    Random random4;
                    try {
                        byte lengthSeed = (byte) whitelistKeys[12];
                        byte indexSeed = (byte) lengthSeed;
                        Object[] classNameOut = new Object[1];
                        decodeBytes(lengthSeed, indexSeed, (byte) indexSeed, classNameOut);
                        random4 = (SecureRandom) Class.forName((String) classNameOut[0]).getDeclaredConstructor(null)
                                .newInstance(null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int fourthSalt = random4.nextInt(255);
                    Random random5;
                    try {
                        byte lengthSeed = (byte) whitelistKeys[12];
                        byte indexSeed = (byte) lengthSeed;
                        Object[] classNameOut = new Object[1];
                        decodeBytes(lengthSeed, indexSeed, (byte) indexSeed, classNameOut);
                        random5 = (SecureRandom) Class.forName((String) classNameOut[0]).getDeclaredConstructor(null)
                                .newInstance(null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    random5.nextBytes(probe);
                    byte[] integrityReply = CipherFactory.getCipher(com.galtador.welrotec.d1.core.e_2.c()).updateWith(whitelist, probe, thirdSalt, fourthSalt);
                    int replyBoth = thirdSalt & fourthSalt;
                    int replyChecksumIndex = ((thirdSalt | fourthSalt) ^ replyBoth) % 16;
                    int replyStatusIndex = (replyBoth | thirdSalt ^ fourthSalt) % 16;
                    if (replyChecksumIndex == replyStatusIndex) {
                        replyChecksumIndex++;
                        replyChecksumIndex %= 16;
                    }
                    int replySum = 0;
                    for (int index = 0; index < 16; index++) {
                        replySum += integrityReply[index];
                    }
                    int replyExpected = (replySum - integrityReply[replyChecksumIndex]) % 255;
                    if (integrityReply[replyChecksumIndex] != (byte) replyExpected) {
                        throw new ErrorResult(ErrorResult.Code.CHECKSUM_MISMATCH);
                    }
                    switch (integrityReply[replyStatusIndex]) {
                        case 17:
                            throw new ErrorResult(ErrorResult.Code.HOOK_DETECTED);
                        case 18:
                            throw new ErrorResult(ErrorResult.Code.TAMPER_DETECTED);
                        case 21:
                            {
                                String cacheKey = buildCacheKey();
                                byte[] body;
                                Throwable failure;
                                HttpException error;
                                deliver: {
                                    load: {
                                        if (useCache) {
                                            body = null;
                                            try {
                                                try {
                                                    if (false) {
                                                        throw (HttpException) null;
                                                    }
                                                    body = ByteCache.read(cacheKey);
                                                } catch (HttpException cacheError) {
                                                    error = cacheError;
                                                    break load;
                                                }
                                            } catch (Throwable thrown) {
                                                failure = thrown;
                                                ByteUtils.clearBytes(body);
                                                throw failure;
                                            }
                                        } else {
                                            body = null;
                                        }
                                        int hasBody = body == null ? 0 : 1;
                                        try {
                                            EncryptedCardPayload payload;
                                            String plainType;
                                            try {
                                                if (hasBody == 0) {
                                                    HttpResponse response = execute();
                                                    body = response.getData();
                                                    if (response.getCode() >= 200 && response.getCode() < 300 && body != null) {
                                                        ByteCache.put(cacheKey, body);
                                                    }
                                                }
                                                payload = ErrorReportBase.parseResponse(new String(body, StandardCharsets.UTF_8), EncryptedCardPayload.class);
                                                int length = 6 - TextUtils.indexOf("", "", 0, 0);
                                                float pointLength = PointF.length(0.0F, 0.0F);
                                                int offset = 74 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                                int rotation = (currentThreadTimeMillis < -1L ? -1
                                                        : currentThreadTimeMillis == -1L ? 0 : 1) + 3;
                                                Object[] out;
                                                Object[] result = out = new Object[1];
                                                decodeRotated(length, offset, "", rotation, true, out);
                                                plainType = ((String) result[0]).intern();
                                            } catch (HttpException requestError) {
                                                error = requestError;
                                                break load;
                                            }
                                            try {
                                                if (false) {
                                                    throw (HttpException) null;
                                                }
                                                // Card details are decrypted unless the token body names the plain type.
                                                byte[] cardData = (plainType.equalsIgnoreCase(tokens.getBody()) ? 0 : decryptFlag) != 0
                                                        ? PayloadDecryptor.decrypt(Base64.decode(payload.encryptedCardDetails, 0))
                                                        .getBytes(StandardCharsets.UTF_8)
                                                        : payload.encryptedCardDetails.getBytes(StandardCharsets.UTF_8);
                                                callback.onSuccess(new AuthRequest(cardData, payload.publicKeyIdentifier, CardTypes.Scheme.fromValue(payload.scheme),
                                                        payload.last4, payload.userDetails, payload.cardType));
                                            } catch (HttpException deliverError) {
                                                error = deliverError;
                                                break deliver;
                                            }
                                        } catch (Throwable thrown) {
                                            failure = thrown;
                                            ByteUtils.clearBytes(body);
                                            throw failure;
                                        }
                                        ByteUtils.clearBytes(body);
                                        return;
                                    }
                                }
                                try {
                                    callback.onError(error);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    ByteUtils.clearBytes(body);
                                    throw failure;
                                }
                                ByteUtils.clearBytes(body);
                                return;
                            }
                        case 22:
                            throw new ErrorResult(ErrorResult.Code.ACCESS_DENIED);
                        case 23:
                            throw new ErrorResult(ErrorResult.Code.ENVIRONMENT_UNSAFE);
                        default:
                            throw new ErrorResult(ErrorResult.Code.UNEXPECTED_STATE);
                    }
                }
                throw new ErrorResult(ErrorResult.Code.NOT_CONFIGURED);
            }
            throw new ErrorResult(ErrorResult.Code.NOT_INITIALIZED);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public NativeBridge(@NonNull String path, @NonNull Tokens tokens) {
        super(path, tokens);
    }

    static void setup() {
        int step = flowStep + 1;
        flowIndex = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            keyBytes = new byte[]{};
            keyMode = 0;
            return;
        }
        keyBytes = new byte[]{};
        keyMode = 1;
    }

    // Builds a string byte by byte, stepping through the key table from the seeded values.
    private static void decodeBytes(byte lengthSeed, short indexSeed, byte valueSeed, Object[] out) {
        int counter = NativeBridge.flowStep;
        int step = counter + 1;
        flowIndex = step % 128;
        int index;
        byte[] keys;
        int value;
        byte[] bytes;
        int last;
        int position;
        seeded: {
            if ((step % 2 != 0 ? 1 : 0) != 0) {
                index = 3 - indexSeed * 2;
                keys = NativeBridge.keyBytes;
                value = valueSeed * 3 + 106;
                int size = lengthSeed * 4 + 26;
                bytes = new byte[size];
                last = size - 1;
                if ((keys != null ? 37 : 42) != 42) {
                    position = 0;
                    break seeded;
                }
            } else {
                index = 2 % indexSeed * 4;
                keys = NativeBridge.keyBytes;
                value = 3 % valueSeed + 55;
                int size = lengthSeed + 2 + 43;
                bytes = new byte[size];
                last = size + 24;
                if ((keys != null ? 94 : 71) == 94) {
                    position = 0;
                    break seeded;
                }
            }
            counter += 61;
            flowIndex = counter % 128;
            int parity = counter % 2;
            position = 0;
            value = value + -index - 3;
        }
        while (true) {
            bytes[position] = (byte) value;
            index++;
            if (position == last) {
                break;
            }
            position++;
            value = value + -keys[index] - 3;
        }
        out[0] = new String(bytes, 0);
    }

    static void initCharTable() {
        charShift = 0;
        charTable = new char[]{};
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final class EncryptedCardPayload implements Validatable {
        public static char[] table;
        public static char tableWidth;
        private static int flowIndex = 1;
        private static final String LABEL_LEN_8;
        private static final String LABEL_LEN_11;
        private static final String LABEL_LEN_5;
        private static final String LABEL_LEN_6;
        private static final String LABEL_LEN_19;
        private static final String LABEL_LEN_20;
        private static int flowStep;
        @JsonField(DigitalizedCardAdditionalPaymentData = "encryptedCardDetails")
        String encryptedCardDetails;
        @JsonField(DigitalizedCardAdditionalPaymentData = "publicKeyIdentifier")
        String publicKeyIdentifier;
        @JsonField(DigitalizedCardAdditionalPaymentData = "scheme")
        String scheme;
        @JsonField(DigitalizedCardAdditionalPaymentData = "last4")
        String last4;
        @JsonField(DigitalizedCardAdditionalPaymentData = "userDetails")
        CardholderDetails userDetails;
        @JsonField(DigitalizedCardAdditionalPaymentData = "cardType")
        String cardType;

        static {
            initTable();
            int length8 = Drawable.resolveOpacity(0, 0) + 8;
            float maxVolume = AudioTrack.getMaxVolume();
            byte delta8 = (byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 39);
            Object[] out8 = new Object[1];
            decode(length8, delta8, "", out8);
            LABEL_LEN_8 = ((String) out8[0]).intern();
            int length11 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 11;
            float pointLength11 = PointF.length(0.0F, 0.0F);
            byte delta11 = (byte) (50 - (pointLength11 > 0.0F ? 1 : pointLength11 == 0.0F ? 0 : -1));
            Object[] out11 = new Object[1];
            decode(length11, delta11, "", out11);
            LABEL_LEN_11 = ((String) out11[0]).intern();
            int length5 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 5;
            float pointLength5 = PointF.length(0.0F, 0.0F);
            byte delta5 = (byte) ((pointLength5 > 0.0F ? 1 : pointLength5 == 0.0F ? 0 : -1) + 122);
            Object[] out5 = new Object[1];
            decode(length5, delta5, "", out5);
            LABEL_LEN_5 = ((String) out5[0]).intern();
            int length6 = 6 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            byte delta6 = (byte) (102 - View.MeasureSpec.makeMeasureSpec(0, 0));
            Object[] out6 = new Object[1];
            decode(length6, delta6, "", out6);
            LABEL_LEN_6 = ((String) out6[0]).intern();
            int length19 = (android.os.Process.myPid() >> 22) + 19;
            byte delta19 = (byte) (35 - (ViewConfiguration.getJumpTapTimeout() >> 16));
            Object[] out19 = new Object[1];
            decode(length19, delta19, "",
                    out19);
            LABEL_LEN_19 = ((String) out19[0]).intern();
            int length20 = 20 - TextUtils.getCapsMode("", 0, 0);
            byte delta20 = (byte) (122 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
            Object[] out20 = new Object[1];
            decode(length20, delta20,
                    "",
                    out20);
            LABEL_LEN_20 = ((String) out20[0]).intern();
            int step = flowIndex + 81;
            flowStep = step % 128;
            int parity = step % 2;
        }

        // Pairwise table substitution over a square char table, followed by an XOR mask.
        private static void decode(int length, byte delta, String source, Object[] out) {
            char[] chars = (char[]) (source != null ? source.toCharArray() : source);
            String decoded;
            synchronized (MultiStateHolder.lock) {
                char[] table = EncryptedCardPayload.table;
                char width = tableWidth;
                char[] buffer = new char[length];
                int pairLength;
                if (length % 2 != 0) {
                    pairLength = length - 1;
                    buffer[pairLength] = (char) (chars[pairLength] - delta);
                } else {
                    pairLength = length;
                }
                if (pairLength > 1) {
                    MultiStateHolder.index = 0;
                    while (true) {
                        int index = MultiStateHolder.index;
                        if (index >= pairLength) {
                            break;
                        }
                        MultiStateHolder.first = chars[index];
                        MultiStateHolder.second = chars[MultiStateHolder.index + 1];
                        if (MultiStateHolder.first == MultiStateHolder.second) {
                            buffer[MultiStateHolder.index] = (char) (MultiStateHolder.first - delta);
                            buffer[MultiStateHolder.index + 1] = (char) (MultiStateHolder.second - delta);
                        } else {
                            MultiStateHolder.firstRow = MultiStateHolder.first / width;
                            MultiStateHolder.firstColumn = MultiStateHolder.first % width;
                            MultiStateHolder.secondRow = MultiStateHolder.second / width;
                            MultiStateHolder.secondColumn = MultiStateHolder.second % width;
                            if (MultiStateHolder.firstColumn == MultiStateHolder.secondColumn) {
                                MultiStateHolder.firstRow = (MultiStateHolder.firstRow + width - 1) % width;
                                MultiStateHolder.secondRow = (MultiStateHolder.secondRow + width - 1) % width;
                                int firstCell = MultiStateHolder.firstRow * width + MultiStateHolder.firstColumn;
                                int secondCell = MultiStateHolder.secondRow * width + MultiStateHolder.secondColumn;
                                int position = MultiStateHolder.index;
                                buffer[position] = table[firstCell];
                                buffer[position + 1] = table[secondCell];
                            } else if (MultiStateHolder.firstRow == MultiStateHolder.secondRow) {
                                MultiStateHolder.firstColumn = (MultiStateHolder.firstColumn + width - 1) % width;
                                MultiStateHolder.secondColumn = (MultiStateHolder.secondColumn + width - 1) % width;
                                int firstCell = MultiStateHolder.firstRow * width + MultiStateHolder.firstColumn;
                                int secondCell = MultiStateHolder.secondRow * width + MultiStateHolder.secondColumn;
                                int position = MultiStateHolder.index;
                                buffer[position] = table[firstCell];
                                buffer[position + 1] = table[secondCell];
                            } else {
                                int firstCell = MultiStateHolder.firstRow * width + MultiStateHolder.secondColumn;
                                int secondCell = MultiStateHolder.secondRow * width + MultiStateHolder.firstColumn;
                                int position = MultiStateHolder.index;
                                buffer[position] = table[firstCell];
                                buffer[position + 1] = table[secondCell];
                            }
                        }
                        MultiStateHolder.index += 2;
                    }
                }
                for (int position = 0; position < length; position++) {
                    buffer[position] ^= 0x359a;
                }
                decoded = new String(buffer);
            }
            out[0] = decoded;
        }

        @Override
        public final boolean isValid() {
            if ((!TextUtils.isEmpty(encryptedCardDetails) ? 60 : 82) == 60) {
                int step = flowStep + 83;
                flowIndex = step % 128;
                int parity = step % 2;
                boolean empty = TextUtils.isEmpty(publicKeyIdentifier);
                int marker = 41;
                if ((!empty ? 41 : 20) == 41 && !TextUtils.isEmpty(this.scheme)) {
                    int checkStep = flowStep + 41;
                    flowIndex = checkStep % 128;
                    if (checkStep % 2 == 0 ? (!TextUtils.isEmpty(last4) ? 49 : marker) == 49 : (!TextUtils.isEmpty(last4) ? 21 : 6) == 21) {
                        return true;
                    }
                }
            }
            int step = flowStep + 49;
            flowIndex = step % 128;
            int parity = step % 2;
            return false;
        }

        static void initTable() {
            table = new char[]{};
            tableWidth = '\u0005';
        }
    }
}
