/*
 * Sends a request over HTTPS to a configured base URL plus a path and turns the reply into an
 * ApiResult that wraps a BaseHolder. execute calls executeRequest. Under a static lock,
 * executeRequest fetches settings, opens the connection, sets headers from the session, a system
 * property and enrollment data, and writes a JSON body built from buildHeaders. readResponse and
 * parseResponseInto then read the answer, and a 408 or 504 is retried while attempts remain. Fixed
 * texts come from decryptString and decryptText, which share static keys and the static state of
 * CharCipher and CipherState2 under those classes' locks. Subclasses adjust a call through the
 * protected hooks buildHeaders, extraHeaders and wrapResult.
 */
package util.auth;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiResult;
import app.config2.MainThread;
import cipher.CharCipher;
import cipher.CipherState2;
import com.dynatrace.android.callback.Callback;
import com.welrotec.mfs.fenlafen.exception.c_2;
import util.bytes.ByteUtils;
import util.crypto.mode.ChannelException;
import util.config.NetworkConfig;
import util.crypto.api.ConnectionFactory;
import util.crypto.api.CryptoException;
import util.crypto.api.ErrorKind;
import util.codec2.EnrollmentUtils;
import util.card.support.NetworkUtil;
import util.sdk.core.result.DefaultApiResult;
import util.sdk.core.session.SessionHolder;
import util.sdk.core.settings.SettingsFetcher;

/**
 * Instances hold only the path and the two timeouts; every other field is static, so all instances
 * and threads share it.
 */
public class ApiRequest {
    /**
     * Appended as it stands to NetworkConfig.getBaseUrl() to form the request URL; the no-argument
     * constructor leaves it null.
     */
    private String path;
    /**
     * Milliseconds passed to setConnectTimeout on the first connection and on every retry
     * connection; zero, as the no-argument constructor leaves it, means no time limit.
     */
    private int connectTimeout;
    /**
     * Read timeout in milliseconds, applied like connectTimeout to each connection, retries
     * included.
     */
    private int readTimeout;
    /**
     * Key mixed into every character by decryptString; set by initCipherKeys from the static
     * initializer.
     */
    private static long cipherKeyHigh;
    /**
     * Key XORed into every character by decryptText, set together with cipherKeyHigh.
     */
    private static long cipherKeyLow;
    private static final String logTag;
    /**
     * Being static, this one lock serializes the settings fetch and the whole HTTP exchange,
     * retries and their sleeps included, across all instances.
     */
    private static Object requestLock;
    // counters that are updated along every flow of this class
    private static int flowCounter;
    /**
     * Both counters stay within 0..127: they start non-negative, and each update stores a sum of
     * non-negative numbers modulo 128.
     */
    private static int stateCounter;

    static {
        flowCounter = 1;
        // The keys are set before anything else, so every later decryptString or decryptText call
        // sees them.
        initCipherKeys();
        logTag = ApiRequest.class.getName();
        requestLock = new Object();
        // stateCounter still holds its default 0, so next is 35 and flowCounter becomes 35;
        // because 35 is odd, the initializer finishes normally.
        int next = stateCounter + 35;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public ApiRequest() {
    }

    /**
     * The timeouts are read from NetworkConfig once, here, so a later configuration change does
     * not reach an existing instance.
     */
    public ApiRequest(String path) {
        this.path = path;
        this.connectTimeout = NetworkConfig.getConnectTimeout();
        this.readTimeout = NetworkConfig.getReadTimeout();
    }

    /**
     * Called from the static initializer; calling it again writes the same two constants.
     */
    static void initCipherKeys() {
        cipherKeyHigh = -5706538556365308794L;
        cipherKeyLow = 4770430103491330701L;
    }

    // Turns the parameters into a JSON body; values that look like JSON objects or arrays are nested.
    private byte[] buildRequestBody() throws CryptoException, c_2 {
        int next = stateCounter + 29;
        flowCounter = next % 128;
        // The parameters come from the overridable buildHeaders; a null map gives a null body.
        Map<String, String> params = this.buildHeaders();
        byte[] body = null;
        if (params != null) {
            try {
                JSONObject object = new JSONObject();
                Iterator<String> iterator = params.keySet().iterator();
                while (iterator.hasNext()) {
                    next = stateCounter + 119;
                    flowCounter = next % 128;
                    if (next % 2 == 0) {
                        params.get(iterator.next());
                        throw null;
                    }
                    String key = iterator.next();
                    String value = params.get(key);
                    if (value != null) {
                        next = flowCounter + 71;
                        stateCounter = next % 128;
                        if (!value.isEmpty()) {
                            next = stateCounter + 51;
                            flowCounter = next % 128;
                            // The parity of next picks which test applies to the start of the
                            // text. When the text starts with '{' and ends with '}', it is parsed:
                            // {"a":1} becomes a nested object, while {oops} fails to parse and is
                            // stored as the raw string.
                            if ((next % 2 != 0 ? value.charAt(0) == '{' : value.charAt(1) == 'x')
                                    && value.charAt(value.length() - 1) == '}') {
                                try {
                                    object.put(key, new JSONObject(value));
                                } catch (JSONException e) {
                                    object.put(key, params.get(key));
                                }
                                continue;
                            }
                        }
                    }
                    // Arrays follow the same rule: [1,2] is stored as a JSONArray, while text such
                    // as [x, with no closing bracket, stays a string. Values that failed the
                    // object test also arrive here.
                    if (value != null && !value.isEmpty() && value.charAt(0) == '['
                            && value.charAt(value.length() - 1) == ']') {
                        try {
                            object.put(key, new JSONArray(value));
                        } catch (JSONException e) {
                            object.put(key, params.get(key));
                        }
                        continue;
                    }
                    // Null values also reach this line; org.json's put with a null value removes
                    // the key instead of storing it.
                    object.put(key, params.get(key));
                }
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                body = object.toString().getBytes();
                // Clearing drops the parameter values once they are in the body, so the map from
                // buildHeaders must be mutable. executeRequest's finally block wipes the returned
                // array.
                params.clear();
                return body;
            } catch (JSONException e) {
                // an entry that cannot be stored leaves the body empty
            }
        }
        // A null return means either there were no parameters or a JSONException occurred while
        // building the object.
        return body;
    }

    /**
     * Maps the HTTP status to a result. A 200 reads the body and parses it into a new BaseHolder.
     * A 401, a 408 or 504, and any other code each give a message-only result that carries the
     * status. executeRequest uses that status to decide on a retry, and execute uses it to decide
     * on its second attempt.
     */
    private ApiResult<BaseHolder> readResponse(HttpURLConnection connection) {
        InputStream stream = null;
        BufferedReader reader = null;
        ApiResult<BaseHolder> result;
        try {
            int responseCode = Callback.getResponseCode(connection);
            String line = "";
            // Non-200 returns happen before any stream is opened, so they have nothing to close.
            if (responseCode != 200) {
                if (responseCode != 401) {
                    // 408 and 504 share their own message; executeRequest checks exactly these two
                    // codes to decide on a retry.
                    if (responseCode != 408 && responseCode != 504) {
                        result = new DefaultApiResult<>(decryptString("",
                                KeyEvent.keyCodeFromString("")).intern(), responseCode);
                        int next = stateCounter + 23;
                        flowCounter = next % 128;
                        return result;
                    }
                    return new DefaultApiResult<>(decryptString("",
                            android.os.Process.getThreadPriority(0) + 20 >> 6).intern(), responseCode);
                }
                return new DefaultApiResult<>(decryptText("",
                        Color.argb(0, 0, 0, 0) + 22751).intern(), responseCode);
            }
            stream = Callback.getInputStream(connection);
            // With no charset given, InputStreamReader uses the platform default.
            reader = new BufferedReader(new InputStreamReader(stream));
            StringBuffer buffer = new StringBuffer();
            // line starts as the empty string, so the first append adds nothing; lines are then
            // joined without their line breaks.
            for (; line != null; line = reader.readLine()) {
                buffer.append(line);
            }
            BaseHolder holder = new BaseHolder(responseCode);
            // A JSONException from parsing, for example for an empty body, becomes a message-only
            // result in the catch below instead of the holder.
            this.parseResponseInto(holder, buffer.toString());
            result = new DefaultApiResult<>(holder, true, null);
        } catch (IOException e) {
            e.getMessage();
            result = new DefaultApiResult<>(e.getMessage());
            try {
                if (stream != null) {
                    stream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            return result;
        } catch (JSONException e) {
            e.getMessage();
            result = new DefaultApiResult<>(e.getMessage());
            try {
                if (stream != null) {
                    stream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            return result;
        } catch (Throwable t) {
            try {
                if (stream != null) {
                    stream.close();
                }
                if (reader != null) {
                    int next = stateCounter + 117;
                    flowCounter = next % 128;
                    reader.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            throw t;
        }

        // On success the streams are closed here; if closing the input stream fails, the parsed
        // result is still returned.
        if (stream != null) {
            int next = flowCounter + 31;
            stateCounter = next % 128;
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
                return result;
            }
            if (next % 2 != 0) {
                throw null;
            }
            next = stateCounter + 13;
            flowCounter = next % 128;
        }
        if (reader == null) {
            return result;
        }
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns true even when the sleep is interrupted, so the retry loop continues after a shorter
     * wait.
     */
    private boolean sleepBeforeRetry(long delay) {
        int next = flowCounter + 61;
        stateCounter = next % 128;
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            e.getMessage();
        }
        next = flowCounter + 93;
        stateCounter = next % 128;
        return true;
    }

    /**
     * Starts from a fixed text. When SessionHolder has a session id, a second fixed text and the
     * id are appended; with no session, only the first text is sent.
     */
    private String buildSessionHeader() {
        int next = stateCounter + 21;
        flowCounter = next % 128;
        String header = decryptText("", View.MeasureSpec.getSize(0) + 48371).intern();
        String sessionId = SessionHolder.getSessionId();
        if (sessionId != null) {
            header = header
                    + decryptText("", 5741 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern()
                    + sessionId;
        }
        next = flowCounter + 99;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return header;
    }

    /**
     * Runs CharCipher.transform with cipherKeyHigh and the seed. From index 4 on, it XORs each
     * char with one of the first four chars (index mod 4) and with (index - 4) times the key, then
     * drops the first four chars from the result. The loop index and offset live in static
     * CharCipher fields, so the whole pass holds CharCipher.lock.
     */
    private static String decryptString(String encoded, int seed) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        synchronized (CharCipher.lock) {
            char[] decoded = CharCipher.transform(cipherKeyHigh, chars, seed);
            CharCipher.index = 4;
            while (true) {
                int index = CharCipher.index;
                if (index >= decoded.length) {
                    return new String(decoded, 4, decoded.length - 4);
                }
                index -= 4;
                CharCipher.offset = index;
                int position = CharCipher.index;
                decoded[position] = (char) (decoded[position] ^ decoded[position % 4]
                        ^ CharCipher.offset * cipherKeyHigh);
                CharCipher.index++;
            }
        }
    }

    /**
     * refresh is passed to SettingsFetcher.fetch, and execute sets it on its second attempt. The
     * codes set here are -101 for connection and IO problems, -1 for a bad URL or a non-HTTPS
     * connection, -102 for ChannelException, and toErrorResult's codes for CryptoException.
     */
    private ApiResult<BaseHolder> executeRequest(boolean refresh) {
        OutputStream stream = null;
        byte[] body = null;
        ApiResult<BaseHolder> result;
        try {
            body = null;
            // A non-null answer from fetchConnectionInfo ends the call with code -101 before the
            // lock is taken or anything is sent.
            if (NetworkUtil.fetchConnectionInfo() != null) {
                return new DefaultApiResult<>(decryptString("",
                        ViewConfiguration.getMinimumFlingVelocity() >> 16).intern(), -101);
            }
            synchronized (requestLock) {
                HttpsURLConnection connection;
                try {
                    // The settings fetch sits inside the lock, so concurrent requests fetch one at
                    // a time. A non-SUCCESS status returns a failed result that carries the
                    // settings holder and its error code.
                    BaseHolder settings = SettingsFetcher.fetch(refresh);
                    if (settings.getResponseStatus() != BaseHolder.ResponseStatus.SUCCESS) {
                        return new DefaultApiResult<>(settings, false, decryptString("",
                                ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern(),
                                settings.getErrorCode());
                    }
                    // MalformedURLException is caught before the IOException catch, since it is a
                    // subclass of IOException, and it gives -1.
                    URL url = new URL(NetworkConfig.getBaseUrl() + this.path);
                    connection = ConnectionFactory.INSTANCE.openConnection(url);
                    // A connection that is not HTTPS throws c_2, which is reported as code -1.
                    if (!(connection instanceof HttpsURLConnection)) {
                        throw new c_2(decryptText("",
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 25391).intern());
                    }
                    // Subclass headers are set first, so a fixed header set below under the same
                    // name replaces the subclass value.
                    Map<String, String> headers = this.extraHeaders();
                    if (headers != null) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            entry.getKey();
                            entry.getValue();
                            connection.setRequestProperty(entry.getKey(), entry.getValue());
                        }
                    }
                    connection.setRequestProperty(decryptText("",
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 49117).intern(),
                            decryptString("", View.resolveSize(0, 0)).intern());
                    connection.setRequestProperty(decryptText("",
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 21101).intern(), this.buildSessionHeader());
                    float minVolume = AudioTrack.getMinVolume();
                    connection.setRequestProperty(decryptString("",
                            minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1).intern(), this.buildSystemInfo());
                    // The device identifier and token headers are best effort: any exception while
                    // reading them is dropped, and the request goes out without that header.
                    try {
                        byte[] identifier = EnrollmentUtils.getDeviceIdentifier(
                                MainThread.getInstance().getContext()).getBytes();
                        if (identifier != null && identifier.length > 0) {
                            String value = new String(identifier, StandardCharsets.UTF_8);
                            connection.setRequestProperty(decryptText("",
                                    TextUtils.indexOf("", '0', 0, 0) + 9812).intern(), value);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    try {
                        byte[] token = EnrollmentUtils.getDeviceToken();
                        if (token != null && token.length > 0) {
                            String value = new String(token, StandardCharsets.UTF_8);
                            connection.setRequestProperty(decryptString("",
                                    KeyEvent.getDeadChar(0, 0)).intern(), value);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    // The method and both timeouts are set again on each retry connection, from
                    // this connection's values.
                    connection.setRequestMethod(decryptText("", -16720605 - Color.rgb(0, 0, 0)).intern());
                    connection.setConnectTimeout(this.connectTimeout);
                    connection.setReadTimeout(this.readTimeout);
                    // The body is built after all headers; the finally block wipes it with
                    // ByteUtils.wipe once the exchange ends.
                    body = this.buildRequestBody();
                } catch (Throwable t) {
                    body = null;
                    throw t;
                }
                // Properties are copied before the output stream is opened, because
                // HttpURLConnection.getRequestProperties throws IllegalStateException once the
                // connection is made. Retry connections are rebuilt from this copy.
                Map<String, List<String>> properties = connection.getRequestProperties();
                stream = Callback.getOutputStream(connection);
                stream.write(body);
                // retries counts extra attempts. With 2, a request that keeps timing out is sent
                // three times, and the third 408 or 504 result is returned; with 0, the first
                // result is final.
                int retries = NetworkConfig.getRetryCount();
                int retryDelay = NetworkConfig.getRetryDelay();
                // timeouts are retried while attempts are left
                while (true) {
                    result = this.readResponse(connection);
                    if (result.getErrorCode() != 504 && result.getErrorCode() != 408) {
                        break;
                    }
                    int remaining = retries - 1;
                    // sleepBeforeRetry returns true, so while retries is positive the loop sleeps
                    // and sends again.
                    if (retries <= 0 || !this.sleepBeforeRetry(retryDelay)) {
                        break;
                    }
                    retries = remaining;
                    // a connection keeps its first answer: the request goes again on a new one
                    HttpsURLConnection retry = ConnectionFactory.INSTANCE.openConnection(connection.getURL());
                    // Only the first value of each property is copied, so a property with several
                    // values goes out with just one on retries.
                    for (Map.Entry<String, List<String>> property : properties.entrySet()) {
                        retry.setRequestProperty(property.getKey(), property.getValue().get(0));
                    }
                    retry.setRequestMethod(connection.getRequestMethod());
                    retry.setConnectTimeout(this.connectTimeout);
                    retry.setReadTimeout(this.readTimeout);
                    connection = retry;
                    // The old output stream is closed before the new connection's stream replaces
                    // it; the finally block closes whichever stream is current.
                    stream.close();
                    stream = Callback.getOutputStream(connection);
                    stream.write(body);
                }
            }
        } catch (MalformedURLException e) {
            e.getMessage();
            result = new DefaultApiResult<>(e.getMessage(), -1);
        } catch (IOException e) {
            e.getMessage();
            result = new DefaultApiResult<>(e.getMessage(), -101);
        } catch (CryptoException e) {
            e.getMessage();
            result = this.toErrorResult(e);
        } catch (c_2 e) {
            e.getMessage();
            result = new DefaultApiResult<>(e.getMessage(), -1);
        } catch (ChannelException e) {
            e.getMessage();
            result = new DefaultApiResult<>(e.getMessage(), -102);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
            if (body != null) {
                ByteUtils.wipe(body);
            }
        }
        return result;
    }

    /**
     * Joins a system property, named by a text from decryptString, a fixed separator, and a
     * version built from three fixed texts; the middle one loses its first character.
     */
    private String buildSystemInfo() {
        String suffix = decryptText("", 23251 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern();
        String version = decryptString("", Color.green(0)).intern()
                + decryptString("", ViewConfiguration.getDoubleTapTimeout() >> 16).intern().substring(1)
                + suffix;
        String info = System.getProperty(decryptString("", TextUtils.lastIndexOf("", '0', 0, 0) + 1).intern())
                + decryptText("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 60811).intern()
                + version;
        int next = flowCounter + 9;
        stateCounter = next % 128;
        return info;
    }

    /**
     * When next is even, maps the exception's detail to a negative code: CERTIFICATE -104,
     * SIGNATURE -105, SESSION -109, ENCRYPTION -107, KEY -108, SERVER -103 and DECRYPTION -106.
     * GENERAL, any other kind and a null detail all give -102.
     */
    private DefaultApiResult<BaseHolder> toErrorResult(CryptoException error) {
        int next = flowCounter + 33;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            error.getMessage();
            ErrorKind kind = ErrorKind.GENERAL;
            if (error.getDetail() != null) {
                kind = error.getDetail();
                next = stateCounter + 123;
                flowCounter = next % 128;
            }
            DefaultApiResult<BaseHolder> result;
            switch (kind) {
                case CERTIFICATE:
                    result = new DefaultApiResult<>(error.getMessage(), -104);
                    break;
                case SIGNATURE:
                    result = new DefaultApiResult<>(error.getMessage(), -105);
                    break;
                case SESSION:
                    result = new DefaultApiResult<>(error.getMessage(), -109);
                    break;
                case ENCRYPTION:
                    result = new DefaultApiResult<>(error.getMessage(), -107);
                    next = flowCounter + 85;
                    stateCounter = next % 128;
                    break;
                case KEY:
                    result = new DefaultApiResult<>(error.getMessage(), -108);
                    break;
                case SERVER:
                    result = new DefaultApiResult<>(error.getMessage(), -103);
                    break;
                case GENERAL:
                    result = new DefaultApiResult<>(error.getMessage(), -102);
                    break;
                case DECRYPTION:
                    result = new DefaultApiResult<>(error.getMessage(), -106);
                    break;
                default:
                    result = new DefaultApiResult<>(error.getMessage(), -102);
                    break;
            }
            next = flowCounter + 15;
            stateCounter = next % 128;
            return result;
        }
        error.getMessage();
        error.getDetail();
        throw null;
    }

    /**
     * Each output char is the input char XORed with step times its index and with cipherKeyLow,
     * cut to 16 bits by the char cast. step and index are kept in static CipherState2 fields, so
     * the loop holds CipherState2.lock for its whole run.
     */
    private static String decryptText(String encoded, int step) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        synchronized (CipherState2.lock) {
            CipherState2.step = step;
            char[] decoded = new char[chars.length];
            CipherState2.index = 0;
            while (true) {
                int index = CipherState2.index;
                if (index >= chars.length) {
                    return new String(decoded);
                }
                decoded[index] = (char) (chars[index] ^ CipherState2.step * index ^ cipherKeyLow);
                CipherState2.index++;
            }
        }
    }

    /**
     * Builds a flat string map from JSON object text, taking each value with getString; text that
     * is not a JSON object throws JSONException to the caller.
     */
    private Map<String, String> parseStringMap(String json) throws JSONException {
        AbstractMap<String, String> map = new HashMap<>();
        JSONObject object = new JSONObject(json);
        Iterator<String> keys = object.keys();
        int next = stateCounter + 7;
        flowCounter = next % 128;
        while (keys.hasNext()) {
            next = stateCounter + 37;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                String key = keys.next();
                map.put(key, object.getString(key));
                continue;
            }
            String key = keys.next();
            map.put(key, object.getString(key));
            throw null;
        }
        return map;
    }

    /**
     * A null or empty body throws JSONException, which readResponse turns into a message-only
     * result.
     */
    private void parseResponseInto(BaseHolder holder, String body) throws JSONException {
        int next = stateCounter + 111;
        flowCounter = next % 128;
        if (body == null || body.length() == 0) {
            throw new JSONException(decryptText("",
                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 59509).intern());
        }
        JSONObject object = new JSONObject(body);
        Iterator<String> keys = object.keys();
        // Each top-level key is matched against four fixed names; keys that match none go into
        // holder.getFields(), so no key is dropped.
        while (keys.hasNext()) {
            String key = keys.next();
            String value = object.getString(key);
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            if (key.equals(decryptText("",
                    37038 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)).intern())) {
                BaseHolder.ResponseStatus success = BaseHolder.ResponseStatus.SUCCESS;
                // The status is compared with SUCCESS's toString, ignoring case; any other value,
                // an empty one included, sets FAILURE.
                if (value.equalsIgnoreCase(success.toString())) {
                    next = flowCounter + 43;
                    stateCounter = next % 128;
                    holder.setResponseStatus(success);
                } else {
                    holder.setResponseStatus(BaseHolder.ResponseStatus.FAILURE);
                }
            } else if (key.equals(decryptText("",
                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 6299).intern())) {
                // A non-numeric code throws NumberFormatException, which is not a JSONException
                // and so passes through readResponse's last catch.
                holder.setErrorCode(Integer.parseInt(value));
            } else if (key.equals(decryptText("",
                    TextUtils.lastIndexOf("", '0', 0) + 18840).intern())) {
                holder.setErrorDescription(value);
            } else if (key.equals(decryptString("",
                    Drawable.resolveOpacity(0, 0)).intern())) {
                // The attribute value is itself JSON object text and is parsed again into a string
                // map.
                holder.setAttributes(this.parseStringMap(value));
            } else {
                holder.getFields().put(key, value);
                next = flowCounter + 81;
                stateCounter = next % 128;
            }
            next = stateCounter + 79;
            flowCounter = next % 128;
        }
    }

    /**
     * Calls executeRequest without refresh first. A failed result with no holder whose code passes
     * a check chosen by the counter's parity (401 when next is even) leads to one more call with
     * refresh. Any holder is then decoded; a failure is returned as it is, and a success goes
     * through wrapResult.
     */
    public final ApiResult<BaseHolder> execute() {
        ApiResult<BaseHolder> result = this.executeRequest(false);
        if (!result.isSuccessful()) {
            int next = flowCounter + 117;
            stateCounter = next % 128;
            if (result.getResult() == null) {
                next = flowCounter + 85;
                stateCounter = next % 128;
                if (next % 2 != 0 ? result.getErrorCode() == 23724 : result.getErrorCode() == 401) {
                    result = this.executeRequest(true);
                    next = flowCounter + 111;
                    stateCounter = next % 128;
                }
            }
        }
        BaseHolder holder = result.getResult();
        if (holder != null) {
            // Decoding happens before the success check, so failed results that carry a holder are
            // decoded too.
            holder.decodeResponse();
            holder.getStatusCode();
        }
        if (!result.isSuccessful()) {
            int next = stateCounter + 15;
            flowCounter = next % 128;
            return result;
        }
        ApiResult<BaseHolder> wrapped = this.wrapResult(holder);
        int next = stateCounter + 7;
        flowCounter = next % 128;
        return wrapped;
    }

    /**
     * Default body parameters: one fixed key with one fixed value. An override supplies its own
     * map, which must be mutable because buildRequestBody clears it after use.
     */
    protected Map<String, String> buildHeaders() throws CryptoException, c_2 {
        Map<String, String> map = new HashMap<>();
        String key = decryptString("", KeyEvent.keyCodeFromString("")).intern();
        float length = PointF.length(0.0F, 0.0F);
        map.put(key, decryptText("", 6803 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern());
        int next = stateCounter + 53;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            return map;
        }
        throw null;
    }

    /**
     * Success hook: wraps the holder in a successful result with no message; subclasses may
     * override it to shape what execute returns.
     */
    protected ApiResult<BaseHolder> wrapResult(BaseHolder holder) {
        DefaultApiResult<BaseHolder> result = new DefaultApiResult<>(holder, true, null);
        int next = stateCounter + 91;
        flowCounter = next % 128;
        return result;
    }

    /**
     * The base version adds no headers. A non-null map from an override is applied before the
     * fixed headers, which overwrite any entry with the same name.
     */
    protected Map<String, String> extraHeaders() throws c_2 {
        int next = stateCounter + 83;
        int current = flowCounter = next % 128;
        next = current + 111;
        stateCounter = next % 128;
        return null;
    }
}
