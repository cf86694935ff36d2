package util.y.j;

/**
 * Thrown when a status check refuses a request: it carries the status that its caller names, as one of
 * the codes below (each caller's own set), in its message.
 */
public final class ErrorResult extends Exception {

    public enum ErrorCode {
        BAD_REQUEST, BLOCKED, CALLER_CHECK_FAILED, CALLER_CHECK_REJECTED, CHECKSUM_MISMATCH, CHECK_ABORTED,
        CHECK_BLOCKED, CHECK_DENIED, CHECK_FAILED, CODE_D, CODE_E, CODE_F, CODE_G, CODE_I, CODE_J, CODE_K, CODE_L,
        DENIED, DEVICE_COMPROMISED, DEVICE_UNTRUSTED, ENVIRONMENT_CHECK_DENIED, ENVIRONMENT_CHECK_FAILED,
        ENVIRONMENT_CHECK_REJECTED, FORBIDDEN, HOOK_DETECTED, INTEGRITY_FAILURE, INVALID_CHECKSUM,
        METHOD_CHECK_DENIED, METHOD_CHECK_FAILED, REJECTED, STATUS_17, STATUS_18, STATUS_19, STATUS_20, STATUS_22,
        STATUS_23, STATUS_CODE_19, STATUS_CODE_20, STATUS_CODE_22, TAMPERING_DETECTED, UNAVAILABLE,
        UNEXPECTED_STATE, UNEXPECTED_STATUS, UNKNOWN, VERIFICATION_ERROR
    }

    public enum Code {
        ACCESS_DENIED, CHECKSUM_MISMATCH, CODE_19, CODE_20, CODE_22, ENVIRONMENT_UNSAFE, HOOK_DETECTED,
        NOT_CONFIGURED, NOT_INITIALIZED, TAMPER_DETECTED, UNEXPECTED_CODE, UNEXPECTED_STATE
    }

    public enum Reason {
        CHECKSUM_MISMATCH, CHECK_FAILURE_22, ENVIRONMENT_FAILURE_19, ENVIRONMENT_FAILURE_20, RUNTIME_FAILURE_17,
        RUNTIME_FAILURE_18, RUNTIME_FAILURE_23, UNEXPECTED_RESULT
    }

    public ErrorResult(ErrorCode code) {
        super(code.name());
    }

    public ErrorResult(Code code) {
        super(code.name());
    }

    public ErrorResult(Reason reason) {
        super(reason.name());
    }
}
