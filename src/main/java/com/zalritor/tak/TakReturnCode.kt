/*
 * Names the integer status codes that native calls return, so callers compare a result against
 * SUCCESS.value and turn anything else into a TakException.
 */
package com.zalritor.tak

enum class TakReturnCode(val value: Int) {
    SUCCESS(0),
    RE_REGISTER_SUCCESS(2),

    // - System management
    GENERAL_ERROR(0x0F0001),
    INVALID_PARAMETER(0x0F0003),
    INVALID_EXECUTION_THREAD(0x0F0004),
    INVALID_SERVER_RESPONSE(0x0F0005),
    NOT_AVAILABLE(0x0FFFFF),

    // - Life cycle
    ALREADY_INITIALIZED(0x010001),
    NOT_INITIALIZED(0x010002),
    DEVICE_VALIDATION_FAILED(0x020002),
    DEVICE_UPDATE_FAILED(0x020003),
    DEVICE_NO_FINGERPRINT(0x020005),
    LICENSE_EXPIRED(0x020006),
    LICENSE_ABOUT_TO_EXPIRE(0x020007),
    CLIENT_CERTIFICATE_EXPIRED(0x020008),
    ALREADY_REGISTERED(0x020009),
    NOT_REGISTERED(0x02000A),
    INSTANCE_WIPED(0x02000B),
    INSTANCE_LOCKED(0x02000C),

    // Communication status
    SECURITY_CERTIFICATE_ERROR(0x030006),
    NETWORK_TIMEOUT(0x030008),
    NETWORK_ERROR(0x030009),

    // - White box cryptography status
    WBC_ERROR(0x040001),

    // Storage status
    STORAGE_NOT_FOUND(0x050002),
    STORAGE_KEY_NOT_FOUND(0x050003),
    STORAGE_ALREADY_EXISTS(0x050004),
    STORAGE_DEVICE_MISMATCH(0x050005);

    companion object {
        /**
         * Scans every constant in order: fromInt(0x050003) yields STORAGE_KEY_NOT_FOUND, while an
         * unlisted number such as 1 yields GENERAL_ERROR, so the result is never null.
         */
        fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: GENERAL_ERROR
    }
}
