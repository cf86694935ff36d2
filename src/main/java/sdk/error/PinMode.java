/*
 * Two PIN modes: a mobile PIN or none.
 */
package sdk.error;

public enum PinMode {
    MOBILE_PIN,
    NONE
}
