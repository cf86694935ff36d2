/*
 * Three enrollment stages declared as needed, in progress, complete; ordinal() follows that order.
 */
package sdk.error;

public enum EnrollmentState {
    ENROLLMENT_NEEDED,
    ENROLLMENT_IN_PROGRESS,
    ENROLLMENT_COMPLETE
}
