/*
 * Holds the outcome of one recognition session and moves it across an Android Parcel: the exit
 * reason, the parameters, the log path and the recognizer. writeToParcel and the Parcel
 * constructor must handle these four fields in the same order. The two static helpers turn the log
 * File into a nullable string for that trip.
 */
package com.veldenia.smma.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.util.DataCache;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class defines the base class containing information about a recognition session.
 */
public abstract class RecognizerSessionResult<T extends MultiRecognizer, P extends SmmaParams<T>> implements Parcelable {
	public static final String FIELD_NAME = RecognizerSessionResult.class.getSimpleName();

	Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Starts as None, so a result read before any exit reason is set still has a value.
	 */
	ExitReason exitReason = ExitReason.None;
	P params;
	File sessionLogPath;
	T recognizer;

	public RecognizerSessionResult(P params) {
		this.params = params;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
	 * every later read. The concrete subclass's class loader is used so the actual params type can
	 * be rebuilt.
	 */
	protected RecognizerSessionResult(Parcel source) {
		ClassLoader classLoader = getClass().getClassLoader();

		exitReason = (ExitReason) source.readSerializable();
		params = source.readParcelable(classLoader);
		sessionLogPath = fileFromString(source.readString());
		recognizer = (T) DataCache.getParcelField(source);
	}

	/**
	 * A null string maps back to a null File, so an unset log path survives the round trip
	 * unchanged.
	 */
	protected static File fileFromString(String string) {
		if (string == null) {
			return null;
		}

		return new File(string);
	}

	protected static String fileToString(File file) {
		if (file == null) {
			return null;
		}

		return file.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public ExitReason getExitReason() {
		return exitReason;
	}

	public P getParams() {
		return params;
	}

	public T getRecognizer() {
		return recognizer;
	}

	public File getSessionLogPath() {
		return sessionLogPath;
	}

	public void setExitReason(ExitReason exitReason) {
		this.exitReason = exitReason;
	}

	public void setParams(P params) {
		this.params = params;
	}

	public void setRecognizer(T recognizer) {
		this.recognizer = recognizer;
	}

	public void setSessionLogPath(File sessionLogPath) {
		this.sessionLogPath = sessionLogPath;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(exitReason);
		dest.writeParcelable(params, flags);
		dest.writeString(fileToString(sessionLogPath));
		DataCache.putParcelField(dest, recognizer);
	}
}
