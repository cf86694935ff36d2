// Stand-in for the mobile messaging SDK (org.brarotro.mobile.messaging; not in the tree and not served):
// the value of a custom event attribute (text, number, boolean or date).
package org.brarotro.mobile.messaging;

public class CustomAttributeValue {
    private final Object value;

    public CustomAttributeValue(String value) {
        this.value = value;
    }

    public CustomAttributeValue(Number value) {
        this.value = value;
    }

    public CustomAttributeValue(boolean value) {
        this.value = value;
    }

    public CustomAttributeValue(java.util.Date value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
