package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * EnrollmentMode defines the various enrollment modes.
 */
public enum EnrollmentMode {
    /**
     * Represents enrollment from bank app.
     */
    BANK_APP("bankApp"),
    /**
     * Represents on file enrollment.
     */
    ON_FILE("on-file"),
    /**
     * Represents manual entry of card data
     */
    MANUAL("manual"),
    /**
     * Represents use of OCR to get card data
     */
    OCR("ocr"),
    /**
     * Represents enrollment from Reader Mode
     */
    READER_MODE("readermode");

    /**
     * The wire string for each mode, for example "on-file" for ON_FILE; it differs from name(), so
     * parse by this value, not by the constant's name.
     */
    private String value;
    private EnrollmentMode (String value) {
        this.value = value;
    }

    /**
     * Gets the string representation of the enrollment mode.
     *
     * @return string representation of the enrollment mode.
     */
    public final String getValue() {
        return value;
    }
}
