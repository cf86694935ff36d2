/*
 * Holds either raw bytes or a structured id/type/value profile, and has no setters. It can only be
 * made through its two nested builders because its constructor is protected. RawPayloadBuilder
 * fills data and type and tags keyInfo with KeyType.RAW. StructuredPayloadBuilder fills profile
 * and tags it with KeyType.STRUCTURED, leaving the other fields null. Every builder input goes
 * through NativeBridge validation before it is stored.
 */
package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

public final class EnrollmentPayload {

    private byte[] data;
    private String type;
    private KeyType keyInfo;
    private PayloadDetails profile;

    protected EnrollmentPayload() {
    }

    // Binary Raw Data Payload
    public final byte[] getData() {
        return data;
    }

    // Payload type
    public final String getType() {
        return type;
    }

    // Key Info
    public final KeyType getKeyInfo() {
        return keyInfo;
    }

    // Payload Details
    public final PayloadDetails getProfile() {
        return profile;
    }

    public static class RawPayloadBuilder {
        // Required parameters
        private byte[] data;
        private KeyType type;

        // Optional parameters
        private String keyInfo;

        public RawPayloadBuilder(byte[] data) {
            util.enrollment.data.validation.NativeBridge.INSTANCE.validateData(data);
            this.data = data;
            this.type = KeyType.RAW;
        }

        public RawPayloadBuilder withType(String type) {
            util.enrollment.data.validation.NativeBridge.INSTANCE.validateType(type);
            // The string goes into the builder's keyInfo field, which build copies to the
            // payload's type, while the builder's type field holds KeyType.RAW and becomes the
            // payload's keyInfo.
            this.keyInfo = type;
            return this;
        }

        public EnrollmentPayload build(){
            EnrollmentPayload payload = new EnrollmentPayload();
            payload.data = data;
            payload.type = keyInfo;
            payload.keyInfo = type;
            return payload;
        }
    }

    public static class StructuredPayloadBuilder {
        // Required parameters
        private PayloadDetails profile;
        private KeyType type;

        public StructuredPayloadBuilder(String id, String type, String value) {
            util.enrollment.data.validation.NativeBridge.INSTANCE.validateProfile(id, type, value);
            this.profile = new PayloadDetails(id, type, value);
            this.type = KeyType.STRUCTURED;
        }

        public StructuredPayloadBuilder withDescription(String description) {
            util.enrollment.data.validation.NativeBridge.INSTANCE.validateDescription(description);
            // The description is written into the same PayloadDetails object the builder hands to
            // each payload, so calling this after build also changes profiles already built.
            this.profile.setDescription(description);
            return this;
        }

        public EnrollmentPayload build(){
            EnrollmentPayload payload = new EnrollmentPayload();
            // Only profile and keyInfo are set here, so getData and getType return null for a
            // structured payload.
            payload.profile = profile;
            payload.keyInfo = type;
            return payload;
        }
    }
}
