package com.welrotec.mfs.fenlafen.cdcvm;

/**
 * Whether the device can verify the cardholder with its biometrics (util.ui.BiometricController):
 * ConfirmCredentialActivity asks for the device credential when it is SUPPORTED.
 */
public enum a_2
{
	SUPPORTED,
	NOT_SUPPORTED
}
