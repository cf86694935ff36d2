/*
 * Runs a chain of HTTP requests that trades a client's identifier and secret payload for a token
 * and a unique identifier. The constructor builds the first GET, carrying a fresh nonce and a hash
 * of a fresh session key. execute() then follows 302/303 redirects by hand and picks each next
 * request by which decoded marker the Location header contains. requestCredentials() first checks
 * a challenge answered by a cipher, and only in one state runs execute() and parses the JSON
 * reply. The fields cookieBuffer, nonce and sessionKey carry state between these steps, so
 * construction must come before execute.
 */
package util.http.client;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.dynatrace.android.callback.Callback;
import crypto2.IntStateHolder;
import crypto2.IntTableHolder;
import util.crypto3.CipherFactory;
import util.http.HttpException;
import util.http.HttpFetcher;
import util.http.HttpRequest2;
import util.http.Payload;
import util.y.j.ErrorResult;
import util.support.ByteUtils;
import util.support.HashUtils;
import util.support.RandomBytes;
import util.support.UrlParams;
import com.google.gson.Gson;
import util.adapter.IndexReader;
import util.adapter.NameWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonToken;

/**
 * Exchanges client credentials for key material through a chain of manually followed redirects.
 */
public class HttpRequestExecutor extends HttpFetcher {
    /**
     * Set to 150 by initKeyTable while the class loads.
     */
    public static int RETRY_LIMIT;
    /**
     * Subtracted from every character produced by decodeShiftedString; initKeys sets it to 161.
     */
    public static int keyOffset;
    /**
     * Source characters for decodeXorString, which reads length entries starting at its offset
     * argument.
     */
    public static char[] keyTable2;
    /**
     * In decodeXorString, multiplied by each character position and XORed in; the long product is
     * cut to its low 16 bits.
     */
    public static long seed;
    /**
     * Byte table read by decodeClassName; its element 12 is also the key requestCredentials passes
     * to decodeClassName.
     */
    public static byte[] payloadBytes;
    /**
     * These four are decoded and interned once, in the static initializer.
     */
    private static final String keySecond;
    private static final String keyThird;
    private static final String keyFourth;
    private static final String keyFirst;

    /**
     * Stays null until a redirect response carries the cookie header; it then holds each cookie
     * value followed by ';' and is replayed by attachCookies.
     */
    private StringBuilder cookieBuffer;
    /**
     * Filled from the payload's name in buildSignedUrl; it is sent as a query value and appended
     * as a path segment in the first and last requests.
     */
    private String clientId;
    /**
     * 16 random bytes, sent as hex in the first request; buildFormRequest requires the redirect to
     * echo the same hex.
     */
    private byte[] nonce;
    /**
     * 32 random bytes; only a hash of its hex goes out first, while the raw hex is sent in the
     * form request; execute clears it when it finishes.
     */
    private byte[] sessionKey;

    /**
     * UTF-8 text of the secret payload, posted as the form body by readResponseHeaders.
     */
    private String payload;
    /**
     * Base URL, reused by buildFormRequest to build its path and by execute to remove cookies
     * stored for it.
     */
    private String url;

    static {
        // initKeys and initKeyTable must run first, because both decoders read keyOffset, seed and
        // keyTable2.
        initKeys();
        initKeyTable();
        // Each decoder argument is an arithmetic expression over platform calls; the decoder
        // writes its string into out[0], which is then cast and interned.
        Object[] out = new Object[1];
        decodeShiftedString((android.os.Process.myTid() >> 22) + 6, 261 - KeyEvent.keyCodeFromString(""), "",
                ExpandableListView.getPackedPositionChild(0L) + 4, true, out);
        keySecond = ((String) out[0]).intern();

        out = new Object[1];
        decodeXorString((char) (12120 - Long.signum(android.os.Process.getElapsedCpuTime())),
                AndroidCharacter.getMirror('0') - 43, 9 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), out);
        keyThird = ((String) out[0]).intern();

        out = new Object[1];
        float minVolume = AudioTrack.getMinVolume();
        float complexValue = TypedValue.complexToFloat(0);
        decodeXorString((char) (38389 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 13,
                TextUtils.lastIndexOf("", '0', 0) + 139, out);
        keyFourth = ((String) out[0]).intern();

        out = new Object[1];
        decodeXorString((char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 3245),
                12 - TextUtils.getOffsetBefore("", 0), (ViewConfiguration.getFadingEdgeLength() >> 16) + 151, out);
        keyFirst = ((String) out[0]).intern();
    }

    /**
     * Hands the request straight to the superclass; the public constructor calls it with null
     * because the real request needs instance fields that can only be set after super() returns.
     */
    private HttpRequestExecutor(HttpRequest2 request) {
        super(request);
    }

    /**
     * Instantiates new object given path string to resource and credentials for making request
     */
    public HttpRequestExecutor(@NonNull String url, @NonNull SensitiveBytes sensitivePayload)
            throws HttpException
    {
        // The superclass starts with no request; the next line fills the inherited request field.
        this(null);
        // Besides returning the request, buildSignedUrl sets clientId, nonce and sessionKey, which
        // later steps depend on.
        request = buildSignedUrl(url, sensitivePayload);
        this.url = url;
        // The secret bytes are turned into text as UTF-8 and kept as a string for the later POST
        // body.
        payload = new String(sensitivePayload.getBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Builds the first GET request: base URL, client path and the client's query parameters.
     */
    private HttpRequest2 buildSignedUrl(@NonNull String url, @NonNull SensitiveBytes sensitivePayload) throws HttpException
    {
        // Each call replaces clientId, nonce and sessionKey, so they always match the request just
        // built.
        clientId = sensitivePayload.getName();

        // New random values are drawn for every instance.
        nonce = RandomBytes.randomBytes(16);
        sessionKey = RandomBytes.randomBytes(32);

        // The session key is hex-encoded to ASCII bytes and hashed as a single chunk, so only a
        // hash of the key leaves in the first request.
        byte[] sessionKeyHex = ByteUtils.toHexString(sessionKey).getBytes(StandardCharsets.US_ASCII);
        byte[] protectedClientId = HashUtils.hashChunks(new byte[][]{sessionKeyHex});
        // Base64 flags 11 are URL_SAFE (8) | NO_WRAP (2) | NO_PADDING (1), which gives a string
        // with no '+', '/', '=' or line breaks.
        String ppid = android.util.Base64.encodeToString(protectedClientId, 11);
        // Only the intermediate arrays are cleared here; sessionKey itself is still needed by
        // buildFormRequest.
        ByteUtils.clearBytes(sessionKeyHex);
        ByteUtils.clearBytes(protectedClientId);

        // LinkedHashMap keeps insertion order, so the query parameters come out in the order they
        // are put here.
        Map<String, String> params = new LinkedHashMap<>();
        String key;

        // Each pair decodes its key first, then its value, reusing a fresh one-slot out array for
        // each call.
        Object[] out = new Object[1];
        decodeShiftedString((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 13,
                TextUtils.lastIndexOf("", '0', 0) + 271, "", 11 - TextUtils.lastIndexOf("", '0', 0, 0), false, out);
        key = ((String) out[0]).intern();
        out = new Object[1];
        decodeXorString((char) (-1 - TextUtils.indexOf("", '0', 0)),
                5 - Long.signum(SystemClock.elapsedRealtimeNanos()), KeyEvent.getMaxKeyCode() >> 16, out);
        params.put(key, ((String) out[0]).intern());

        out = new Object[1];
        decodeXorString((char) (24322 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                (ViewConfiguration.getTapTimeout() >> 16) + 5, 4 - (android.os.Process.myTid() >> 22), out);
        key = ((String) out[0]).intern();
        out = new Object[1];
        decodeShiftedString(Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 8,
                KeyEvent.normalizeMetaState(0) + 255, "", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 5,
                true, out);
        params.put(key, ((String) out[0]).intern());

        out = new Object[1];
        decodeShiftedString(TextUtils.indexOf("", "") + 9, View.MeasureSpec.getMode(0) + 265, "",
                8 - Color.green(0), false, out);
        // The client id goes out under a decoded key.
        params.put(((String) out[0]).intern(), clientId);

        out = new Object[1];
        float pointLength = PointF.length(0.0F, 0.0F);
        decodeXorString((char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 12119),
                5 - View.combineMeasuredStates(0, 0),
                9 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), out);
        // The nonce is sent as hex; buildFormRequest later compares this same hex with the value
        // the redirect returns.
        params.put(((String) out[0]).intern(), ByteUtils.toHexString(nonce));

        out = new Object[1];
        float complexValue = TypedValue.complexToFloat(0);
        decodeXorString((char) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1),
                14 - TextUtils.getOffsetAfter("", 0), 14 - (android.os.Process.myTid() >> 22), out);
        params.put(((String) out[0]).intern(), ppid);

        out = new Object[1];
        decodeXorString((char) ((ViewConfiguration.getEdgeSlop() >> 16) + 10668),
                21 - (ViewConfiguration.getWindowTouchSlop() >> 8), 28 - KeyEvent.normalizeMetaState(0), out);
        key = ((String) out[0]).intern();
        out = new Object[1];
        pointLength = PointF.length(0.0F, 0.0F);
        decodeShiftedString(4 - (android.os.Process.myTid() >> 22),
                (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 221, "",
                3 - ExpandableListView.getPackedPositionType(0L), false, out);
        params.put(key, ((String) out[0]).intern());

        String query;
        // An UnsupportedEncodingException from the encoder surfaces as a GENERIC HttpException.
        try {
            query = UrlParams.encodeQuery(params);
        } catch (UnsupportedEncodingException e) {
            throw new HttpException(HttpException.ErrorKind.GENERIC, e);
        }

        // The path is the base URL, then a decoded segment, the client id and a second decoded
        // segment, each added through Uri.Builder.appendPath.
        out = new Object[1];
        decodeXorString((char) ((ViewConfiguration.getTapTimeout() >> 16) + 6425),
                4 - ExpandableListView.getPackedPositionType(0L), 49 - View.MeasureSpec.getMode(0), out);
        Uri.Builder builder = Uri.parse(url).buildUpon()
                .appendPath(((String) out[0]).intern())
                .appendPath(clientId);
        out = new Object[1];
        decodeXorString((char) ExpandableListView.getPackedPositionGroup(0L), 3 - ImageFormat.getBitsPerPixel(0),
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 53, out);
        String path = builder.appendPath(((String) out[0]).intern()).toString();

        out = new Object[1];
        float maxVolume = AudioTrack.getMaxVolume();
        decodeShiftedString(1 - (android.os.Process.myTid() >> 22),
                225 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), "",
                (KeyEvent.getMaxKeyCode() >> 16) + 1, false, out);

        // A further decoded string is placed between the path and the encoded query; the first
        // step is always a GET.
        return new HttpRequest2(path + ((String) out[0]).intern() + query, HttpRequest2.AuthScheme.GET);
    }

    /**
     * Builds the GET request that follows a redirect, sending the stored cookies if there are any.
     */
    private HttpRequest2 attachCookies(@NonNull String url) {
        // A plain GET to the redirect location, with no body.
        HttpRequest2 nextRequest = new HttpRequest2(url, HttpRequest2.AuthScheme.GET);
        // The cookie header is added only after readResponseHeaders has recorded cookies;
        // otherwise the GET goes out without it.
        if (cookieBuffer != null) {
            Object[] out = new Object[1];
            decodeShiftedString(7 - Long.signum(android.os.Process.getElapsedCpuTime()), View.resolveSize(0, 0) + 261,
                    "", 3 - (android.os.Process.getThreadPriority(0) + 20 >> 6), true, out);
            nextRequest.setHeader(((String) out[0]).intern(), cookieBuffer.toString());
        }
        return nextRequest;
    }

    /**
     * Builds the POST request that follows a redirect, keeping the cookies set by the response.
     */
    private HttpRequest2 readResponseHeaders(@NonNull String url, @NonNull HttpURLConnection connection)
            throws HttpException
    {
        // A POST to the redirect location, carrying one fixed header whose name and value are both
        // decoded.
        HttpRequest2 nextRequest = new HttpRequest2(url, HttpRequest2.AuthScheme.POST);
        Object[] out = new Object[1];
        float pointLength = PointF.length(0.0F, 0.0F);
        decodeShiftedString(12 - View.combineMeasuredStates(0, 0), Gravity.getAbsoluteGravity(0, 0) + 260, "",
                (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 6, false, out);
        String headerName = ((String) out[0]).intern();
        out = new Object[1];
        float scrollFriction = ViewConfiguration.getScrollFriction();
        decodeXorString((char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), 33 - View.resolveSizeAndState(0, 0, 0),
                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 64, out);
        nextRequest.setHeader(headerName, ((String) out[0]).intern());

        // Headers must be read from the still-open connection; execute builds this request before
        // it disconnects.
        Map<String, List<String>> headers = connection.getHeaderFields();

        out = new Object[1];
        decodeShiftedString(TextUtils.indexOf("", '0', 0) + 11,
                Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 254, "",
                4 - Long.signum(SystemClock.elapsedRealtimeNanos()), false, out);
        // The list is looked up by the exact decoded header name and is null when the response
        // lacks that header.
        List<String> cookies = headers.get(((String) out[0]).intern());
        // Without cookies in this response, cookieBuffer keeps whatever an earlier step stored,
        // which may be null.
        if (cookies != null) {
            // A new buffer replaces earlier cookies; for example "a=1" and "b=2" give "a=1;b=2;".
            cookieBuffer = new StringBuilder();
            for (String cookie : cookies) {
                cookieBuffer.append(cookie).append(';');
            }
            out = new Object[1];
            decodeShiftedString((ViewConfiguration.getLongPressTimeout() >> 16) + 6,
                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 261, "",
                    View.MeasureSpec.getMode(0) + 3, true, out);
            nextRequest.setHeader(((String) out[0]).intern(), cookieBuffer.toString());
        }

        // The body is a form-encoded query holding one decoded key whose value is the secret
        // payload.
        Map<String, String> queryParams = new LinkedHashMap<>();
        out = new Object[1];
        decodeShiftedString(Long.signum(android.os.Process.getElapsedCpuTime()) + 9,
                268 - (ViewConfiguration.getTapTimeout() >> 16), "",
                6 - Long.signum(android.os.Process.getElapsedCpuTime()), false, out);
        queryParams.put(((String) out[0]).intern(), payload);
        try {
            // The body is encoded with the same helper as the first query, and its encoding error
            // is wrapped the same way.
            nextRequest.setBody(UrlParams.encodeQuery(queryParams));
        } catch (UnsupportedEncodingException e) {
            throw new HttpException(HttpException.ErrorKind.GENERIC, e);
        }

        return nextRequest;
    }

    /**
     * Builds the POST request that follows a redirect carrying the server's parameters.
     * @param responseUrl location of the redirect.
     * @param params parsed query parameters of responseUrl.
     * @return the request carrying the client id, the session key and the returned value.
     * @throws HttpException if the redirect reports an error or the nonce does not match.
     */
    private HttpRequest2 buildFormRequest(@NonNull String responseUrl, @NonNull Map<String, String> params)
            throws HttpException
    {
        Object[] out = new Object[1];
        float minVolume = AudioTrack.getMinVolume();
        decodeXorString((char) Long.signum(ExpandableListView.getPackedPositionForGroup(0)),
                5 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                Long.signum(SystemClock.elapsedRealtime()) + 97, out);
        // A location without the decoded marker is the success path; a location containing it is
        // reported as a server error further down.
        if (!responseUrl.contains(((String) out[0]).intern())) {
            out = new Object[1];
            decodeXorString((char) (TextUtils.getCapsMode("", 0, 0) + 12119), 5 - View.resolveSizeAndState(0, 0, 0),
                    TextUtils.indexOf("", "", 0) + 9, out);
            // The nonce is compared as hex text; a missing parameter yields null, equals is false,
            // and the mismatch exception below is thrown.
            if (ByteUtils.toHexString(nonce).equals(params.get(((String) out[0]).intern()))) {
                out = new Object[1];
                decodeXorString((char) ((ViewConfiguration.getTouchSlop() >> 8) + 6425),
                        Long.signum(android.os.Process.getElapsedCpuTime()) + 3, KeyEvent.normalizeMetaState(0) + 49,
                        out);
                // Built from the base URL and clientId like the first request, but ending in a
                // different decoded segment and sent as POST.
                Uri.Builder builder = Uri.parse(url).buildUpon()
                        .appendPath(((String) out[0]).intern())
                        .appendPath(clientId);
                out = new Object[1];
                float pointLength = PointF.length(0.0F, 0.0F);
                decodeXorString((char) (34925 - Color.green(0)), TextUtils.getOffsetAfter("", 0) + 5,
                        (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 120, out);
                // The header pair below matches the one readResponseHeaders sets.
                HttpRequest2 nextRequest = new HttpRequest2(
                        builder.appendPath(((String) out[0]).intern()).toString(),
                        HttpRequest2.AuthScheme.POST);

                out = new Object[1];
                decodeShiftedString((ViewConfiguration.getTapTimeout() >> 16) + 12, 260 - View.MeasureSpec.getSize(0),
                        "", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 6, false, out);
                String headerName = ((String) out[0]).intern();
                out = new Object[1];
                decodeXorString((char) Color.red(0), (android.os.Process.myTid() >> 22) + 33,
                        65 - TextUtils.getOffsetBefore("", 0), out);
                nextRequest.setHeader(headerName, ((String) out[0]).intern());

                Map<String, String> queryParams = new LinkedHashMap<>();
                String key;

                out = new Object[1];
                float maxVolume = AudioTrack.getMaxVolume();
                decodeShiftedString(11 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                        TextUtils.indexOf("", '0', 0) + 270, "", 8 - Color.blue(0), true, out);
                key = ((String) out[0]).intern();
                out = new Object[1];
                decodeShiftedString(17 - TextUtils.lastIndexOf("", '0', 0, 0),
                        269 - Long.signum(SystemClock.uptimeMillis()), "",
                        Long.signum(ViewConfiguration.getZoomControlsTimeout()) + 1, false, out);
                queryParams.put(key, ((String) out[0]).intern());

                out = new Object[1];
                decodeShiftedString(9 - Long.signum(ExpandableListView.getPackedPositionForGroup(0)),
                        ExpandableListView.getPackedPositionGroup(0L) + 265, "",
                        8 - Gravity.getAbsoluteGravity(0, 0), false, out);
                queryParams.put(((String) out[0]).intern(), clientId);

                out = new Object[1];
                decodeXorString((char) TextUtils.getOffsetBefore("", 0), Color.rgb(0, 0, 0) + 16777229,
                        Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 124, out);
                // The raw session key hex is sent here, so this must run before execute's finally
                // block clears sessionKey.
                queryParams.put(((String) out[0]).intern(), ByteUtils.toHexString(sessionKey));

                out = new Object[1];
                decodeXorString((char) ExpandableListView.getPackedPositionType(0L),
                        5 - Long.signum(SystemClock.uptimeMillis()), ViewConfiguration.getLongPressTimeout() >> 16, out);
                key = ((String) out[0]).intern();
                out = new Object[1];
                decodeXorString((char) (-1 - Long.signum(ExpandableListView.getPackedPositionForChild(0, 0))),
                        4 - ExpandableListView.getPackedPositionType(0L),
                        ViewConfiguration.getMaximumDrawingCacheSize() >> 24, out);
                // A value the redirect returned is forwarded under a decoded key; its lookup key
                // and the key it is sent under are decoded separately.
                queryParams.put(key, params.get(((String) out[0]).intern()));

                try {
                    nextRequest.setBody(UrlParams.encodeQuery(queryParams));
                } catch (UnsupportedEncodingException e) {
                    throw new HttpException(HttpException.ErrorKind.GENERIC, e);
                }

                return nextRequest;
            }

            // Reached only when the echoed nonce is missing or differs; the message is a decoded
            // string.
            out = new Object[1];
            decodeShiftedString(Drawable.resolveOpacity(0, 0) + 45, ExpandableListView.getPackedPositionGroup(0L) + 255,
                    "", TextUtils.indexOf("", "", 0, 0) + 45, false, out);
            throw new HttpException(HttpException.ErrorKind.SERVER, ((String) out[0]).intern());
        }

        // The redirect reports an error: join two of its query values into the message
        out = new Object[1];
        decodeXorString((char) (-1 - TextUtils.lastIndexOf("", '0', 0)), 53 - AndroidCharacter.getMirror('0'),
                Long.signum(ViewConfiguration.getZoomControlsTimeout()) + 97, out);
        // StringBuilder.append writes "null" for a missing parameter, so the message always has
        // both parts around the decoded separator.
        StringBuilder message = new StringBuilder().append(params.get(((String) out[0]).intern()));
        out = new Object[1];
        decodeShiftedString(2 - TextUtils.indexOf("", ""),
                205 - Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)), "",
                2 - ExpandableListView.getPackedPositionType(0L), true, out);
        message.append(((String) out[0]).intern());
        out = new Object[1];
        minVolume = AudioTrack.getMinVolume();
        decodeXorString((char) TextUtils.indexOf("", "", 0, 0), (ViewConfiguration.getWindowTouchSlop() >> 8) + 17,
                103 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), out);
        message.append(params.get(((String) out[0]).intern()));
        throw new HttpException(HttpException.ErrorKind.SERVER, message.toString());
    }

    /**
     * Decodes a string from the static character table.
     */
    private static void decodeXorString(char key, int length, int offset, Object[] out) {
        // The loop counter is the shared static IntStateHolder.index, so the lock keeps concurrent
        // decodes from overwriting each other's position.
        String result;
        // Holding the lock for the whole loop also means calls to this decoder run one at a time.
        synchronized (IntStateHolder.lock) {
            char[] chars = new char[length];
            IntStateHolder.index = 0;
            while (IntStateHolder.index < length) {
                int position = IntStateHolder.index;
                // Character i is keyTable2[offset + i] XOR (i * seed) XOR key, truncated to char;
                // at i = 0 the seed term is 0, so it is just the table value XOR key.
                chars[position] = (char) (int) (keyTable2[offset + position] ^ position * seed ^ key);
                IntStateHolder.index = position + 1;
            }
            result = new String(chars);
        }
        // The result goes out through out[0]; a length of 0 gives an empty string.
        out[0] = result;
    }

    /**
     * Decodes a string by shifting, rotating and optionally reversing its characters.
     */
    private static void decodeShiftedString(int length, int shift, String string, int rot, boolean reverse, Object[] out) {
        // A null string gives a null array here.
        char[] srcBytes = string != null ? string.toCharArray() : null;
        // stateA, stateB and stateC are shared static fields, so all work on them stays inside
        // this lock.
        synchronized (IntTableHolder.lock) {
            char[] decoded = new char[length];
            IntTableHolder.stateA = 0;
            while (IntTableHolder.stateA < length) {
                // Each output char is source char + shift − keyOffset in char arithmetic, so
                // results wrap modulo 65536.
                IntTableHolder.stateB = srcBytes[IntTableHolder.stateA];
                decoded[IntTableHolder.stateA] = (char) (IntTableHolder.stateB + shift);
                decoded[IntTableHolder.stateA] -= keyOffset;
                ++IntTableHolder.stateA;
            }
            // A positive rot rotates left by rot places: with length 5 and rot 2, "abcde" becomes
            // "cdeab"; a rot larger than length makes arraycopy throw.
            if (rot > 0) {
                IntTableHolder.stateC = rot;
                char[] swap = new char[length];
                System.arraycopy(decoded, 0, swap, 0, length);
                System.arraycopy(swap, 0, decoded, length - IntTableHolder.stateC, IntTableHolder.stateC);
                System.arraycopy(swap, IntTableHolder.stateC, decoded, 0, length - IntTableHolder.stateC);
            }
            // Reversal runs after rotation, so "cdeab" would end as "baedc".
            if (reverse) {
                char[] reversed = new char[length];
                IntTableHolder.stateA = 0;
                while (IntTableHolder.stateA < length) {
                    reversed[IntTableHolder.stateA] = decoded[length - IntTableHolder.stateA - 1];
                    ++IntTableHolder.stateA;
                }
                decoded = reversed;
            }
            // The string is built from the final array, whether or not rotation and reversal
            // applied.
            out[0] = new String(decoded);
        }
    }

    /**
     * Runs the request and follows 302/303 redirects manually.
     * Afterwards the connection is closed, the session key wiped and the cookies of the base URL removed.
     */
    @Override
    public final Payload execute() throws HttpException {
        try {
            // A request rejected by requireRequest is reported as a GENERIC HttpException instead
            // of an IllegalArgumentException.
            HttpFetcher.requireRequest(request);
        } catch (IllegalArgumentException e) {
            throw new HttpException(HttpException.ErrorKind.GENERIC, e);
        }

        try {
            // The cast assumes any installed default handler is a CookieManager; with no handler,
            // cookie clean-up is skipped.
            CookieManager manager = (CookieManager) CookieHandler.getDefault();
            if (manager != null) {
                try {
                    URI uri = new URI(url);
                    CookieStore store = manager.getCookieStore();
                    // Cookies stored for the base URL are removed before the first request, so the
                    // chain starts without them.
                    for (HttpCookie cookie : store.get(uri)) {
                        store.remove(uri, cookie);
                    }
                } catch (URISyntaxException e) {
                    // cookies stay when the URL cannot be parsed
                }
            }

            // connect() is inherited and opens the connection for the current request.
            connect();

            // Each turn handles one response; only a status other than 302 or 303 leaves the loop
            // normally.
            while (true) {
                // HttpURLConnection caches the status after the first call, so the repeated
                // getResponseCode calls read the same value.
                if (Callback.getResponseCode(connection) != HttpURLConnection.HTTP_MOVED_TEMP
                        && Callback.getResponseCode(connection) != HttpURLConnection.HTTP_SEE_OTHER) {
                    int statusCode = Callback.getResponseCode(connection);
                    byte[] responseBody = readResponse(statusCode, connection);
                    return new Payload(statusCode, responseBody);
                }

                Object[] out = new Object[1];
                decodeShiftedString(8 - View.resolveSizeAndState(0, 0, 0), 264 - TextUtils.indexOf("", "", 0, 0), "",
                        5 - TextUtils.lastIndexOf("", '0'), true, out);
                // The location header name is decoded; its value picks the next step and becomes
                // the next URL.
                String location = connection.getHeaderField(((String) out[0]).intern());

                HttpRequest2 nextRequest;
                out = new Object[1];
                decodeShiftedString((ViewConfiguration.getScrollDefaultDelay() >> 16) + 5,
                        268 - (ViewConfiguration.getWindowTouchSlop() >> 8), "",
                        (ViewConfiguration.getEdgeSlop() >> 16) + 5, true, out);
                // Markers are checked in a fixed order and the first match wins: payload POST,
                // then cookie GET, then form POST; a location matching none makes nextRequest
                // null.
                if (location.contains(((String) out[0]).intern())) {
                    nextRequest = readResponseHeaders(location, connection);
                } else {
                    out = new Object[1];
                    float minVolume = AudioTrack.getMinVolume();
                    decodeXorString((char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                            Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 3,
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 53, out);
                    if (location.contains(((String) out[0]).intern())) {
                        nextRequest = attachCookies(location);
                    } else {
                        out = new Object[1];
                        decodeXorString((char) (AndroidCharacter.getMirror('0') - 48),
                                8 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                57 - (ViewConfiguration.getWindowTouchSlop() >> 8), out);
                        if (location.contains(((String) out[0]).intern())) {
                            try {
                                nextRequest = buildFormRequest(location, UrlParams.parseQuery(location));
                            } catch (MalformedURLException | UnsupportedEncodingException e) {
                                throw new HttpException(HttpException.ErrorKind.GENERIC, e);
                            }
                        } else {
                            nextRequest = null;
                        }
                    }
                }

                // The old connection is closed only after the next request is built, because
                // readResponseHeaders still reads its headers.
                if (connection != null) {
                    connection.disconnect();
                }
                // An unknown redirect target ends the chain with a SERVER error.
                if (nextRequest == null) {
                    throw new HttpException(HttpException.ErrorKind.SERVER);
                }
                // connect() is not called again; the next turn reads the status of whatever
                // connection is in place after setRequest.
                setRequest(nextRequest);
            }
        }
        catch (IOException e) {
            throw new HttpException(HttpException.ErrorKind.GENERIC, e);
        }
        finally {
            // The finally block runs after a return and after any exception, so clean-up happens
            // on every exit.
            if (connection != null) {
                connection.disconnect();
            }
            // sessionKey is cleared after each execute, so a later form request would send the
            // cleared bytes.
            ByteUtils.clearBytes(sessionKey);
            // Cookies gathered for the base URL during the chain are removed again, using the same
            // steps as before the first request.
            CookieManager manager = (CookieManager) CookieHandler.getDefault();
            if (manager != null) {
                try {
                    URI uri = new URI(url);
                    CookieStore store = manager.getCookieStore();
                    for (HttpCookie httpCookie : store.get(uri)) {
                        store.remove(uri, httpCookie);
                    }
                } catch (URISyntaxException e) {
                    // cookies stay when the URL cannot be parsed
                }
            }
        }
    }

    /**
     * Checks a challenge answered by the cipher and, if its state allows it,
     * runs the request chain and returns the received key material.
     * @throws HttpException if the requests fail or the response lacks its token.
     * @throws ErrorResult if the challenge fails or reports another state.
     * @return the received key material.
     */
    @Nullable
    public final KeyMaterial requestCredentials()
            throws HttpException, ErrorResult
    {
        try {
            // The challenge is 16 bytes, matching the 16 response bytes the checksum below sums.
            byte[] challenge = new byte[16];
            byte[] table;
            Random random;
            try {
                // table[12] feeds decodeClassName as index, length and base at once; the same call
                // is repeated for each of the three generators.
                table = payloadBytes;
                byte nameKey = table[12];
                Object[] out = new Object[1];
                decodeClassName(nameKey, nameKey, nameKey, out);
                // getDeclaredConstructor(null) and newInstance(null) are treated as no-argument
                // calls; the instance must be a SecureRandom or the cast fails.
                random = (SecureRandom) Class.forName((String) out[0]).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                // Reflection wraps constructor failures in InvocationTargetException, so the cause
                // is rethrown when there is one; this unwraps any throwable that has a cause.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // nextInt(255) gives 0 to 254, so both selectors are nonnegative and the indices below
            // stay in 0..15.
            int constraint = random.nextInt(255);

            Random secondRandom;
            try {
                byte nameKey = table[12];
                Object[] out = new Object[1];
                decodeClassName(nameKey, nameKey, nameKey, out);
                secondRandom = (SecureRandom) Class.forName((String) out[0]).getDeclaredConstructor(null)
                        .newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A second generator supplies the other selector, again in 0 to 254.
            int variant = secondRandom.nextInt(255);

            Random bytesRandom;
            try {
                byte nameKey = table[12];
                Object[] out = new Object[1];
                decodeClassName(nameKey, nameKey, nameKey, out);
                bytesRandom = (SecureRandom) Class.forName((String) out[0]).getDeclaredConstructor(null)
                        .newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A third generator fills the challenge bytes before they go to the cipher.
            bytesRandom.nextBytes(challenge);
            // The cipher turns the challenge and the two selectors into a response that must have
            // at least 16 bytes.
            byte[] response = CipherFactory.getCipher(com.galtador.welrotec.d1.core.e_2.c())
                    .transform(challenge, constraint, variant);

            // indexA works out to (constraint ^ variant) % 16 and indexB to (constraint | variant)
            // % 16; for 5 and 3 these are 6 and 7.
            int bit = constraint & variant;
            int indexA = (bit ^ (constraint | variant)) % 16;
            int indexB = (bit | (constraint ^ variant)) % 16;
            // The indices coincide when the low four bits of constraint & variant are 0, e.g. 1
            // and 0 give 1 and 1, and indexA moves to 2.
            if (indexA == indexB) {
                indexA = (indexA + 1) % 16;
            }

            // Bytes are signed, so each adds −128 to 127 to the sum.
            int initial = 0;
            for (int i = 0; i < 16; i++) {
                initial += response[i];
            }

            // Subtracting response[indexA] leaves the sum of the other 15 bytes; if they sum to
            // 300, offset is 45 and response[indexA] must be 45. A negative sum keeps its sign
            // under %, and values above 127 wrap when cast to byte.
            int offset = (initial - response[indexA]) % 255;
            if (response[indexA] != ((byte) offset)) {
                throw new ErrorResult(ErrorResult.ErrorCode.CHECKSUM_MISMATCH);
            }

            // The byte at indexB is a state code: 19, 20 and 22 each throw their own ErrorResult,
            // 21 runs the request chain and any other value is UNEXPECTED_STATE.
            switch (response[indexB]) {
                case 19:
                    throw new ErrorResult(ErrorResult.ErrorCode.REJECTED);

                case 20: {
                    throw new ErrorResult(ErrorResult.ErrorCode.BLOCKED);
                }

                case 21: {
                    // The whole redirect chain runs here, so its HttpException propagates out of
                    // this method.
                    Payload result = execute();
                    // The body is decoded with the platform default charset, which is UTF-8 on
                    // Android.
                    String json = new String(result.getData());
                    // A plain Gson instance maps the JSON into TokenPayload.
                    TokenPayload tokenPayload = new Gson().fromJson(json, TokenPayload.class);
                    String field = tokenPayload.access_token;
                    // A missing or null access_token fails with GENERIC before any key material is
                    // built.
                    if (field == null) {
                        throw new HttpException(HttpException.ErrorKind.GENERIC);
                    }

                    // Both strings are turned into UTF-8 bytes before KeyMaterial is built.
                    byte[] registration = field.getBytes(StandardCharsets.UTF_8);
                    byte[] unique = tokenPayload.unique_identifier.getBytes(StandardCharsets.UTF_8);
                    KeyMaterial material = new KeyMaterial(registration, unique);

                    // The local byte arrays are cleared once KeyMaterial has been built from them.
                    ByteUtils.clearBytes(registration);
                    ByteUtils.clearBytes(unique);

                    return material;
                }

                case 22: {
                    throw new ErrorResult(ErrorResult.ErrorCode.DENIED);
                }

                default: {
                    throw new ErrorResult(ErrorResult.ErrorCode.UNEXPECTED_STATE);
                }
            }
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, leaves unchanged; sneakyThrow throws it itself, and
            // the throw here only satisfies the compiler.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Runs from the static initializer after initKeys; its table is read by decodeClassName and by
     * requestCredentials.
     */
    static void initKeyTable() {
        payloadBytes = new byte[]{};
        RETRY_LIMIT = 150;
    }

    /**
     * Runs first in the static initializer; keyOffset and seed feed the two string decoders and
     * keyTable2 is the table decodeXorString reads.
     */
    static void initKeys() {
        keyOffset = 161;
        seed = 5921453445644251828L;
        keyTable2 = new char[]{};
    }

    /**
     * Decodes a class name from the static byte table.
     */
    private static void decodeClassName(int index, short length, byte base, Object[] out) {
        // Builds size bytes as a running sum: each byte is the previous one plus table[position] −
        // 3, with position advancing from index * 3 + 4.
        byte[] table = payloadBytes;
        // With index 1 reading starts at position 7, and with base 1 the first byte is 104.
        int position = index * 3 + 4;
        int value = 106 - base * 2;
        // With length 1 the output has 29 bytes, so 28 table entries are read after the starting
        // position.
        int size = length * 3 + 26;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int current = 0;
        if (table == null) {
            position++;
            value = last + value - 3;
        }
        // The first byte is stored before any table read, and the loop stops after writing byte
        // last, so exactly size bytes are written.
        while (true) {
            bytes[current] = (byte) value;
            if (current == last) {
                break;
            }
            // Each table byte is signed, so a step can lower the running value as well as raise
            // it.
            byte next = table[position];
            current++;
            position++;
            value = value + next - 3;
        }
        // String(bytes, 0) maps each byte to the char (b & 0xff), giving one char per byte.
        out[0] = new String(bytes, 0);
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast is unchecked and the original throwable is thrown as
        // is; the method never returns.
        throw (T) thrown;
    }

    /**
     * JSON body returned by the final request.
     */
    public static class TokenPayload {
        /**
         * Filled from the JSON body and read by requestCredentials; access_token is checked for
         * null there.
         */
        String access_token;
        String unique_identifier;

        /**
         * Writes both fields as one JSON object, with their names supplied by index through names.
         */
        public final void writeTo(Gson mapper, JsonWriter writer, NameWriter names) throws IOException {
            writer.beginObject();
            // reference comparison with the field value; it never matches, so both fields are written
            if ((Object) this != access_token) {
                // Names go out through names.writeName by index, not as literals written here.
                names.writeName(writer, 5);
                writer.value(access_token);
            }

            if ((Object) this != unique_identifier) {
                names.writeName(writer, 3);
                writer.value(unique_identifier);
            }

            writer.endObject();
        }

        /**
         * Reads one JSON object and keeps only the two field indices handled below; every other
         * entry is skipped.
         */
        public final void readFrom(Gson mapper, JsonReader reader, IndexReader names) throws IOException {
            reader.beginObject();

            while (reader.hasNext()) {
                // names.read consumes the property name and returns an index that picks the case
                // below.
                int index = names.read(reader);

                // The null check is made before any value is consumed, so a JSON null clears the
                // field and is read with nextNull.
                boolean isNull = reader.peek() == JsonToken.NULL;
                switch (index) {

                    // Label order in a switch does not matter; indices other than 1 and 4 have
                    // their values skipped.
                    default:
                        reader.skipValue();
                        break;
                    case 1:
                        if (isNull) {
                            unique_identifier = null;
                            reader.nextNull();
                            break;
                        }

                        // A boolean is kept as its text, e.g. true becomes "true"; other values go
                        // through nextString, which also returns numbers as text.
                        unique_identifier = (reader.peek() != JsonToken.BOOLEAN)
                                ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        break;

                    case 4:
                        if (isNull) {
                            access_token = null;
                            reader.nextNull();
                            break;
                        }

                        // access_token follows the same rules as unique_identifier: null clears it
                        // and a boolean is stored as "true" or "false".
                        access_token = (reader.peek() != JsonToken.BOOLEAN)
                                ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        break;
                }
            }

            reader.endObject();
        }
    }
}
