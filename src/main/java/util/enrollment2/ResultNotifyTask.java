package util.enrollment2;

import util.payment.SecureChannel;

/// Task class used to cycle back to the main thread
final class ResultNotifyTask implements Runnable {
  private static int indexLatch = 1;
  private static int indexComparator;

  final SecureWalletTask task;

  ResultNotifyTask(SecureWalletTask secureWalletTask) {
    task = secureWalletTask;
  }

  @Override
  public final void run() {
    // Notify the activation callback
    task.listener.onReady(new SecureChannel(EnrollmentManager.getAppContext(task.manager)));
    indexComparator = ((indexLatch & 0x73) + (indexLatch | 0x73)) % 128;
  }
}
