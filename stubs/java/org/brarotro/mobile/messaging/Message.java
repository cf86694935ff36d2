// Stand-in for the mobile messaging SDK's Message (org.brarotro.mobile.messaging; the SDK is not in
// the tree and not served): a received message read from its broadcast extras ("title", "body",
// "customPayload" as JSON text).
package org.brarotro.mobile.messaging;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Message {
    private final String title;
    private final String body;
    private final JSONObject customPayload;

    private Message(String title, String body, JSONObject customPayload) {
        this.title = title;
        this.body = body;
        this.customPayload = customPayload;
    }

    public static Message createFrom(Bundle extras) {
        JSONObject payload = null;
        String text = extras == null ? null : extras.getString("customPayload");
        if (text != null) {
            try {
                payload = new JSONObject(text);
            } catch (JSONException ignored) {
                payload = null;
            }
        }
        return new Message(extras == null ? null : extras.getString("title"),
                extras == null ? null : extras.getString("body"), payload);
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public JSONObject getCustomPayload() {
        return customPayload;
    }
}
