/*
 * Four outcomes an operation can report, from success to internal error.
 */
package sdk.error;

public enum OperationResult {
    SUCCESS,
    NEEDS_AUTHENTICATION,
    FAILED_TO_GENERATE_RSA_SIGNATURE,
    INTERNAL_ERROR
}
