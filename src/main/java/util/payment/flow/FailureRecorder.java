/*
 * Keeps the first failure that is reported through the Logger2 log call for one transaction. On
 * flush it turns that failure's code into a payment-status notification, sent through
 * PaymentNotifier for the same transaction. Later log calls leave the stored code, message and
 * cause unchanged. If log was never called, flush sends no notification, so the expected order is
 * log (any number of times) and then flush.
 */
package util.payment.flow;

import com.welrotec.mfs.fenlafen.payment.PaymentStatus;
import com.welrotec.mfs.fenlafen.payment.n_2;
import util.payment.logging.Logger2;
import util.apdu.PaymentNotifier;

@SuppressWarnings("unused")
final class FailureRecorder implements Logger2 {
	// obfuscation counters
	private static int index;
	final CardRegistry registry;
	final n_2 transaction;
	/**
	 * Set by the first log call. It stops the stored fields from being overwritten and tells flush
	 * whether there is a failure to report.
	 */
	private boolean recorded;
	private int code;
	private String message;
	private Throwable cause;
	private static int counter = 1;

	FailureRecorder(final CardRegistry registry, final n_2 pTransaction) {
		this.registry = registry;
		this.transaction = pTransaction;
		this.recorded = false;
		this.code = 0;
		this.message = "";
		this.cause = null;
	}
	@Override
	public final void flush() {

		final int r = FailureRecorder.index;
		final int i = ((r | 0x6f) << 1) - (r ^ 0x6f);

		FailureRecorder.counter = i % 128;
		if (i % 2 != 0) {
			if (this.recorded) {

				// Code 1 gives CARD_ACTIVATION_FAILED. Code 2 clears the card registry before
				// reporting UNSUPPORTED_CARD_TYPE. Code 3 gives OPERATION_NOT_ALLOWED. Any other
				// code sends no notification.
				final int z = this.code;
				if (z != 1)
				{
					if (z != 2) {
						if (z == 3) {
							PaymentNotifier.notifyDefaultCard(this.transaction, PaymentStatus.OPERATION_NOT_ALLOWED, this.message);

							final int r3 = FailureRecorder.index + 62 - 1;
							FailureRecorder.counter = r3 % 128;
							final int p3 = r3 % 2;
						}
					} else {

						CardRegistry.resetCards();
						PaymentNotifier.notifyDefaultCard(this.transaction, PaymentStatus.UNSUPPORTED_CARD_TYPE, this.message);

					}
				} else {
					PaymentNotifier.notifyDefaultCard(this.transaction, PaymentStatus.CARD_ACTIVATION_FAILED, this.message);
				}
			}

			final int r4 = FailureRecorder.counter + 73;
			FailureRecorder.index = r4 % 128;
			if (r4 % 2 == 0) {
				return;
			}
			throw null;
		}
		throw null;
	}
	@Override
	public final void log(final int pCode, final String pMessage, final Throwable pCause) {

		final int r = FailureRecorder.counter + 54 - 1;
		final int u = r % 128;

		FailureRecorder.index = u;
		final int p = r % 2;
		if (this.recorded) {
			final int r2 = (u & 0x65) + (u | 0x65);
			FailureRecorder.counter = r2 % 128;
			if (r2 % 2 != 0) {
				return;
			}
			throw null;
		}
		// For example, log(2, "x", e) followed by log(1, "y", e) keeps code 2, so flush resets the
		// cards and reports UNSUPPORTED_CARD_TYPE with message "x".
		this.recorded = true;
		this.code = pCode;
		this.message = pMessage;
		this.cause = pCause;
	}
}
