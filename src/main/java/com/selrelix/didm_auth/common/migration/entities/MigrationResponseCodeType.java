/*
 * Names migration response codes by their string value, which getCode returns; DEVICE_NOT_FOUND is
 * the only constant.
 */
package com.selrelix.didm_auth.common.migration.entities;

public enum MigrationResponseCodeType {
    DEVICE_NOT_FOUND("1011");

    private final String code;

    MigrationResponseCodeType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
