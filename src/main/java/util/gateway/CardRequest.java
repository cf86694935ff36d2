package util.gateway;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import crypto2.MultiStateHolder;

public class CardRequest {
    // Opaque counters mixed on every call.
    private static int nextIndex = 1;
    private static int lastIndex;
    private String name, type, payload;

    private CardRequest() {
    }

    private static void assignType(CardRequest request, String type) {
        int d = lastIndex;
        int masked = d & 0x67;
        int mixed = -(-(d ^ 0x67 | masked));
        int index = ((masked | mixed) << 1) - (mixed ^ masked);
        int next = nextIndex = index % 128;
        request.type = type;
        int last = next + 27 - 1 + 0 - 1;
        lastIndex = last % 128;
    }

    private static void assignName(CardRequest request, String name) {
        int d = lastIndex;
        int mixed = d & ~0x25 | ~d & 0x25;
        int carry = (d & 0x25) << 1;
        int index = ((mixed | carry) << 1) - (carry ^ mixed);
        int next = nextIndex = index % 128;
        request.name = name;
        int last = next + 91;
        lastIndex = last % 128;
        if (last % 2 == 0) {
            return;
        }
        throw null;
    }

    private static void assignPayload(CardRequest request, String payload) {
        int e = nextIndex;
        int shifted = (e ^ 0x37 | e & 0x37) << 1;
        int negated = -(e & ~0x37 | ~e & 0x37);
        int index = (shifted ^ negated) + ((shifted & negated) << 1);
        lastIndex = index % 128;
        boolean even = index % 2 == 0;
        request.payload = payload;
        if (even) {
            e += 61;
            lastIndex = e % 128;
            return;
        }
        throw null;
    }

    @Nullable
    public final String getType() {
        int t = lastIndex;
        int mix = (t & 0x25) + (t | 0x25);
        int next = mix % 128;
        nextIndex = next;
        if (mix % 2 == 0) {

        }

        String type = this.type;

        int both = next & 0x2D;
        int x = (next | 0x2D) & ~both;
        int w = -(-(both << 1));
        int y = ((x | w) << 1) - (x ^ w);
        lastIndex = y % 128;
        if (y % 2 != 0) {

        }

        return type;
    }

    @NonNull
    public final String getName() {
        int p = lastIndex;
        int r = ((p | 0x1A) << 1) - (p ^ 0x1A);
        int q = (r & ~0) + (r | 0xffffffff);
        int next = q % 128;
        nextIndex = next;
        if (q % 2 != 0) {

        }

        String name = this.name;

        int a = next & ~0x19 | ~next & 0x19;
        int carry = (next & 0x19) << 1;
        int b = (a & carry) + (carry | a);
        lastIndex = b % 128;
        if (b % 2 == 0) {

        }

        return name;
    }

    @NonNull
    public final String getPayload() {
        int s = nextIndex + 112 - 1;
        int t = lastIndex = s % 128;
        if (s % 2 == 0) {

        }

        String payload = this.payload;

        int y = t + 91;
        nextIndex = y % 128;
        if (y % 2 != 0) {

        }

        return payload;
    }

    public static final class Builder {
        private static int nextIndex = 1;
        private static int lastIndex;
        public static char[] cArray = {};
        public static char cSheet = '\u0005';
        private final String name;
        private String type, payload;

        public Builder(@NonNull String name) {
            if (name == null || name.isEmpty()) {

                int y = 19 - View.resolveSizeAndState(0, 0, 0);
                byte m = (byte) (-16777096 - Color.rgb(0, 0, 0));
                Object msg = new Object[]{""};
                decodeString(y, m, "",
                        (Object[]) msg);
                msg = ((String) ((Object[]) msg)[0]).intern();
                throw new IllegalArgumentException((String) msg);
            }
            this.name = name;

        }

        // Decodes an obfuscated string into output[0] using the shared alphabet table.
        private static void decodeString(int length, byte mod, String input, Object[] output) {
            char[] chars = input.toCharArray();
            String intermediate;
            synchronized (MultiStateHolder.lockObject) {
                char[] alphabet = cArray;
                char base = cSheet;
                char[] result = new char[length];
                if (length % 2 != 0) {
                    result[length - 1] = (char) (chars[length - 1] - mod);
                    length--;
                }
                if (length > 1) {
                    MultiStateHolder.index = 0;
                    while (MultiStateHolder.index < length) {
                        MultiStateHolder.col1 = chars[MultiStateHolder.index];
                        MultiStateHolder.col2 = chars[MultiStateHolder.index + 1];
                        if (MultiStateHolder.col1 == MultiStateHolder.col2) {
                            result[MultiStateHolder.index] = (char) (MultiStateHolder.col1 - mod);
                            result[MultiStateHolder.index + 1] = (char) (MultiStateHolder.col2 - mod);
                        } else {
                            MultiStateHolder.row1 = MultiStateHolder.col1 / base;
                            MultiStateHolder.row1Alt = MultiStateHolder.col1 % base;
                            MultiStateHolder.row2 = MultiStateHolder.col2 / base;
                            MultiStateHolder.row2Alt = MultiStateHolder.col2 % base;
                            if (MultiStateHolder.row1Alt == MultiStateHolder.row2Alt) {
                                MultiStateHolder.row1 = (MultiStateHolder.row1 + base - 1) % base;
                                MultiStateHolder.row2 = (MultiStateHolder.row2 + base - 1) % base;
                                int p = MultiStateHolder.row1 * base + MultiStateHolder.row1Alt;
                                int q = MultiStateHolder.row2 * base + MultiStateHolder.row2Alt;
                                result[MultiStateHolder.index] = alphabet[p];
                                result[MultiStateHolder.index + 1] = alphabet[q];
                            } else {
                                if (MultiStateHolder.row1 == MultiStateHolder.row2) {
                                    MultiStateHolder.row1Alt = (MultiStateHolder.row1Alt + base - 1) % base;
                                    MultiStateHolder.row2Alt = (MultiStateHolder.row2Alt + base - 1) % base;
                                    int p = MultiStateHolder.row1 * base + MultiStateHolder.row1Alt;
                                    int q = MultiStateHolder.row2 * base + MultiStateHolder.row2Alt;
                                    result[MultiStateHolder.index] = alphabet[p];
                                    result[MultiStateHolder.index + 1] = alphabet[q];
                                } else {
                                    int p = MultiStateHolder.row1 * base + MultiStateHolder.row2Alt;
                                    int q = MultiStateHolder.row2 * base + MultiStateHolder.row1Alt;
                                    result[MultiStateHolder.index] = alphabet[p];
                                    result[MultiStateHolder.index + 1] = alphabet[q];
                                }
                            }
                        }
                        MultiStateHolder.index += 2;
                    }
                }
                for (int i = 0; i < result.length; i++) {
                    result[i] ^= 0x359A;
                }
                intermediate = new String(result);
            }
            output[0] = intermediate;
        }

        @NonNull
        public final Builder setPayload(@NonNull String payload) {
            int x = lastIndex;
            int y = x + 25;
            nextIndex = y % 128;
            if (y % 2 == 0) {

            }
            if (payload != null) {
                x += 51;
                nextIndex = x % 128;
                byte val = 0, thresh = 4;
                if (x % 2 == 0) {
                    val = 0x17;
                } else {
                    val = 0x04;
                }
                if (val == thresh ? !(payload.isEmpty()) : !(payload.isEmpty())) {
                    this.payload = payload;
                    return this;
                }
            }

            int p = 22 - TextUtils.getOffsetBefore("", 0);
            byte q = (byte) (53 - (ViewConfiguration.getTouchSlop() >> 8));
            Object msg = new Object[]{""};
            decodeString(p, q, "",
                    (Object[]) msg);
            msg = ((String) ((Object[]) msg)[0]).intern();
            throw new IllegalArgumentException((String) msg);
        }

        @NonNull
        public final CardRequest build() {
            CardRequest cardRequest = new CardRequest((byte) 0);
            assignName(cardRequest, this.name);
            assignType(cardRequest, this.type);
            assignPayload(cardRequest, this.payload);

            int w = nextIndex + 85;
            lastIndex = w % 128;
            if (w % 2 != 0) {

            }

            return cardRequest;
        }
    }

    CardRequest(byte b) {
        this();
    }
}
