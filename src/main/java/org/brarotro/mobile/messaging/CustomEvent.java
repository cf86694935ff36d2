/*
 * Event with a definition ID plus inherited custom properties, the ID held both in a field and in
 * the underlying map model.
 */
package org.brarotro.mobile.messaging;

import androidx.annotation.NonNull;

import java.util.Map;

public class CustomEvent extends EventPropertiesHolder {
    public String definitionId;

    public CustomEvent() {
    }

    public CustomEvent(@NonNull String definitionId) {
        this.setDefinitionId(definitionId);
    }

    public CustomEvent(@NonNull String definitionId, Map<String, CustomAttributeValue> properties) {
        super(properties);

        this.setDefinitionId(definitionId);
    }

    public String getDefinitionId() {
        return definitionId;
    }

    public void setDefinitionId(String definitionId) {
        this.definitionId = definitionId;
        // Writing the public field directly skips this map entry, leaving the two out of step.
        this.setField("definitionId", definitionId);
    }
}
