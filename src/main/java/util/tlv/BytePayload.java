/*
 * Holds a header and a payload byte array and joins them into one byte array. Each non-empty part
 * is paired with a one-byte type, 1 for the header and 2 for the payload, and the pairs go to
 * ArrayJoiner.join. The per-instance count rises when a setter gets a non-empty array, and it
 * sizes the type and value arrays in combined, so the setters must run before combined. The static
 * sequence and cursor values are shared by all instances and move modulo 128 on each call.
 */
package util.tlv;

import util.bytes.ByteUtils;
import util.auth.session.ArrayJoiner;

public class BytePayload {
	private byte[] header;
	private byte[] payload;

	/**
	 * A non-null, non-empty argument adds one to count; null or empty input adds nothing.
	 */
	public void setHeader(byte[] header) {
		int i = cursor;
		int i1 = i + 21;
		sequence = i1 % 128;
		if (header != null) {
			int i2 = i + 76 - 1;
			sequence = i2 % 128;
			int i3 = i2 % 2;
			if ((header.length == 0 ? 1 : 0) != 1) {
				this.header = header.clone();
				count = count + 2 - 1;
				int i4 = sequence + 70 - 1;
				cursor = i4 % 128;
				int i5 = i4 % 2;
			} else {
				this.header = new byte[0];
			}
		} else {
			this.header = new byte[0];
		}
		this.header = header;
	}

	/**
	 * As with the header, only a non-null, non-empty payload raises count by one.
	 */
	public void setPayload(byte[] payload) {
		int i = sequence + 31;
		int i1 = i % 128;
		cursor = i1;
		int i2 = i % 2;
		if (payload != null && payload.length != 0) {
			this.payload = payload.clone();
			count++;
			int i3 = cursor;
			int i4 = (i3 ^ 115) + ((i3 & 115) << 1);
			sequence = i4 % 128;
			int i5 = i4 % 2;
		} else {
			this.payload = new byte[0];
			int i6 = (i1 & 65) + (i1 | 65);
			sequence = i6 % 128;
			int i7 = i6 % 2;
		}
		this.payload = payload;
		int i8 = cursor;
		int i9 = (i8 ^ 73) + ((i8 & 73) << 1);
		sequence = i9 % 128;
		int i10 = i9 % 2;
	}

	/**
	 * With both parts set once to non-empty arrays, count is 2 and the pairs are {1}/header then
	 * {2}/payload; with neither set, count is 0, join is skipped and null is returned after
	 * ByteUtils.check.
	 */
	public byte[] combined() {
		int i = count;
		byte[][] types = new byte[i][];
		byte[][] values = new byte[i][];
		int len = 0;
		byte[] headerBytes = this.header;
		if (headerBytes != null) {
			int i2 = sequence;
			int i3 = i2 + 126 - 1;
			cursor = i3 % 128;
			int i4 = i3 % 2;
			if (headerBytes.length > 0) {
				int i5 = i2 + 109;
				cursor = i5 % 128;
				int i6 = i5 % 2;
				types[len] = new byte[] { 1 };
				values[len] = headerBytes;
				len++;
			}
		}
		byte[] payload = this.payload;
		byte[] result = null;
		if (payload != null) {
			int i7 = cursor;
			int i8 = ((i7 | 39) << 1) - (i7 ^ 39);
			sequence = i8 % 128;
			if (i8 % 2 != 0) {
				throw null;
			}
			if (payload.length > 0) {
				int i9 = i7 + 6 - 1;
				sequence = i9 % 128;
				if (i9 % 2 != 0) {
					types[len] = new byte[] { 2 };
					values[len] = payload;
					throw null;
				}
				types[len] = new byte[] { 2 };
				values[len] = payload;
			}
		}
		if (i > 0) {
			int i10 = cursor + 108 - 1;
			sequence = i10 % 128;
			if (i10 % 2 != 0) {
				ArrayJoiner.join(types, values);
				throw null;
			}
			result = ArrayJoiner.join(types, values);
		}
		ByteUtils.check(result);
		return result;
	}

	private static final String logTag = "util.h.xy.m.m";
	/**
	 * sequence and cursor are static, so every instance reads and moves the same two values; count
	 * belongs to one instance.
	 */
	private static int sequence;
	private static int cursor = 1;
	private int count;

	static {
		// Starting from cursor 1, ((1|69)<<1)-(1^69) is 138-68, so sequence begins at 70.
		int i = cursor;
		int i1 = ((i | 69) << 1) - (i ^ 69);
		sequence = i1 % 128;
		Object obj = i1 % 2 != 0;
	}
}
