package org.brarotro.mobile.messaging;

import java.util.HashMap;
import java.util.Map;

import org.brarotro.mobile.messaging.api.support.MapModel;

/**
 * Represents properties holder.
 */
public class EventPropertiesHolder extends MapModel {
    private Map<String, CustomAttributeValue> properties;

    /**
     * Returns properties property value.
     *
     * @return properties property value.
     */
    public Map<String, CustomAttributeValue> getProperties() {
        return this.properties;
    }

    /**
     * Sets properties value.
     *
     * @param properties properties value.
     */
    public void setProperties(Map<String, CustomAttributeValue> properties) {
        this.properties = properties;
        // The map model stores the backend-converted form, while this.properties keeps the
        // original values.
        setField("properties", properties == null ? null : EventPropertiesMapper.eventPropertiesToBackend(properties));
    }

    /**
     * Adds property.
     *
     * @param propertyName property name.
     * @param propertyValue property value.
     */
    public void setProperty(String propertyName, CustomAttributeValue propertyValue) {
        // Lazily created, so a holder built without properties accepts additions.
        if (properties == null) {
            properties = new HashMap<>();
        }

        properties.put(propertyName, propertyValue);
        // Mirrors the change into the map model's "properties" entry.
        setPropertyField(propertyName, propertyValue);
    }

    /**
     * Removes property value.
     *
     * @param propertyName property name to remove.
     */
    public void removePropertyValue(String propertyName) {
        if (properties == null) {
            properties = new HashMap<>();
        }
        properties.remove(propertyName);
        // Removal leaves the key present with a null mapped value, so it is not deleted from the
        // map model.
        setPropertyField(propertyName, null);
    }

    /**
     * Retrieves the property value.
     *
     * @param propertyName property name.
     * @return property value.
     */
    public CustomAttributeValue getPropertyValue(String propertyName) {
        if (properties == null) {
            return null;
        }
        return properties.get(propertyName);
    }

    private void setPropertyField(String propertyName, CustomAttributeValue propertyValue) {
        // Reads the stored backend map and mutates it in place when it exists.
        Map<String, Object> eventProperties = (Map<String, Object>) getField("properties");
        if (eventProperties == null) {
            eventProperties = new HashMap<>();
        }
        eventProperties.put(propertyName, EventPropertiesMapper.a(propertyValue));
        setField("properties", eventProperties);
    }

    public EventPropertiesHolder() {
    }

    public EventPropertiesHolder(Map<String, CustomAttributeValue> properties) {
        // Like setProperties, this constructor also populates the map-model field.
        this.properties = properties;
        setField("properties", properties == null ? null : EventPropertiesMapper.eventPropertiesToBackend(properties));
    }
}
