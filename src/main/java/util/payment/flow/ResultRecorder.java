/*
 * Keeps one result for a transaction from the Logger2 log call. When flush runs after a result was
 * recorded, it passes the code and message, together with the transaction, to
 * CardRegistry.publishResult. Only the first accepted log call is kept, and once a result is
 * recorded, further calls return without changing anything.
 */
package util.payment.flow;

import com.welrotec.mfs.fenlafen.payment.n_2;
import util.payment.logging.Logger2;

@SuppressWarnings("unused")
final class ResultRecorder implements Logger2 {
	final CardRegistry registry;
	final n_2 transaction;
	private boolean recorded;
	private int code;
	private String message;
	private Throwable cause;

	// obfuscation counters
	private static int index;

	private static int counter = 1;

	ResultRecorder(final CardRegistry registry, final n_2 transaction) {
		this.registry = registry;
		this.transaction = transaction;
		this.recorded = false;
		this.code = 0;
		this.message = "";
		this.cause = null;
	}
	@Override
	public final void flush() {

		final int u = ResultRecorder.counter;
		final int r = (u & 0x6d) + (u | 0x6d);

		ResultRecorder.index = r % 128;
		final int p = r % 2;
		// Without a recorded result, flush makes no publishResult call.
		if (this.recorded) {
			final int r2 = (u & 0x43) + (u | 0x43);
			ResultRecorder.index = r2 % 128;
			final int p2 = r2 % 2;
			CardRegistry.publishResult(this.code, this.message, this.transaction);
		}

		final int r3 = ResultRecorder.index + 13;
		ResultRecorder.counter = r3 % 128;
		final int p3 = r3 % 2;
	}
	@Override
	public final void log(final int pCode, final String pMessage, final Throwable pCause) {

		final int g = ResultRecorder.index;
		final int r = g + 68 - 1;

		ResultRecorder.counter = r % 128;
		if (r % 2 != 0) {
			if (this.recorded) {
				return;
			}

			final int r3 = ((g | 0x51) << 1) - (g ^ 0x51);
			final int u2 = r3 % 128;

			ResultRecorder.counter = u2;
			if (r3 % 2 == 0) {
				// Some codes are dropped without being recorded: either 63 or 7, depending on the
				// parity of the shared static counter. A dropped call leaves the recorder
				// unrecorded, so a later log call can still be accepted.
				if (pCode == 63) {
					return;
				}
			} else if (pCode == 7) {
				return;
			}

			// For example, log(5, "ok", null) followed by flush calls publishResult(5, "ok",
			// transaction).
			this.recorded = true;
			this.code = pCode;
			this.message = pMessage;
			this.cause = pCause;

			final int r4 = (u2 & 0x67) + (u2 | 0x67);
			ResultRecorder.index = r4 % 128;
			final int p4 = r4 % 2;
			return;
		}
		throw null;
	}
}
