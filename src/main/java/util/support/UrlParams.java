package util.support;

import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import crypto2.IntPairHolder;

public final class UrlParams {

    public static long KEY = 6874686426242582610L;
    // Call counters, stepped on every call.
    private static int step = 1;
    private static int mask;

    public static String encodeQuery(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        for (boolean hasNext = !it.hasNext(); !hasNext; hasNext = !it.hasNext()) {
            int flag = mask + 37;
            int reset = flag % 128;
            step = reset;
            Map.Entry<String, String> next = null;
            if (!(flag % 2 == 0)) {
                next = it.next();
                if (sb.length() != 0) {
                    sb.append('&');
                }
            } else {
                next = it.next();
                if (sb.length() != 0) sb.append('&');
            }
            Map.Entry<String, String> entry = next;
            sb.append(
                    URLEncoder.encode(
                            entry.getKey(),
                            StandardCharsets.UTF_8.name()
                    )
            );
            sb.append('=');
            sb.append(
                    URLEncoder.encode(
                            String.valueOf(entry.getValue()),
                            StandardCharsets.UTF_8.name()
                    )
            );
            int loop = step + 49;
            int stateLoop = loop % 128;
            mask = stateLoop;
            int bias = loop % 2;
        }
        return sb.toString();
    }

    private static void decrypt(String code, int weight, Object[] out) {
        char[] chars = code != null ? code.toCharArray() : null;
        String decoded;
        synchronized (IntPairHolder.lock) {
            IntPairHolder.key = weight;
            char[] plain = new char[chars.length];
            IntPairHolder.index = 0;
            while (IntPairHolder.index < chars.length) {
                int i = IntPairHolder.index;
                plain[i] = (char) (chars[i] ^ IntPairHolder.key * i ^ KEY);
                IntPairHolder.index++;
            }
            decoded = new String(plain);
        }
        out[0] = decoded;
    }

    public static Map<String, String> parseQuery(String url) throws MalformedURLException, UnsupportedEncodingException {
        URL u = new URL(url);
        Map<String, String> out = new LinkedHashMap<>();
        String raw = URLDecoder.decode(u.getQuery(), StandardCharsets.UTF_8.name());

        Object[] buf = new Object[1];
        int delay = ViewConfiguration.getPressedStateDuration() >> 16;
        int decoded = 50909 - delay;
        decrypt("", decoded, buf);

        String delim = ((String) buf[0]).intern();
        String[] parts = raw.split(delim);

        int count = parts.length, idx = 0;
        int r0 = step, r1 = r0 + 67;
        int r2 = r1 % 128;
        mask = r2;
        int r3 = r1 % 2;
        boolean done = !(idx < count);
        while (!done) {
            r0 = mask; r1 = r0 + 113;
            int r5 = r1 % 128;
            step = r5;
            int r6 = r1 % 2;

            String pair = parts[idx];
            int eq = pair.indexOf('=');
            String k = pair.substring(0, eq);
            String v = pair.substring(eq + 1);
            out.put(k, v);
            idx++;
            done = !(idx < count);
        }
        return out;
    }
}
