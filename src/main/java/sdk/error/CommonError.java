/*
 * Enum with a single constant, GENERIC_ERROR, for the generic error case.
 */
package sdk.error;

public enum CommonError {

    GENERIC_ERROR
}
