/*
 * Reads claims from cached tokens. Each byte array becomes a String and is parsed by AuthToken.
 * Claim names and the service separator are built by decodeString from stringTable, using a key,
 * offset and count taken from platform calls on fixed arguments. isExpired checks a single token,
 * findValid picks the first usable cache for a service and user, and getValue reads one claim for
 * Credentials. The static counter and mirror are moved as these methods run.
 */
package util.cache3;

import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Date;

import crypto2.IntStateHolder;
import util.lib.json.token.AuthToken;

public final class PageCache {

private static int counter=0;
    public static long stringKey = -4553417024553942675L;
    private static int mirror = 1;
    public static char[] stringTable = {};

    public PageCache() {
        super();
    }

    /**
     * 判断缓存是否未过期
     *
     * @param value 缓存
     * @return 未过期时返回 true
     */
    public static boolean isExpired(@NonNull byte[] value) {
        // isExpired is called with a leeway of 0L. For a live token the result is whether mirror +
        // 63 is even: with mirror at its initial 1, next is 64 and true is returned. An expired
        // token always returns false.
        boolean expired = new AuthToken(new String(value)).isExpired(0L);
        if (!expired) {
            int next = mirror + 63;
            counter = next % 128;
            return next % 2 == 0;
        }

        int next = counter + 101;
        mirror = next % 128;
        return false;
    }


    @Nullable
    public static byte[] findValid(@NonNull byte[][] caches, @NonNull String name, @Nullable String uid) {
        int start = counter + 31;
        mirror = start % 128;

        // The caches are checked in order and the first one that passes every check is returned.
        // An empty array goes straight to null.
        for (byte[] cache : caches) {
            AuthToken json = new AuthToken(new String(cache));

            // 查询缓存是否包含对应的 service
            float length = PointF.length(0.0F, 0.0F);
            char serviceKey = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int serviceOffset = degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1;
            int serviceCount = TextUtils.indexOf("", '0', 0, 0) + 6;
            Object[] serviceClaim = new Object[1];
            decodeString(serviceKey, serviceOffset, serviceCount, serviceClaim);
            String service = json.getClaim(((String) serviceClaim[0]).intern()).asString();
            // A cache with no service claim is skipped.
            if (service == null) {
                continue;
            }
            char separatorKey = (char) View.MeasureSpec.getMode(0);
            int separatorOffset = 4 - TextUtils.indexOf("", '0', 0);
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            int separatorCount = -(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
            Object[] separator = new Object[1];
            decodeString(separatorKey, separatorOffset, separatorCount, separator);
            // The service claim is split on the decoded separator, and name must be one of the
            // parts exactly.
            if (Arrays.asList(service.split(((String) separator[0]).intern())).contains(name)) {
                int next = counter + 33;
                mirror = next % 128;

            // The uid check only applies when uid is given. A missing uid claim makes equals
            // false, so that cache is skipped.
            if (uid != null) {
                char uidKey = (char) (-1 - TextUtils.indexOf("", '0'));
                int uidOffset = 54 - AndroidCharacter.getMirror('0');
                // Any thread priority from -20 to 19 becomes 0 to 39 after adding 20, and shifting
                // right by 6 makes that 0. So the count here is 3.
                int uidCount = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 3;
                Object[] uidClaim = new Object[1];
                decodeString(uidKey, uidOffset, uidCount, uidClaim);
                String cachedUid = json.getClaim(((String) uidClaim[0]).intern()).asString();
                if (!uid.equals(cachedUid)) {
                    continue;
                }
            }

            // 1min 内过期，判定将要过期，跳过
            Date expiredTime = json.getExpiresAt();
                Date now = new Date();
                Date effectiveTime = new Date(now.getTime() + 60 * 1000L);
            // Caches expiring within 60,000 ms are skipped. For example, an expiry 30 s from now
            // is before now + 60 s, so that cache is rejected. A null expiry passes.
            if ((expiredTime != null) && expiredTime.before(effectiveTime)) {
                continue;
            }
            return cache;
            }
        }

        return null;
    }

    /**
     * 获取缓存值
     *
     * @param value 缓存
     */
    @Nullable
    public static String getValue(byte[] value) {

        // 缓存数据转换
        AuthToken json = new AuthToken(new String(value));
        char key = (char) (ViewConfiguration.getEdgeSlop() >> 16);
        int offset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 6;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int count = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 2;
        Object[] claim = new Object[1];
        decodeString(key, offset, count, claim);
        // This may return null, and the Credentials constructor turns null into an empty string.
        String dataInfo = json.getClaim(((String) claim[0]).intern()).asString();
        int next = mirror + 71;
        counter = next % 128;
        return dataInfo;
    }

    /**
     * IntStateHolder.value is shared and serves as the loop index, so the whole decode runs under
     * IntStateHolder.lock. Each output char is stringTable[offset + index] XOR index * stringKey
     * XOR key, cut to 16 bits. The string is returned through out[0].
     */
    private static void decodeString(char key, int offset, int count, Object[] out) {
        String s;
        synchronized (IntStateHolder.lock) {
            char[] chars = new char[count];
            IntStateHolder.value = 0;
            while (true) {
                int index = IntStateHolder.value;
                if (index >= count) {
                    break;
                }
                chars[index] = (char) (int) (stringTable[offset + index] ^ index * stringKey ^ key);
                index++;
                IntStateHolder.value = index;
            }
            s = new String(chars);
        }
        out[0] = s;
    }
}
