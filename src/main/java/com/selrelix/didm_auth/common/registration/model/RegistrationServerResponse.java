/*
 * Maps registration outcomes to the string codes carried in responses. These mix HTTP-style values
 * such as 200, 400 and 500 with four-digit service codes such as 1011, and getValue returns them
 * as strings.
 */
package com.selrelix.didm_auth.common.registration.model;

public enum RegistrationServerResponse {
    /**
     * Distinct from MISSING_PARAMETER below: this constant carries 98, that one carries 400.
     */
    PARAMETER_MISSING("98"),
    SERVICE_ERROR("500"),
    ACTIVATION_CODE_ALREADY_USED("1002"),
    OS_NOT_SUPPORTED("1010"),
    ACTIVATION_CODE_NOT_FOUND("1011"),
    ACTIVATION_CODE_EXPIRED("1012"),
    REACHED_MAX_DEVICES("1013"),
    DEVICE_ALREADY_REGISTERED("1014"),
    SDK_ERROR("430"),
    MISSING_PARAMETER("400"),
    SUCCESS_OPERATION("1020"),
    SUCCESS("200");

    private final String value;

    RegistrationServerResponse(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
