package app.registration3;

/**
 * Extra options for a device registration; this SDK version accepts none (a handler given options
 * refuses to be built).
 */
public class RegistrationOptions {
}
