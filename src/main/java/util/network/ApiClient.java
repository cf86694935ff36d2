/*
 * Lazily builds one shared OkHttpClient and hands it out, paired with a base URL, through create.
 * The client uses 60-second connect, read and write timeouts and pins certificates for two host
 * patterns. Its interceptor adds three headers to every request, with values taken from
 * CardSchemeUtils, a decoded constant and PaymentManager's current request. Host patterns, pins,
 * header names and the constructor's message come from two decoders: neverTest, a 16-round pair
 * cipher keyed by keyOne to keyFour, and the interceptor's table lookup. buildCount and callCount
 * are static counters updated by create and buildClient.
 */
package util.network;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

import codec.DecodeLock;
import codec.DecodeState2;
import app.payment.PaymentManager;
import util.card.CardSchemeUtils;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiClient {

    /**
     * Shared client, created on the first create call and reused afterwards, so all sessions share
     * its connection pool and interceptor.
     */
    private static OkHttpClient client;

    private static char keyOne = '\u3180', keyTwo = '\ude72', keyThree = '\u4697', keyFour = '\ufc69';
    private static int buildCount = 1, callCount = 0;

    /**
     * Throws on every call, so the class is used only through its static methods.
     */
    private ApiClient() {
        throw new IllegalStateException(neverTest("", (TextUtils.indexOf("", "", 0, 0) + 15)).intern());
    }

    // Decodes a packed string two chars at a time with 16 rounds keyed by keyOne..keyFour.
    private static String neverTest(String pathToStore, int decAdd) {
        // Works on chars two at a time, so the input length must be even or the read of the second
        // char throws. Each pair gets 16 rounds, with sum starting at 58224 and dropping by 40503
        // per round. In each round, each half is reduced by a mix of the other half, two keys and
        // sum. The result keeps only the first decAdd chars, and decAdd must not exceed the input
        // length.
        char[] inputData = pathToStore != null ? pathToStore.toCharArray() : null;
        // DecodeState2.position is a static cursor held outside this class, so the whole loop runs
        // under DecodeState2.lock.
        synchronized (DecodeState2.lock) {
            char[] outputData = new char[inputData.length];
            DecodeState2.position = 0;
            char[] swappedData = new char[2];
            while (DecodeState2.position < inputData.length) {
                swappedData[0] = inputData[DecodeState2.position];
                swappedData[1] = inputData[1 + DecodeState2.position];
                int sum = 58224;
                for (int count = 0; count < 16; count++) {
                    // The arithmetic is done in int and narrowed back to char by the compound
                    // assignment, so each half wraps modulo 65536.
                    swappedData[1] -= ((swappedData[0] << 4) + keyThree) ^ (swappedData[0] + sum) ^ ((swappedData[0] >>> 5) + keyFour);
                    swappedData[0] -= ((swappedData[1] << 4) + keyOne) ^ (swappedData[1] + sum) ^ ((swappedData[1] >>> 5) + keyTwo);
                    sum -= 40503;
                }
                outputData[DecodeState2.position] = swappedData[0];
                outputData[1 + DecodeState2.position] = swappedData[1];
                DecodeState2.position += 2;
            }
            return new String(outputData, 0, decAdd);
        }
    }

    /**
     * CertificatePinner makes a TLS connection to a matching host fail unless the server's chain
     * holds one of that host's pins. Each add call pairs a decoded host pattern with a decoded
     * pin.
     */
    private static OkHttpClient buildClient() {
        OkHttpClient.Builder builder = (new OkHttpClient.Builder())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .certificatePinner(new CertificatePinner.Builder()
                        .add(neverTest("", (14 - (ViewConfiguration.getEdgeSlop() >> 16))).intern(), neverTest("", (50 - Drawable.resolveOpacity(0, 0))).intern())
                        .add(neverTest("", TextUtils.lastIndexOf("", '0', 0)+18).intern(),neverTest("", TextUtils.indexOf(
                                "",'0')+51).intern())
                        .build()
                );
        builder.addInterceptor(new Interceptor() {
            // lookup table and offset used to decode the header strings
            private static char[] table = {};
            private static int offset = 136;
            private static boolean useChars = true;
            private static boolean useBytes = true;
            private static int interceptState = 0, chainState = 1;

            // Decodes from the bytes, the chars or the codes, read back to front through the table.
            private static String decodeWith(int[] codes, String chars, int shift, String bytes) throws UnsupportedEncodingException {
                // Exactly one source is used: bytes when useBytes is set, otherwise chars when
                // useChars is set, otherwise codes. The byte path adds shift to each element
                // before indexing table, while the other two subtract it; offset is then
                // subtracted from the table entry.
                byte[] byteData = bytes != null ? bytes.getBytes("") : null;
                char[] charData = chars != null ? chars.toCharArray() : null;
                // DecodeLock.length and DecodeLock.position are static fields held outside this
                // class, so they are touched only while DecodeLock.lock is held.
                synchronized (DecodeLock.lock) {
                    char[] lookup = table;
                    int base = offset;
                    if (useBytes) {
                        char[] outputData = new char[DecodeLock.length = byteData.length];
                        DecodeLock.position = 0;
                        while (DecodeLock.position < DecodeLock.length) {
                            outputData[DecodeLock.position] = (char) (lookup[byteData[DecodeLock.length - 1 - DecodeLock.position] + shift] - base);
                            DecodeLock.position++;
                        }
                        return new String(outputData);
                    }
                    if (useChars) {
                        char[] outputData = new char[DecodeLock.length = charData.length];
                        DecodeLock.position = 0;
                        while (DecodeLock.position < DecodeLock.length) {
                            outputData[DecodeLock.position] = (char) (lookup[charData[DecodeLock.length - 1 - DecodeLock.position] - shift] - base);
                            DecodeLock.position++;
                        }
                        return new String(outputData);
                    }
                    char[] outputData = new char[DecodeLock.length = codes.length];
                    DecodeLock.position = 0;
                    while (DecodeLock.position < DecodeLock.length) {
                        outputData[DecodeLock.position] = (char) (lookup[codes[DecodeLock.length - 1 - DecodeLock.position] - shift] - base);
                        DecodeLock.position++;
                    }
                    return new String(outputData);
                }
            }

            @Override
            public final Response intercept(Chain chain) throws IOException {
                chainState = (interceptState + 23) % 128;
                // Builds on a copy of the incoming request. addHeader appends rather than
                // replaces, so a header already present under the same name ends up with both
                // values.
                Request.Builder newRequest = chain.request().newBuilder();
                String inoperableRoc = CardSchemeUtils.getClientHeader();
                newRequest.addHeader(decodeWith(null, null, 127 - ExpandableListView.getPackedPositionType(0L), "").intern(),inoperableRoc);
                newRequest.addHeader(decodeWith(null,null,127 + (ViewConfiguration.getTapTimeout() >> 16), "").intern(),decodeWith(null, null, 127 - TextUtils.getOffsetAfter("",0), "").intern());
                // Reads the detail of PaymentManager's current request on each call, so this
                // header reflects whichever request is current when this one is sent.
                newRequest.addHeader(decodeWith(null, null, 127 + TextUtils.getCapsMode("",0,0),"").intern(),PaymentManager.getInstance().getRequest().getDetail());
                Response response = chain.proceed(newRequest.build());
                interceptState = (chainState + 29) % 128;
                return response;
            }
        });
        OkHttpClient okHttpClient = builder.build();
        callCount = (buildCount + 105) % 128;
        return okHttpClient;
    }

    /**
     * Builds the client on the first call only; later calls reuse it, and each call wraps it with
     * the given base URL in a new SessionHandle.
     */
    public static SessionHandle create(String baseUrl) {
        buildCount = (callCount + 1) % 128;
        if (client == null) {
            client = buildClient();
            callCount = (buildCount + 77) % 128;
        }
        return new SessionHandle(baseUrl, client);
    }

}
