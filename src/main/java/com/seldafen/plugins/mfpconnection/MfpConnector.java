/*
 * Bridges Worklight client calls into RxJava emitters. Each method builds a request, sends it with
 * a listener, and turns the reply into onNext followed by onComplete, or into onError.
 * sendResourceRequest posts to an adapter resource path with a device object appended to the
 * parameters, while invokeProcedure calls a named procedure through the caller's WLClient.
 * Failures carry a ConnectionException built from the status code and message, or deserialized
 * from the reply's error object. The single shared instance holds no state.
 */
package com.seldafen.plugins.mfpconnection;

import com.google.gson.Gson;
import com.worklight.wlclient.api.WLClient;
import com.worklight.wlclient.api.WLFailResponse;
import com.worklight.wlclient.api.WLProcedureInvocationData;
import com.worklight.wlclient.api.WLRequestOptions;
import com.worklight.wlclient.api.WLResourceRequest;
import com.worklight.wlclient.api.WLResponse;
import com.worklight.wlclient.api.WLResponseListener;

import io.reactivex.ObservableEmitter;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MfpConnector {

    private static final MfpConnector instance = new MfpConnector();

    /**
     * Appends to the caller's paramList, so that list gains an extra entry on each call.
     */
    public <T> void sendResourceRequest(String resourcePath, ArrayList paramList, int timeout,
                                        String adapterName, ObservableEmitter emitter, Class<T> responseType,
                                        String serverName) throws JSONException {
        HashMap<String, String> paramHashMap = new HashMap<>();

        // Names are concatenated unescaped, so MapsServices_v1_0_0 and getNequiPoints give
        // /adapters/MapsServices_v1_0_0/getNequiPoints, and a name with a space makes URI.create
        // throw IllegalArgumentException.
        URI path = URI.create("/adapters/" + adapterName + "/" + resourcePath);

        WLResourceRequest resourceRequest = new WLResourceRequest(path, "POST", timeout, serverName);

        // Device data object appended to every resource request's parameters
        JSONObject requiredObject = new JSONObject();
        // These are the four-character string null, not JSON null.
        requiredObject.put("deviceUniqueId", "null");
        requiredObject.put("deviceIP", "null");
        requiredObject.put("geoPosition", new JSONObject());
        requiredObject.put("deviceInfo", new JSONObject());

        if (paramList != null) {
            paramList.add(requiredObject.toString());
            // ArrayList.toString is not JSON. A list of abc and 5 becomes [abc, 5, {device
            // object}] with strings unquoted, and that text is the single params value.
            paramHashMap.put(ErrorConstants.PARAMS_KEY, paramList.toString());
        } else {
            // With no caller parameters, the device object is sent alone.
            ArrayList defaultParams = new ArrayList();
            defaultParams.add(requiredObject.toString());
            paramHashMap.put(ErrorConstants.PARAMS_KEY, defaultParams.toString());
        }

        resourceRequest.send(paramHashMap, new WLResponseListener() {
            @Override
            public void onFailure(WLFailResponse wlFailResponse) {
                if (emitter != null) {
                    // Both code and message are needed for the specific exception. Otherwise the
                    // empty code yields the generic message through ConnectionException's mapping.
                    if (wlFailResponse != null && wlFailResponse.getErrorStatusCode() != null && wlFailResponse.getErrorMsg() != null) {
                        emitter.onError(new ConnectionException(wlFailResponse.getErrorStatusCode(), wlFailResponse.getErrorMsg()));
                    } else {
                        emitter.onError(new ConnectionException("", ""));
                    }
                }
            }

            @Override
            public void onSuccess(WLResponse wlResponse) {
                try {
                    JSONObject jsonResponse = wlResponse.getResponseJSON();
                    // Success needs isSuccessful and success both true plus a data key, and the
                    // whole reply, not just data, is deserialized into responseType.
                    if (jsonResponse.getBoolean("isSuccessful") && jsonResponse.getBoolean("success")
                            && jsonResponse.has("data")) {
                        emitter.onNext(new Gson().fromJson(jsonResponse.toString(), responseType));
                        emitter.onComplete();
                    } else if (jsonResponse.getJSONObject("error") != null) {
                        // Reached when a flag is false. A missing error object makes getJSONObject
                        // throw into the catch. Gson fills the exception's fields straight from
                        // the JSON.
                        emitter.onError(new Gson().fromJson(jsonResponse.getJSONObject("error").toString(), ConnectionException.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    if (emitter != null) {
                        // The empty code makes ConnectionException replace the parser message with
                        // the generic one.
                        emitter.onError(new ConnectionException("", e.getMessage()));
                    }
                }
            }
        });
    }

    public <T> void invokeProcedure(String procedureName, Object[] parameters, int timeout, String adapterName,
                                    ObservableEmitter emitter, Class<T> responseType, WLClient mClient) {

        WLProcedureInvocationData invocationData = new WLProcedureInvocationData(adapterName, procedureName);

        invocationData.setParameters(parameters);

        WLRequestOptions options = new WLRequestOptions();
        options.setTimeout(timeout);

        mClient.invokeProcedure(invocationData, new WLResponseListener() {
            @Override
            public void onFailure(WLFailResponse wlFailResponse) {
                if (emitter != null) {
                    if (wlFailResponse != null && wlFailResponse.getErrorStatusCode() != null && wlFailResponse.getErrorMsg() != null) {
                        emitter.onError(new ConnectionException(wlFailResponse.getErrorStatusCode(), wlFailResponse.getErrorMsg()));
                    } else {
                        emitter.onError(new ConnectionException("", ""));
                    }
                }
            }

            @Override
            public void onSuccess(WLResponse wlResponse) {
                try {
                    JSONObject jsonResponse = wlResponse.getResponseJSON();
                    if (jsonResponse.getBoolean("isSuccessful") && jsonResponse.getBoolean("success")) {
                        // Unlike sendResourceRequest, only the data object is deserialized and no
                        // key check precedes it, so a missing data key throws into the catch.
                        emitter.onNext(new Gson().fromJson(jsonResponse.getJSONObject("data").toString(), responseType));
                        emitter.onComplete();
                    } else if (jsonResponse.getJSONObject("error") != null) {
                        emitter.onError(new Gson().fromJson(jsonResponse.getJSONObject("error").toString(), ConnectionException.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    if (emitter != null) {
                        emitter.onError(new ConnectionException("", e.getMessage()));
                    }
                }
            }
        }, options);
    }

    /**
     * Private so the stateless static instance is the only one.
     */
    private MfpConnector() {
    }

    public static MfpConnector getInstance() {
        return instance;
    }

}
