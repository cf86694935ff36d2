package otp;

/**
 * Look of the soft-token view as the app would set it (setting it is not supported by this SDK
 * version).
 */
public class TokenViewProperties {
}
