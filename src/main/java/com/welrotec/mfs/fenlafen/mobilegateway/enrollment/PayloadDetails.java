/*
 * Holds the id, type and value of a structured payload, fixed at construction, plus a description
 * that can be set later.
 */
package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

public class PayloadDetails {

    // Required parameters
    private String id;
    private String type;
    private String value;

    // Optional parameters
    private String description;

    public PayloadDetails(String id, String type, String value) {
        this.id = id;
        this.type = type;
        this.value = value;
    }

    // Payload Value
    public String getValue() {
        return value;
    }

    // Payload Id
    public String getId() {
        return id;
    }

    // Payload type
    public String getType() {
        return type;
    }

    // Payload Description
    public String getDescription() {
        return description;
    }

    /**
     * This is the only mutator; no check is made here, so any string, including null, is stored as
     * given.
     */
    public void setDescription(String description) {
        this.description = description;
    }
}
