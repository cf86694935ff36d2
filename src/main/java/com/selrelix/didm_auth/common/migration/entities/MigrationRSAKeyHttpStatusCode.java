package com.selrelix.didm_auth.common.migration.entities;

/**
 * HTTP status codes that the RSA key migration call can return, matched by number through getCode.
 */
public enum MigrationRSAKeyHttpStatusCode {
    // Http result (status code header)
    SUCCESS(200),  // Operation complete successfully
    /**
     * A 409 means the server already holds RSA keys for this instance, which is distinct from a
     * system failure.
     */
    RSA_KEYS_ALREADY_REGISTERED(409),
    SYSTEM_ERROR(500);

    private final int code;

    MigrationRSAKeyHttpStatusCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
