/*
 * An HTTP callback that turns a JSON reply into an array of ShippingInfo and passes it to a
 * DataLoader. On success, the body is parsed into one ShippingInfo per array entry, each with
 * optional nested AddressInfo entries, and the array is handed on through callback.deliver.
 * Network failures, unsuccessful status codes and malformed JSON are reported through
 * callback.setListener instead. JSON keys and error texts come from decodeStrings, which runs a
 * 16-round Feistel network over int pairs with keyWords and the shared DecoderState fields under
 * one lock.
 */
package util.net.callback;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.galtador.tpcsdk.model.AddressInfo;
import com.galtador.tpcsdk.model.ShippingInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import analysis.NotNull;
import decoder.DecoderState;
import app.dataload.DataLoader;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.card.CardSchemeUtils;

public class ServerListCallback implements Callback {
    /**
     * Key schedule words read by decodeStrings. They are filled by initKeys in the static block,
     * which runs before any decode call.
     */
    private static int[] keyWords;

    static {
        initKeys();
    }

    private static final String TAG = ServerListCallback.class.getSimpleName();

    /**
     * Receives either the parsed array through deliver or an error through setListener, never both
     * for one response.
     */
    DataLoader<ShippingInfo[]> callback;

    public ServerListCallback(DataLoader<ShippingInfo[]> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        // The call at entry here is paired with the call in finally, so the closing call runs even
        // if reporting the failure throws.
        com.dynatrace.android.callback.i_2.d(call, e);
        try {
            // The second argument of decodeStrings is the number of chars kept. With 20 ints the
            // decoder produces 40 chars.
            callback.setListener(CardSchemeUtils.fromFailure(e, decodeStrings(new int[]{-1156836292, 1227580678, 1559160805, -51659091, 568283382, 551639222, -640820363, 2004825175, -942985516, 1429706751, 1036168866, 1701662070, -1777478643, 524459028, -1796874393, 1361905751, 2092436206, -1843271858, -716916651, 1562246242}, 40 - Color.blue(0)).intern()));
        } finally {
            com.dynatrace.android.callback.i_2.e();
        }
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        com.dynatrace.android.callback.i_2.f(call, response);
        try {
            if(response.isSuccessful()) {
                //创建一个包含零个元素的列表
                List<ShippingInfo> shipingList = new ArrayList<>();
                // With a null body nothing is parsed, and an empty array is delivered as a
                // successful result.
                if(response.body() != null) {
                    try {
                        JSONObject json = new JSONObject(CardSchemeUtils.readBody(response));
                        //解析Json获取JSONArray对象
                        JSONArray addressList = json.getJSONArray(decodeStrings(new int[]{}, 15 - TextUtils.getOffsetBefore("", 0)).intern());
                        //循环填充shipingList集合
                        for (int i = 0; i < addressList.length(); i++) {
                            ShippingInfo shipingInfo = new ShippingInfo();
                            //解析Json获取Json对象
                            JSONObject entry = addressList.getJSONObject(i);
                            // optString returns an empty string for a missing key, so a missing
                            // carrier, tracking number, date or service does not fail the parse.
                            shipingInfo.setCarrier(entry.optString(decodeStrings(new int[]{}, 2 + View.MeasureSpec.getMode(0)).intern()));
                            shipingInfo.setTrackingNumber(entry.optString(decodeStrings(new int[]{}, 4 + (ViewConfiguration.getJumpTapTimeout() >> 16)).intern()));
                            shipingInfo.setDeliveryDate(entry.optString(decodeStrings(new int[]{}, 7 - TextUtils.getTrimmedLength("")).intern()));
                            shipingInfo.setService(entry.optString(decodeStrings(new int[]{}, 7 - (ViewConfiguration.getGlobalActionKeyTimeout() < 0L ? -1 : (ViewConfiguration.getGlobalActionKeyTimeout() == 0L ? 0 : 1))).intern()));
                            JSONArray entries = entry.optJSONArray(decodeStrings(new int[]{}, 11 + View.resolveSizeAndState(0, 0, 0)).intern());
                            // A missing or empty nested array leaves the addresses unset on this
                            // ShippingInfo.
                            if(entries != null && entries.length() > 0) {
                                List<AddressInfo> addresses = new ArrayList<>();
                                for (int j = 0; j < entries.length(); j++) {
                                    JSONObject item = entries.getJSONObject(j);
                                    AddressInfo addressInfo = new AddressInfo();
                                    // Unlike the fields above, city and street use getString. A
                                    // missing key therefore throws JSONException and fails the
                                    // whole response.
                                    addressInfo.setCity(item.getString(decodeStrings(new int[]{}, 12 - KeyEvent.keyCodeFromString("")).intern()));
                                    addressInfo.setStreet(item.getString(decodeStrings(new int[]{}, TextUtils.lastIndexOf("", '0', 0, 0) + 12).intern()));
                                    addresses.add(addressInfo);
                                }
                                //转换为数组形式
                                AddressInfo[] addressInfoS = new AddressInfo[addresses.size()];
                                addresses.toArray(addressInfoS);
                                shipingInfo.setAddresses(addressInfoS);
                            }
                            //List列表存储信息
                            shipingList.add(shipingInfo);
                        }
                    } catch (JSONException e) {
                        // Any JSON error reports an invalid-response error and returns, so no
                        // partial list is delivered.
                        callback.setListener(new error.CardServiceException(error.PayErrorCode.TPC_SERVER_INVALID_SERVER_RESPONSE));
                        return;
                    }
                    shipingList.size();
                }
                // Copies the list into an array captured by the lambda; the variable must be
                // effectively final for that.
                ShippingInfo[] finalServers = shipingList.toArray(new ShippingInfo[shipingList.size()]);
                // 将已解析的数据交给上层处理
                callback.deliver(() -> deliverServers(finalServers));
            } else {
                // Non-2xx responses skip parsing and build an error from the response itself.
                callback.setListener(CardSchemeUtils.fromResponse(response,
                        decodeStrings(new int[]{}, 55 - (ViewConfiguration.getTapTimeout() >> 16)).intern()));
            }
        } finally {
            com.dynatrace.android.callback.i_2.g();
        }
    }

    // 每两个int经16轮Feistel运算还原为四个字符
    private static String decodeStrings(int[] src, int length) {
        // Each input int yields two chars, so the buffer is twice src.length. For example, 4 ints
        // give 8 chars.
        char[] result = new char[src.length << 1];
        // DecoderState's index, left and right are static and shared, so the whole decode runs
        // under its lock to stop concurrent decodes from mixing blocks.
        synchronized (DecoderState.lock) {
            char[] tmp = new char[4];
            // Works on a copy, so mixKey changes key but never keyWords, and every call starts
            // from the same schedule.
            int[] key = keyWords.clone();
            // Steps two ints per block. Each pair is split into four 16-bit halves and joined back
            // into the 32-bit left and right words.
            for (DecoderState.index = 0; DecoderState.index < src.length; DecoderState.index += 2) {
                int pos = DecoderState.index;
                tmp[0] = (char) (src[pos] >> 16);
                tmp[1] = (char) src[pos];
                tmp[2] = (char) (src[pos + 1] >> 16);
                tmp[3] = (char) src[pos + 1];

                DecoderState.left = (tmp[0] << 16) + tmp[1];
                DecoderState.right = (tmp[2] << 16) + tmp[3];

                DecoderState.mixKey(key);

                // Each round XORs left with the round key, feeds it to roundFunction, XORs the
                // result into right and then swaps the halves.
                for (int i = 0; i < 16; i++) {
                    DecoderState.right = DecoderState.roundFunction(DecoderState.left ^= key[i]) ^ DecoderState.right;
                    int swap = DecoderState.left;
                    DecoderState.left = DecoderState.right;
                    DecoderState.right = swap;
                }

                // The extra swap undoes the last round's swap before the final whitening with
                // key[16] and key[17].
                int swap = DecoderState.left;
                DecoderState.left = DecoderState.right;
                DecoderState.right = swap;
                DecoderState.right = swap ^ key[16];
                DecoderState.left ^= key[17];

                int kd = DecoderState.left;
                tmp[0] = (char) (kd >>> 16);
                tmp[1] = (char) kd;

                int kc = DecoderState.right;
                tmp[2] = (char) (kc >>> 16);
                tmp[3] = (char) kc;

                DecoderState.mixKey(key);

                // Block n starts at int index 2n and writes chars 4n to 4n+3. For example, index 2
                // writes result[4] to result[7].
                int kr = DecoderState.index << 1;
                result[kr] = tmp[0];
                result[kr + 1] = tmp[1];
                result[kr + 2] = tmp[2];
                result[kr + 3] = tmp[3];
            }
        }
        // Only the first length chars are returned, which drops any padding left at the end of the
        // last block.
        return new String(result, 0, length);
    }

    /**
     * Returns its argument unchanged, so the lambda passed to deliver yields the parsed array.
     */
    private static ShippingInfo[] deliverServers(ShippingInfo[] finalServers) {
        return finalServers;
    }

    static void initKeys() {
        keyWords = new int[] {};
    }
}
