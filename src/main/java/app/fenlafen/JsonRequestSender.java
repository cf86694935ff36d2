package app.fenlafen;

import callbacks.JsonResponseCallback;

import org.json.JSONObject;

/**
 * Sends a JSON body; the response comes back through the callback.
 */
public interface JsonRequestSender extends com.welrotec.mfs.fenlafen.sdkconfig.b_2 {
    void sendJson(String str,
                  String str2,
                  JSONObject jsonObject,
                  JsonResponseCallback jsonResponseCallback);
}
