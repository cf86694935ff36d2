package util.bytes2;

import modes.CipherWrapper;
import util.crypto.ciphers.BufferedBlockCipher;
import util.crypto.ciphers.CipherDataException;
import util.crypto.engines.BlockEngine;
import util.crypto5.InputBuffer;
import util.crypto5.KeyParams;

public final class KeyCipher {
    private static char[] charTable = {  };
    private static char dim = '\u0005';
    private static KeyCipher instance = null;
    private static int turn;
    private static int p = 1;

    private static String unscramble(byte key, String data, int len) {
        char[] ks = data.toCharArray();
        char[] tbl = charTable;
        char d = dim;
        char[] out = new char[len];

        if (len % 2 != 0) {
            int next = turn + 81;
            p = next % 128;
            int parity = next % 2;
            out[--len] = (char)(ks[len] - key);
        }

        if (len > 1) {
            for (int i = 0; i < len; i += 2) {
                int next = p + 59;
                int turnNow = next % 128;
                turn = turnNow;
                char c1;
                char c2;

                if (next % 2 != 0) {
                    c1 = ks[i];
                    c2 = ks[i >>> 1];
                    if (c1 == c2) {
                        out[i] = (char)(c1 - key);
                        out[i + 1] = (char)(c2 - key);
                        continue;
                    }
                } else {
                    c1 = ks[i];
                    c2 = ks[i + 1];
                    if (c1 == c2) {
                        out[i] = (char)(c1 - key);
                        out[i + 1] = (char)(c2 - key);
                        continue;
                    }
                }

                int r1 = c1 / d;
                int r2 = c1 % d;
                int r3 = c2 / d;
                int r4 = c2 % d;

                if (r2 == r4) {
                    turnNow += 89;
                    p = turnNow % 128;
                    int parity = turnNow % 2;
                    r1 = (r1 + d - 1) % d;
                    r3 = (r3 + d - 1) % d;
                    out[i] = tbl[r1 * d + r2];
                    out[i + 1] = tbl[r3 * d + r4];
                } else if (r1 == r3) {
                    r2 = (r2 + d - 1) % d;
                    r4 = (r4 + d - 1) % d;
                    out[i] = tbl[r1 * d + r2];
                    out[i + 1] = tbl[r3 * d + r4];
                } else {
                    out[i] = tbl[r1 * d + r4];
                    out[i + 1] = tbl[r3 * d + r2];
                }
            }
        }

        String result = new String(out);
        int next = turn + 83;
        p = next % 128;
        int parity = next % 2;
        return result;
    }

    public static synchronized KeyCipher getInstance() {
        int sum = turn + 78;
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        p = next % 128;
        if ((next % 2 == 0 ? 88 : 64) != 88) {
            if (instance == null) {
                instance = new KeyCipher();
                int cur = turn;
                int low = cur & 0xd;
                int high = -(-(cur ^ 0xd | low));
                int mixed = (low ^ high) + ((high & low) << 1);
                p = mixed % 128;
                int parity = mixed % 2;
            }
            KeyCipher result = instance;
            int cur = turn;
            int mixed = ((cur | 0x2f) << 1) - (cur ^ 0x2f);
            p = mixed % 128;
            if ((mixed % 2 == 0 ? 1 : 0) != 1) {
                return result;
            }
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static byte[] process(byte[] key, byte[] data, byte[] iv, boolean forward)
            throws CodecException {
        int cur = p;
        int flip = cur & ~0x4d | ~cur & 0x4d;
        int carry = -(-((cur & 0x4d) << 1));
        int sum = (flip ^ carry) + ((flip & carry) << 1);
        turn = sum % 128;
        int parity = sum % 2;
        int zero = 0;
        if ((key != null ? 0 : 1) != 1) {
            int raised = ((cur | 0x45) << 1) - (cur ^ 0x45);
            int turnNow = raised % 128;
            turn = turnNow;
            if ((raised % 2 != 0 ? 1 : 0) == 1) {
                int length = key.length;
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if ((key.length != 0 ? 30 : 99) == 30 && (data != null ? 68 : 40) == 68) {
                int low = turnNow & 0x3f;
                int merged = turnNow ^ 0x3f | low;
                int mixed = (low & merged) + (merged | low);
                int pNow = mixed % 128;
                p = pNow;
                if ((mixed % 2 == 0 ? 83 : 44) != 44) {
                    int length = data.length;
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                if (data.length != 0) {
                    if ((key.length != 16 ? 85 : 10) != 10) {
                        int bits = pNow & 0x59;
                        int next = ((pNow ^ 0x59 | bits) << 1) - ~-((pNow | 0x59) & ~bits) - 1;
                        int turnNext = next % 128;
                        turn = turnNext;
                        int nextParity = next % 2;
                        if ((key.length == 24 ? 1 : zero) != 1) {
                            int lowBits = turnNext & 0x51;
                            int check = lowBits - ~(turnNext ^ 0x51 | lowBits) - 1;
                            p = check % 128;
                            if ((check % 2 == 0 ? 17 : 75) != 17 ? key.length != 32 : key.length != 101) {
                                throw new IllegalArgumentException(unscramble((byte) 64,
                                        "",
                                        23).intern());
                            }
                        }
                    }
                    if (iv == null) {
                        throw new IllegalArgumentException(unscramble((byte) 3, "", 10)
                                .intern());
                    }
                    if (iv.length != 16) {
                        throw new IllegalArgumentException(unscramble((byte) 102,
                                "",
                                22).intern());
                    }
                    byte[] result;
                    try {
                        BufferedBlockCipher cipher = new BufferedBlockCipher(new CipherWrapper(new BlockEngine()));
                        cipher.init(forward, new KeyParams(new InputBuffer(key), iv));
                        result = new byte[cipher.getOutputSize(data.length)];
                        cipher.doFinal(result, cipher.processBytes(data, 0, data.length, result, 0));
                    } catch (CipherDataException ex) {
                        throw new CodecException(unscramble((byte) 72,
                                "",
                                19).intern(), ex);
                    }
                    int pEnd = p;
                    int first = (pEnd & 0x38) + (pEnd | 0x38);
                    int firstStep = (first & ~0) + (first | 0xffffffff);
                    turn = firstStep % 128;
                    int firstParity = firstStep % 2;
                    int second = (pEnd & 0x30) + (pEnd | 0x30) - 1;
                    turn = second % 128;
                    int secondParity = second % 2;
                    int third = pEnd & 0x77;
                    int thirdStep = third + (pEnd ^ 0x77 | third);
                    turn = thirdStep % 128;
                    int thirdParity = thirdStep % 2;
                    return result;
                }
            }
        }
        throw new IllegalArgumentException(unscramble((byte) 23,
                "",
                40).intern());
    }

    private KeyCipher() {
    }

    public final byte[] decrypt(byte[] key, byte[] data, byte[] iv) throws CodecException {
        int next = turn + 11;
        p = next % 128;
        int parity = next % 2;
        byte[] result = process(key, data, iv, false);
        int sum = p + 65 - 1;
        int end = ((sum | 0xffffffff) << 1) - ~sum;
        turn = end % 128;
        int endParity = end % 2;
        return result;
    }

    public final int getBlockSize() {
        int next = turn + 13;
        p = next % 128;
        if ((next % 2 == 0 ? 35 : 86) != 86) {
            return 50;
        }
        return 16;
    }

    public final byte[] encrypt(byte[] key, byte[] data, byte[] iv) throws CodecException {
        int next = p + 28 - 1;
        turn = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            return process(key, data, iv, true);
        }
        return process(key, data, iv, true);
    }
}
