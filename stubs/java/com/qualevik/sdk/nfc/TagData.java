// Stand-in for the passport chip reader SDK (not served): the data groups read from a chip and the issues met.
package com.qualevik.sdk.nfc;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TagData {
    private final Map<String, String> dataGroups = new LinkedHashMap<>();
    private final List<TagIssue> issues = new ArrayList<>();

    public void put(String dataGroup, String base64Value) {
        dataGroups.put(dataGroup, base64Value);
    }

    public void addIssue(TagIssue issue) {
        issues.add(issue);
    }

    public List<TagIssue> issues() {
        return issues;
    }

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : dataGroups.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
