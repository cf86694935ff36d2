package util.sdk.core.payload;

import com.welrotec.mfs.fenlafen.payment.engine.e_2;

import java.util.Date;

import payment.PaymentPayload;
import util.h.xy.annotation.MethodMarker;
import util.bytes.ByteUtils;

public final class TransactionRecord implements PaymentPayload {
	
	/** The name. */
	private String name = "";
	
	/** The count. */
	private int count = 0;
	
	/** The code. */
	private String code = null;
	
	/** The date. */
	private Date date = null;
	
	/** The title. */
	private String title = null;
	
	/** The engine. */
	private e_2 engine = null;
	
	/** The data. */
	private byte[] data = null;
	
	/**
	 * Creates a copy of this record; the data bytes are copied as well.
	 */
	@MethodMarker
	public final PaymentPayload copy() {
		final TransactionRecord entry = new TransactionRecord();

		entry.setName(name);
		entry.setCount(count);
		entry.setCode(code);
		entry.setDate(date);
		entry.setTitle(title);
		entry.setEngine(engine);
		// Only data gets a new array. Date and engine are the same object references, so mutating
		// the Date through either record shows in both.
		entry.setData(ByteUtils.copy(data));

		return entry;
	}

	@Override
	@MethodMarker
	public final Object clone() throws CloneNotSupportedException {

		// Delegates to copy() rather than super.clone(), so the data array is not shared and this
		// method never actually throws CloneNotSupportedException.
		final PaymentPayload ppm = copy();

		return ppm;
	}

	/* (non-Javadoc)
	 * @see payment.PaymentPayload#getName()
	 */
	@Override
	@MethodMarker
	public final String getName() {
		String result = name;
		return result;
	}

	/* (non-Javadoc)
	 * @see payment.PaymentPayload#getCount()
	 */
	@Override
	@MethodMarker
	public final int getCount() {
		int result = count;
		return result;
	}

	/* (non-Javadoc)
	 * @see payment.PaymentPayload#getCode()
	 */
	@Override
	@MethodMarker
	public final String getCode() {
		String result = code;
		return result;
	}

	/* (non-Javadoc)
	 * @see payment.PaymentPayload#getDate()
	 */
	@Override
	@MethodMarker
	public final Date getDate() {
		Date result = date;
		return result;
	}

	/* (non-Javadoc)
	 * @see payment.PaymentPayload#getTitle()
	 */
	@Override
	@MethodMarker
	public final String getTitle() {
		String result = title;
		return result;
	}

	/* (non-Javadoc)
	 * @see payment.PaymentPayload#getEngine()
	 */
	@Override
	@MethodMarker
	public final e_2 getEngine() {
		e_2 result = engine;
		return result;
	}

	/* (non-Javadoc)
	 * @see payment.PaymentPayload#getData()
	 */
	@Override
	@MethodMarker
	public final byte[] getData() {
		// Returns the internal array, not a copy; writes by the caller change this record.
		byte[] buffer = data;
		return buffer;
	}

	/**
	 * Wipes the data bytes and resets all fields.
	 */
	@Override
	@MethodMarker
	public final void clear() {
		// Wipe must run before data is nulled, since getData() is the only path to the array here.
		// Any caller still holding that array, including the one passed to setData, sees it wiped.
		ByteUtils.wipe(this.getData());
		name = "";
		count = 0;
		// After clear, code and title are "" rather than the initial null, so a cleared record and
		// a fresh one differ on these getters.
		code = "";
		date = null;
		title = "";
		engine = null;
		data = null;
	}

	/**
	 * Sets the engine.
	 *
	 * @param engine the new engine
	 */
	@MethodMarker
	public final void setEngine(final e_2 engine) {
		this.engine = engine;
	}

	/**
	 * Sets the title.
	 *
	 * @param title the new title
	 */
	@MethodMarker
	public final void setTitle(final String title) {
		this.title = title;
	}

	/**
	 * Sets the data.
	 *
	 * @param data the new data
	 */
	@MethodMarker
	public final void setData(final byte[] data) {
		// Stores the caller's array as is; a later clear() wipes that same array.
		this.data = data;
	}

	/**
	 * Sets the count.
	 *
	 * @param count the new count
	 */
	@MethodMarker
	public final void setCount(final int count) {
		this.count = count;
	}

	/**
	 * Sets the code.
	 *
	 * @param code the new code
	 */
	@MethodMarker
	public final void setCode(final String code) {
		this.code = code;
	}

	/**
	 * Sets the date.
	 *
	 * @param date the new date
	 */
	@MethodMarker
	public final void setDate(final Date date) {
		this.date = date;
	}

	/**
	 * Sets the name.
	 *
	 * @param name the new name
	 */
	@MethodMarker
	public final void setName(final String name) {
		this.name = name;
	}

}
