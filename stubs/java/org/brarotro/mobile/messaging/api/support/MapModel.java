// Stand-in for the mobile messaging SDK (org.brarotro.mobile.messaging; not in the tree and not served):
// a model whose fields are kept in a map, as the SDK sends them to its backend.
package org.brarotro.mobile.messaging.api.support;

import java.util.HashMap;
import java.util.Map;

public class MapModel {
    private final Map<String, Object> fields = new HashMap<>();

    protected Object getField(String name) {
        return fields.get(name);
    }

    protected void setField(String name, Object value) {
        fields.put(name, value);
    }
}
