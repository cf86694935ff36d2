package util.auth;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiResult;

import com.welrotec.mfs.fenlafen.exception.c_2;

/**
 * Parses a server answer's JSON body into a {@link BaseHolder}, as its caller ({@code util.enrollment2.CardStatusTask})
 * uses it: the holder keeps the body and each field of it by name. No file shows which fields hold the status,
 * error or label, so none is read out. A body that is not a JSON object fails with {@link c_2}.
 */
public final class ResponseParser {
    private final String json;

    public ResponseParser(String json) {
        this.json = json;
    }

    public ApiResult<BaseHolder> parse() throws c_2 {
        final BaseHolder holder = new BaseHolder(0);
        try {
            JSONObject body = new JSONObject(json);
            for (Iterator<String> keys = body.keys(); keys.hasNext(); ) {
                String key = keys.next();
                holder.getFields().put(key, body.optString(key));
            }
        } catch (JSONException | NullPointerException e) {
            throw new c_2(e.getMessage());
        }
        holder.setBody(json);
        return new ApiResult<BaseHolder>() {
            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public BaseHolder getResult() {
                return holder;
            }
        };
    }
}
