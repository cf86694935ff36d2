/*
 * Implements the DaonVoiceBase hooks as native methods from libraries loaded when the class is
 * first initialised.
 */
package com.qualevik.sdk.voice;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.HashMap;

public class DaonVoiceQuality extends DaonVoiceBase {

    public DaonVoiceQuality(Context context, String modelPath, File storagePath) {
        super(context, modelPath, storagePath);
    }

    /**
     * Because these are synchronized, each call also takes a per-instance lock on top of the base
     * class's static sharedLock.
     */
    synchronized native HashMap<String, Double> quality(long handle, byte[] wav, boolean quality, String language, String phraseId, int frequency, HashMap<String, Double> custom, StringBuffer errorMessage);

    synchronized native long initialise(Object mgr, Object models, String modelPath);

    native void close(long handle);

    native String phraseText(long handle, String language, String phraseId, int frequency) throws DaonVoiceException;

    static {
	// sndfile is loaded before DaonVoiceQuality. A load failure is logged and rethrown, so class
	// initialisation fails.
	try {
	    System.loadLibrary("sndfile");
	    System.loadLibrary("DaonVoiceQuality");
	}
	catch (Error error) {
	    Log.e(DaonVoiceQuality.class.getSimpleName(), error.getLocalizedMessage());
	    throw error;
	}
    }
}
