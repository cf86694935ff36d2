package com.welrotec.mfs.fenlafen.payment;

import android.content.Context;

/**
 * Supplies an Android context.
 */
public interface ContextProvider {

	/**
	 * @return android.content.Context
	 */
	Context getContext();
}
