/*
 * Defers a transaction start until the SDK configuration reports a change: it keeps the handler
 * and its command, and each change notification starts a new thread running a StartupTask.
 */
package util.payment.channel;

import app.config2.ChangeNotifier;

final class StartupListener implements ChangeNotifier.ChangeListener {
  private static int tickCount;
  private static int tickSlot = 1;
  final PaymentMessageHandler handler;
  final byte[] command;

  @Override
  public final void onChanged(ChangeNotifier changeNotifier) {
    new Thread(new StartupTask(this, changeNotifier)).start();
    int tick = tickSlot + 32 - 1;
    tickCount = tick % 128;
    int parity = tick % 2;
  }

  StartupListener(PaymentMessageHandler paymentMessageHandler, byte[] byArray) {
    this.handler = paymentMessageHandler;
    this.command = byArray;
  }
}
