package com.galtador.welrotec.payment;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtador.welrotec.d1.card.CardCallback;
import ic.RequestParams;
import util.adapter.FlagHolder;

public final class ReaderFactory {
    private static int lastIndex = 0;
    private static int nextIndex = 1;
    public static char[] data = null;

    static {
        char[] empty = new char[]{};
        ReaderFactory.data = empty;
    }

    @NonNull
    public static ConfigData createReader(@NonNull Activity activity, @NonNull CardCallback callback, @Nullable String tag) {
        CardCallback none = CardCallback.NONE;
        validation: {
            if (callback == none) {
                int next = ReaderFactory.nextIndex + 71;
                ReaderFactory.lastIndex = next % 128;
                if (next % 2 != 0) {
                    boolean empty = TextUtils.isEmpty(tag);
                    try {
                        int unused = 81 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (!empty) {
                        break validation;
                    }
                } else if (!TextUtils.isEmpty(tag)) {
                    break validation;
                }
                int[] keys = {};
                Object[] message = new Object[1];
                decode(false, keys, "", message);
                String text = ((String) message[0]).intern();
                throw new IllegalArgumentException(text);
            }
        }
        ConfigData.Mode mode = ConfigData.Mode.SECOND;
        RequestParams params = new RequestParams(mode);
        params.setActivity(activity);
        params.setCallback(callback);
        if (callback == none) {
            int next = ReaderFactory.nextIndex + 73;
            ReaderFactory.lastIndex = next % 128;
            int parity = next % 2;
            params.setTag(tag);
        }
        return params;
    }

    @NonNull
    public static ConfigData connectReader(@NonNull Activity activity, @NonNull CardCallback callback, @Nullable String tag,
            @Nullable String secret) {
        int next = ReaderFactory.nextIndex + 65;
        lastIndex = next % 128;
        RequestParams params;
        if (next % 2 == 0) {
            params = (RequestParams) createReader(activity, callback, tag);
            if (callback != CardCallback.NONE) {
                return params;
            }
        } else {
            params = (RequestParams) createReader(activity, callback, tag);
            CardCallback none = CardCallback.NONE;
            try {
                int unused = 53 / 0;
            } catch (Throwable e) {
                throw e;
            }
            if (callback != none) {
                return params;
            }
        }
        params.setSecret(secret);
        int following = lastIndex + 119;
        ReaderFactory.nextIndex = following % 128;
        int parity = following % 2;
        return params;
    }

    @NonNull
    public static ConfigData createSimpleReader(@NonNull String name) {
        int next = lastIndex + 107;
        nextIndex = next % 128;
        if (next % 2 != 0) {
            if (!TextUtils.isEmpty(name)) {
                ConfigData.Mode mode = ConfigData.Mode.FIRST;
                RequestParams params = new RequestParams(mode);
                params.setName(name);
                int following = nextIndex + 113;
                lastIndex = following % 128;
                int parity = following % 2;
                return params;
            }
            int[] keys = {};
            Object[] message = new Object[1];
            decode(true, keys, "", message);
            String text = ((String) message[0]).intern();
            throw new IllegalArgumentException(text);
        }
        TextUtils.isEmpty(name);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes a slice of the data table into result[0], driven by the key array and flag bytes.
    private static void decode(boolean reverse, int[] keys, String flags, Object[] result) {
        try {
            byte[] flagBytes = flags != null ? flags.getBytes("") : null;
            String decoded;
            synchronized (FlagHolder.lock) {
                int offset = keys[0];
                int length = keys[1];
                int shift = keys[2];
                int rotation = keys[3];
                char[] table = ReaderFactory.data;
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (flagBytes != null) {
                    char[] unpacked = new char[length];
                    FlagHolder.position = 0;
                    char previous = '\0';
                    while (true) {
                        int position = FlagHolder.position;
                        if (position >= length) {
                            break;
                        }
                        if (flagBytes[position] == 1) {
                            unpacked[position] = (char) ((chars[position] << 1) + 1 - previous);
                        } else {
                            unpacked[position] = (char) ((chars[position] << 1) - previous);
                        }
                        previous = unpacked[position];
                        position++;
                        FlagHolder.position = position;
                    }
                    chars = unpacked;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int remaining = length - rotation;
                    System.arraycopy(copy, 0, chars, remaining, rotation);
                    System.arraycopy(copy, rotation, chars, 0, remaining);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    FlagHolder.position = 0;
                    while (true) {
                        int position = FlagHolder.position;
                        if (position >= length) {
                            break;
                        }
                        reversed[position] = chars[length - position - 1];
                        position++;
                        FlagHolder.position = position;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    FlagHolder.position = 0;
                    while (true) {
                        int position = FlagHolder.position;
                        if (position >= length) {
                            break;
                        }
                        chars[position] -= keys[2];
                        position++;
                        FlagHolder.position = position;
                    }
                }
                decoded = new String(chars);
            }
            result[0] = decoded;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private ReaderFactory() {}

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
