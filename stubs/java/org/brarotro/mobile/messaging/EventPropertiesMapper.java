// Stand-in for the mobile messaging SDK (org.brarotro.mobile.messaging; not in the tree and not served):
// custom attribute values in their backend form (dates as epoch milliseconds).
package org.brarotro.mobile.messaging;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class EventPropertiesMapper {
    private EventPropertiesMapper() {
    }

    public static Map<String, Object> eventPropertiesToBackend(Map<String, CustomAttributeValue> properties) {
        Map<String, Object> backend = new HashMap<>();
        for (Map.Entry<String, CustomAttributeValue> entry : properties.entrySet()) {
            backend.put(entry.getKey(), a(entry.getValue()));
        }
        return backend;
    }

    public static Object a(CustomAttributeValue value) {
        if (value == null) {
            return null;
        }
        Object raw = value.getValue();
        return raw instanceof Date ? ((Date) raw).getTime() : raw;
    }
}
