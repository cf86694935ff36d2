/*
 * A request carrying an enrollment mode and label, plus an optional value and ProvisioningConfig.
 * It is built only through EnrollmentRequestBuilder because its constructor is protected. The
 * builder checks each input with EnrollmentRequestValidator as it arrives, then build copies the
 * collected fields into a new request.
 */
package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

import util.enrollment.data.validation.EnrollmentRequestValidator;

public final class EnrollmentRequest {

    private EnrollmentMode mode;
    private String label;
    private String value;
    private ProvisioningConfig config;

    protected EnrollmentRequest() {
    }

    // Mode
    public final EnrollmentMode getMode() {
        return mode;
    }

    // Label
    public final String getLabel() {
        return label;
    }

    // Value
    public final String getValue() {
        return value;
    }

    // Provisioning Config
    public final ProvisioningConfig getConfig() {
        return config;
    }

    public static class EnrollmentRequestBuilder {
        // Required parameters
        private EnrollmentMode mode;
        private String label;

        // Optional parameters
        private String value;
        private ProvisioningConfig config;

        /**
         * Mode and label are checked together and are the only required arguments; value and
         * config stay null unless their with methods are called.
         */
        public EnrollmentRequestBuilder(EnrollmentMode mode, String label) {
            EnrollmentRequestValidator.INSTANCE.validateModeAndLabel(mode, label);
            this.mode = mode;
            this.label = label;
        }

        public EnrollmentRequestBuilder withValue(String value) {
            EnrollmentRequestValidator.INSTANCE.validateValue(value);
            this.value = value;
            return this;
        }

        public EnrollmentRequestBuilder withConfig(ProvisioningConfig config) {
            EnrollmentRequestValidator.INSTANCE.validateConfig(config);
            this.config = config;
            return this;
        }

        /**
         * Each call returns a new request, so one builder can produce several requests holding the
         * same values.
         */
        public EnrollmentRequest build(){
            EnrollmentRequest request = new EnrollmentRequest();
            request.mode = this.mode;
            request.label = this.label;
            request.value = this.value;
            request.config = this.config;
            return request;
        }
    }
}
