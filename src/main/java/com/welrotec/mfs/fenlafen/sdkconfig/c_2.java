package com.welrotec.mfs.fenlafen.sdkconfig;

/**
 * The SDK's state as the payment notifications read it (c().d()). SdkManager.getState is the same
 * thing, but SdkManager waits in src/pending/java (see README, payments); nothing here starts the
 * SDK, so the state stays STATE_NOT_INITIALIZED.
 */
public final class c_2
{
	private static final c_2 INSTANCE = new c_2();

	private volatile SdkState state = SdkState.STATE_NOT_INITIALIZED;

	public static c_2 c()
	{
		return INSTANCE;
	}

	public SdkState d()
	{
		return state;
	}
}
