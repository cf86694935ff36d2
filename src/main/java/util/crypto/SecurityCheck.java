package util.crypto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import shared.SharedState;

import app.config2.MainThread;

import app.state.StatusResolver;

import com.welrotec.mfs.fenlafen.exception.c_2;

import util.auth.session.ByteCodec;

import util.bytes.ByteUtils;

import util.crypto.jna.CipherProvider;

import util.crypto.jna.Provider2;

import util.h.xy.annotation.MethodMarker;

import util.h.xy.loader.LoadException;
import util.h.xy.loader.RequestSpec;
import util.h.xy.loader.ResourceLoader;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Random;

public final class SecurityCheck {

    private static final String className = SecurityCheck.class.getName();
    private static char[] charTable;
    private static int state = 1;
    private static int index;
    public static byte[] payload = null;
    public static int MARK = 0;

    static {
        initCharTable();
        initPayload();
        state = index + 31;
        state %= 128;
    }

    static void initPayload() {
        int n = index;
        state = n + 113;
        state %= 128;

        payload = new byte[] {};
        MARK = 86;

        state = n + 51;
        state %= 128;
    }

    static void initCharTable() {
        charTable = new char[] {
        };
    }

    // Rebuilds a string from the payload table: each byte is the previous one minus the next table entry, minus 3.
    private static String decodeLookup(byte seed, int offset, short length) {
        int step = index + 1;
        state = step % 128;

        int value = 106 - seed;
        int m2 = 46 - offset;
        byte[] str = payload;
        int size = 26 - length;
        byte[] out = new byte[size];
        int p;

        if (str != null) {
            p = 0;
        } else {
            index = state + 89;
            index %= 128;
            p = 0;
            value = size + -value - 3;
        }

        while (true) {
            out[p] = (byte) value;
            if (++p == size) {
                return new String(out, 0);
            }
            m2++;
            value = value + -str[m2] - 3;
        }
    }

    private SecurityCheck() {}

    private static String decodeText(boolean flag, int[] numbers, String s2) {
        int len;
        String s;
        byte[] arr = s2 != null ? s2.getBytes(StandardCharsets.ISO_8859_1) : null;
        synchronized (SharedState.lock) {
            len = numbers[0];
            int n = numbers[1];
            int n2 = numbers[2];
            int n3 = numbers[3];

            char[] arr2 = new char[n];
            System.arraycopy(charTable, len, arr2, 0, n);
            char[] arr3 = arr2;
            if (arr != null) {
                char[] arr4 = new char[n];
                int k;
                char c = '\u0000';
                for (k = 0; (k = (SharedState.position = k)) < n; ++k) {
                    if (arr[k] == 1) {
                        arr4[k] = (char)((arr3[k] << 1) + 1 - c);
                        c = arr4[k];
                        continue;
                    }
                    arr4[k] = (char)((arr3[k] << 1) - c);
                    c = arr4[k];
                }
                arr3 = arr4;
            }
            if (n3 > 0) {
                char[] arr5 = new char[n];
                System.arraycopy(arr3, 0, arr5, 0, n);
                System.arraycopy(arr5, 0, arr3, n - n3, n3);
                System.arraycopy(arr5, n3, arr3, 0, n - n3);
            }
            if (flag) {
                char[] arr6 = new char[n];
                int k;
                for (k = 0; (k = (SharedState.position = k)) < n; ++k) {
                    arr6[k] = arr3[n - k - 1];
                }
                arr3 = arr6;
            }
            if (n2 > 0) {
                for (int k = 0; (k = (SharedState.position = k)) < n; ++k) {
                    arr3[k] = (char)(arr3[k] - numbers[2]);
                }
            }
            s = new String(arr3);
        }
        return s;
    }

    private static Context getContext() {
        int step = state + 21;
        index = step % 128;

        Context context = MainThread.getInstance().getContext();

        int next = state + 63;
        index = next % 128;
        return context;
    }

    private static boolean isNetworkConnected() {
        int step = state + 61;
        index = step % 128;

        NetworkInfo networkInfo = ((ConnectivityManager) getContext().getSystemService(
                decodeText(true, new int[]{}, "").intern()))
                .getActiveNetworkInfo();

        boolean isNetworkConnected = true;

        if (networkInfo != null && networkInfo.isConnected()) {
            int next = state + 55;
            index = next % 128;
        } else {
            isNetworkConnected = false;
        }

        return isNetworkConnected;
    }

    @MethodMarker
    private static boolean checkDebugger() {
        int step = index + 89;
        state = step % 128;
        boolean check = false;

        int next = state + 111;
        index = next % 128;
        return check;
    }

    @MethodMarker
    private static boolean hasSecureFlag() {
        try {
            int step = index + 111;
            state = step % 128;
            int next = state + 61;
            index = next % 128;

            boolean has;
            int outcome;
            try {
                byte[] table = payload;
                byte marker = table[40];
                has = true;
                Class<?> target = Class.forName(decodeLookup((byte) (marker - 1), (byte) table[7], (byte) table[40]));
                byte negated = (byte) -table[11];
                outcome = !((Boolean) target.getMethod(decodeLookup(negated, (byte) (negated | 0x2a), (byte) table[44]))
                        .invoke(null)).booleanValue() ? 41 : 83;
            } catch (Throwable cause) {
                Throwable origin = cause.getCause();
                if (origin != null) {
                    throw origin;
                }
                throw cause;
            }

            if (outcome != 83) {
                int after = state + 113;
                index = after % 128;
                has = false;
            }
            return has;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @MethodMarker
    public static byte computeCode() throws c_2 {
        try {
            byte flags;
            Random osr;
            byte[] determined_bytes, random_bytes, reference_bytes, encrypted_bytes, indices;
            int first, second, third;

            if (hasSecureFlag()) {
                int step = state + 93;
                index = step % 128;

                if (step % 2 != 0) {
                    flags = ByteUtils.setFlag((byte) 0, 45);
                } else {
                    flags = ByteUtils.setFlag((byte) 0, 7);
                }
            } else {
                flags = 0;
            }

            reference_bytes = ByteCodec.decode(Provider2.keyMaterial);

            random_bytes = new byte[131];

            int seedStep = index + 69;
            state = seedStep % 128;

            try {
                byte[] table = payload;
                osr = (SecureRandom) Class.forName(decodeLookup((byte) table[7], (byte) -table[57], (byte) table[7]))
                        .getDeclaredConstructor().newInstance();
            } catch (Throwable cause) {
                Throwable origin = cause.getCause();
                if (origin != null) {
                    throw origin;
                }
                throw cause;
            }

            osr.nextBytes(random_bytes);
            determined_bytes = new byte[128];
            indices = new byte[3];

            encrypted_bytes = CipherProvider.instance.Q(random_bytes);

            if (StatusResolver.getInstance().resolveStatus(encrypted_bytes[0]) == -91) {
                byte[] tmp_key = new byte[131];

                for (int k = 0; k < 131; k++) {
                    tmp_key[k] = encrypted_bytes[k + 1];
                }

                for (int k = 0; k < 131; k++) {
                    tmp_key[k] = (byte) (tmp_key[k] ^ reference_bytes[k]);
                    tmp_key[k] = (byte) (tmp_key[k] ^ random_bytes[k]);
                }

                for (int k = 0; k < 128; k++) {
                    determined_bytes[k] = tmp_key[k];
                }

                for (int k = 0; k < 3; k++) {
                    indices[k] = tmp_key[k + 128];
                }
            } else {
                flags = ByteUtils.setFlag(flags, 6);
            }

            int mark = index + 35;
            int current = mark % 128;
            state = current;

            check: {
                if (indices[0] == 0 && indices[1] == 0) {
                    int zeroStep = current + 63;
                    index = zeroStep % 128;

                    if (zeroStep % 2 != 0 ? indices[5] == 0 : indices[2] == 0) {
                        break check;
                    }
                }

                current += 75;
                int reduced = current % 128;
                index = reduced;
                int parity = reduced + 1;
                state = parity % 128;

                if ((parity % 2 == 0 ? indices[1] >= 0 : indices[0] >= 0) && indices[1] >= 0 && indices[2] >= 0
                        && indices[0] != indices[1] && indices[1] != indices[2] && indices[0] != indices[2]) {
                    first = determined_bytes[indices[0]];
                    second = determined_bytes[indices[1]];
                    third = determined_bytes[indices[2]];

                    if (first < second) {
                        reduced += 53;
                        int level = reduced % 128;
                        state = level;

                        if (reduced % 2 == 0) {
                            try {
                                throw null;
                            } catch (Throwable localThrowable) {
                                throw localThrowable;
                            }
                        }

                        if (first >= 0 && first <= 100 && second >= 0 && second <= 100 && third >= 0) {
                            level += 117;
                            int depth = level % 128;
                            index = depth;

                            if (third <= 100) {
                                depth += 35;
                                int inner = depth % 128;
                                state = inner;

                                if (third < first) {
                                    inner += 51;
                                    index = inner % 128;

                                    if (inner % 2 != 0) {
                                        flags = ByteUtils.setFlag(flags, 1);
                                    } else {
                                        flags = ByteUtils.setFlag(flags, 6);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if ((checkDebugger() ? 116 : 69) == 116) {
                flags = ByteUtils.setFlag(flags, 5);
            }

            if (!isNetworkConnected()) {
                flags = ByteUtils.setFlag(flags, 3);
            }

            return isEnabled() ? ByteUtils.setFlag(flags, 2) : flags;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @MethodMarker
    public static boolean isEnabled() {
        ResourceLoader resourceLoader = new ResourceLoader();

        boolean res = false;
        int timeout;
        int i;

        try {
            timeout = ((RequestSpec) resourceLoader.loadSimple(getContext(), 1048704)).timeout;
            i = timeout == 128 ? 7 : 10;
        } catch (LoadException t) {
            t.getDetail();
            return res;
        }

        if (i != 7) {
            if (timeout == 64) {
                res = true;
            }
        } else {
            int current = index;
            state = current + 9;
            state %= 128;
            state = current + 51;
            state %= 128;
        }

        state = index + 37;
        state %= 128;

        return res;
    }

    @MethodMarker
    public static String buildIdentifier() throws c_2 {
        try {
            byte flags;
            Random osr;
            byte[] determined_bytes, random_bytes, reference_bytes, encrypted_bytes, indices;
            int first, second, third;

            int start = state + 123;
            index = start % 128;

            reference_bytes = ByteCodec.decode(Provider2.keyMaterial);

            random_bytes = new byte[131];

            int seedStep = index + 107;
            state = seedStep % 128;

            try {
                byte[] table = payload;
                osr = (SecureRandom) Class.forName(decodeLookup((byte) table[7], (byte) -table[57], (byte) table[7]))
                        .getDeclaredConstructor().newInstance();
            } catch (Throwable cause) {
                Throwable origin = cause.getCause();
                if (origin != null) {
                    throw origin;
                }
                throw cause;
            }

            osr.nextBytes(random_bytes);

            determined_bytes = new byte[128];
            indices = new byte[3];

            encrypted_bytes = CipherProvider.instance.Q(random_bytes);

            if (StatusResolver.getInstance().resolveStatus(encrypted_bytes[0]) == -91) {

                byte[] tmp_key = new byte[131];

                for (int k = 0; k < 131; k++) {
                    tmp_key[k] = encrypted_bytes[k + 1];
                }

                for (int k = 0; k < 131; k++) {
                    tmp_key[k] = (byte) (tmp_key[k] ^ reference_bytes[k]);
                    tmp_key[k] = (byte) (tmp_key[k] ^ random_bytes[k]);
                }

                for (int k = 0; k < 128; k++) {
                    determined_bytes[k] = tmp_key[k];
                }

                for (int k = 0; k < 3; k++) {
                    indices[k] = tmp_key[k + 128];
                }

                flags = 0;
            } else {
                flags = 1;
            }

            check: {
                if (indices[0] == 0 && indices[1] == 0) {
                    int zeroStep = state + 39;
                    index = zeroStep % 128;

                    if (indices[2] == 0) {
                        break check;
                    }
                }

                if (indices[0] >= 0 && indices[1] >= 0) {
                    int parity = state + 75;
                    int current = parity % 128;
                    index = current;

                    if ((parity % 2 != 0 ? indices[5] >= 0 : indices[2] >= 0) && indices[0] != indices[1]
                            && indices[1] != indices[2] && indices[0] != indices[2]) {
                        first = determined_bytes[indices[0]];
                        second = determined_bytes[indices[1]];
                        third = determined_bytes[indices[2]];

                        if (first < second && first >= 0) {
                            int level = current + 59;
                            state = level % 128;

                            if ((level % 2 != 0 ? first <= 100 : first <= 92)
                                    && second >= 0 && second <= 100 && third >= 0) {
                                current += 103;
                                state = current % 128;

                                if (third <= 100 && third < first) {
                                    flags |= 1;
                                }
                            }
                        }
                    }
                }
            }

            if (CipherProvider.instance.a0(new byte[]{0})[0] == 1) {
                flags |= 2;
            }

            byte secureFlag;
            if ((hasSecureFlag() ? 94 : 108) != 94) {
                secureFlag = 0;
            } else {
                secureFlag = 2;
            }

            return ByteCodec.encode(new byte[]{});
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
