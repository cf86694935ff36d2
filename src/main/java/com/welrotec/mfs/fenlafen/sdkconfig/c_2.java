package com.welrotec.mfs.fenlafen.sdkconfig;

import util.crypto.jna.PromptDialog;

/**
 * The SDK's state as the payment notifications read it (c().d()): the state the SDK's start
 * ({@code util.crypto.jna.PromptDialog}, behind SdkManager.getState) holds.
 */
public final class c_2
{
	private static final c_2 INSTANCE = new c_2();

	public static c_2 c()
	{
		return INSTANCE;
	}

	public SdkState d()
	{
		return PromptDialog.getInstance().getState();
	}
}
