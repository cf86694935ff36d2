/*
 * Keys for stored additional info; each value string is identical to its constant's name.
 */
package app.info;

public enum AdditionalInfoType {
    DID_SDK_CONTAINER("DID_SDK_CONTAINER"),
    ADDITIONAL_INFO_QR("ADDITIONAL_INFO_QR"),
    ADDITIONAL_INFO_PUSH("ADDITIONAL_INFO_PUSH"),
    ADDITIONAL_INFO_FACE("ADDITIONAL_INFO_FACE");

    private final String value;

    AdditionalInfoType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
