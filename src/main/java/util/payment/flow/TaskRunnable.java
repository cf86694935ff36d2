/*
 * Packs the arguments of a CardRegistry.startTask call into a Runnable, so the call can run later
 * or on another thread. run passes the stored registry, label, channel, flag, transaction and
 * listener unchanged. Because every field is final, each run repeats the same start with the same
 * values.
 */
package util.payment.flow;

import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.payment.engine.a_2;
import com.welrotec.mfs.fenlafen.payment.n_2;

@SuppressWarnings("unused")
final class TaskRunnable implements Runnable {

	// obfuscation counters
	private static int index;

	private static int counter = 1;

	final CardRegistry registry;

	final String label;

	final PaymentChannel channel;

	final boolean flag;

	final n_2 transaction;

	final a_2 listener;

	TaskRunnable(final CardRegistry registry, final String label, final PaymentChannel channel, final boolean flag, final n_2 transaction, final a_2 listener) {
		this.registry = registry;
		this.label = label;
		this.channel = channel;
		this.flag = flag;
		this.transaction = transaction;
		this.listener = listener;
	}
	@Override
	public final void run() {

		final int u2 = TaskRunnable.counter;
		final int g = (u2 ^ 0x11) + ((u2 & 0x11) << 1);

		TaskRunnable.index = g % 128;
		final int p = g % 2;
		// Any exception thrown by startTask propagates out of run to whatever executes this task.
		CardRegistry.startTask(this.registry, this.label, this.channel, this.flag, this.transaction, this.listener);

		final int u3 = TaskRunnable.counter;
		final int g2 = (u3 ^ 0x3f) + ((u3 & 0x3f) << 1);

		TaskRunnable.index = g2 % 128;
		final int p2 = g2 % 2;
	}
}
