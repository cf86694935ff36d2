package util.enrollment;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.view.View;
import android.view.ViewConfiguration;

import cipher.ChannelController;
import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.q_2;
import util.h.xy.logging.SecureLogger;

public final class CardholderProfile implements q_2 {

    private static long cipherKey = 3082640868763155670L;
    private static int counter = 0;
    private static int toggle = 1;
    private String name;
    private String phoneNumber;
    private String email;
    private String code;

    // Decodes an obfuscated string constant.
    private static String decode(String text, int seed) {
        char[] chars = text != null ? text.toCharArray() : null;
        synchronized (ChannelController.lock) {
            char[] buffer = ChannelController.prepare(cipherKey, chars, seed);
            ChannelController.index = 4;
            while (true) {
                int index = ChannelController.index;
                if (index >= buffer.length) {
                    return new String(buffer, 4, buffer.length - 4);
                }
                index -= 4;
                ChannelController.offset = index;
                int pos = ChannelController.index;
                buffer[pos] = (char) (int) (buffer[pos] ^ buffer[pos % 4] ^ ChannelController.offset * cipherKey);
                ChannelController.index++;
            }
        }
    }

    @Override
    public final String a() {
        int i = counter + 45;
        toggle = i % 128;
        int j = i % 2;
        SecureLogger.logDebug(decode("",
                ViewConfiguration.getScrollBarFadeDuration() >> 16).intern(),
                decode("", -1 - ImageFormat.getBitsPerPixel(0))
                .intern());
        String code = this.code;
        int k = toggle + 49;
        counter = k % 128;
        if ((k % 2 != 0 ? 80 : 20) == 20) {
            return code;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String b() {
        int i = toggle + 1;
        counter = i % 128;
        String tag;
        int seed;
        if ((i % 2 != 0 ? 46 : 10) != 46) {
            tag = decode("", ImageFormat.getBitsPerPixel(0) + 1).intern();
            seed = 48 - AndroidCharacter.getMirror('0');
        } else {
            tag = decode("", ImageFormat.getBitsPerPixel(0) + 0).intern();
            seed = AndroidCharacter.getMirror('\u0003') * 71;
        }
        SecureLogger.logDebug(tag, decode("", seed).intern());
        String email = this.email;
        int j = counter + 103;
        toggle = j % 128;
        int k = j % 2;
        return email;
    }

    @Override
    public final String getName() {
        int i = counter + 73;
        toggle = i % 128;
        String tag;
        int seed;
        if ((i % 2 == 0 ? 0 : 1) != 1) {
            tag = decode("", View.MeasureSpec.getMode(0)).intern();
            seed = ViewConfiguration.getTapTimeout() >> 31;
        } else {
            tag = decode("", View.MeasureSpec.getMode(0)).intern();
            seed = ViewConfiguration.getTapTimeout() >> 16;
        }
        SecureLogger.logDebug(tag, decode("", seed).intern());
        String name = this.name;
        int j = counter + 71;
        toggle = j % 128;
        int k = j % 2;
        return name;
    }

    @Override
    public final String getPhoneNumber() {
        int i = toggle + 67;
        counter = i % 128;
        if (i % 2 != 0) {}
        SecureLogger.logDebug(decode("", Drawable.resolveOpacity(0, 0)).intern(),
                decode("", Color.green(0)).intern());
        String phoneNumber = this.phoneNumber;
        int j = toggle + 49;
        counter = j % 128;
        int k = j % 2;
        return phoneNumber;
    }

    public final void setPhoneNumber(String phoneNumber) {
        int i = toggle + 105;
        int j = i % 128;
        counter = j;
        int marker = i % 2 != 0 ? 15 : 3;
        this.phoneNumber = phoneNumber;
        if (marker == 3) {
            j += 111;
            toggle = j % 128;
            int k = j % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setCode(String code) {
        int i = toggle + 1;
        counter = i % 128;
        if (i % 2 != 0) {}
        this.code = code;
    }

    public final void setName(String name) {
        int i = counter + 47;
        int j = toggle = i % 128;
        int k = i % 2;
        this.name = name;
        int m = j + 21;
        counter = m % 128;
        if ((m % 2 != 0 ? 0 : 1) == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setEmail(String email) {
        int current = counter;
        int i = current + 9;
        toggle = i % 128;
        int flag = i % 2 == 0 ? 0 : 1;
        this.email = email;
        if (flag != 0) {
            current += 53;
            toggle = current % 128;
            int k = current % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

}
