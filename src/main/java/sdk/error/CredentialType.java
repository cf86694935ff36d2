/*
 * Two credential kinds, an activation code and a mobile PIN.
 */
package sdk.error;

public enum CredentialType {

    ACTIVATION_CODE,
    MOBILE_PIN
}
