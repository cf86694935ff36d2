/*
 * Checks whether a card may go on to activation and, if so, prepares the manager and hands a
 * SecureChannel to the activation listener on the main thread. run requires card status -91, then
 * a supported device. It then sets the PIN mode and the ACTIVATION_CODE credential type before
 * posting ResultNotifyTask. The stage counter decides how a c_2 exception is reported, and
 * extractMessage supplies the embedded error texts.
 */
package util.enrollment2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import codec.DecodeState3;

import sdk.error.ConnectionResult2;
import sdk.error.CredentialType;
import sdk.error.PinMode;
import sdk.error.SdkError;

import listener.ActivationListener;

import app.config2.MainThread;

import util.sdk.core.device.DeviceChecker;

import com.welrotec.mfs.fenlafen.exception.c_2;

/// Task that checks the card status and the device before setting up activation.
final class SecureWalletTask implements Runnable {

  /**
   * These three statics are XORed into every char that extractMessage produces.
   */
  private static long indexInput;
  private static int contentLatch;
  private static char componentQueue = '\u506b';
  private static int indexComparator;
  private static int indexLatch = 1;

  // Decodes an embedded string.
  private static String extractMessage(char discriminator, String secretStateProcessor, int parameter, String processor, String collector) {
    char[] secretState = null;
    if (collector != null) {
      secretState = collector.toCharArray();
    }
    char[] modifier = null;
    if (processor != null) {
      modifier = processor.toCharArray();
    }
    char[] state = null;
    if (secretStateProcessor != null) {
      state = secretStateProcessor.toCharArray();
    }
    synchronized (DecodeState3.lock) {
      char[] secretEncryptor = state.clone();
      char[] queue = secretState.clone();
      secretEncryptor[0] ^= discriminator;
      queue[2] += parameter;
      char[] gen = modifier;
      int len = gen.length;

      char[] next = new char[len];
      for (DecodeState3.index = 0; DecodeState3.index < len; DecodeState3.index++) {
        int nextSlot = (DecodeState3.index + 2) % 4;
        int lastSlot = (DecodeState3.index + 3) % 4;
        DecodeState3.last = (char) ((secretEncryptor[DecodeState3.index % 4] * 32718 + queue[nextSlot]) % 65535);
        queue[lastSlot] = (char) ((secretEncryptor[lastSlot] * 32718 + queue[nextSlot]) / 65535);
        secretEncryptor[lastSlot] = DecodeState3.last;
        next[DecodeState3.index] = (char) (int) (gen[DecodeState3.index] ^ secretEncryptor[lastSlot] ^ indexInput ^ contentLatch ^ componentQueue);
      }
      return new String(next);
    }
  }

  final EnrollmentManager manager;
  final ActivationListener listener;
  final PinMode pinMode;


  @Override
  public final void run() {
    /* Start flow by checking whether the card status is valid for further
     * processing. If it isn't notify the error, if it is, continue. */
    indexLatch = (indexComparator + 83) % 128;
    // 1 until the card status passes, 2 afterwards; it picks the error that the catch block
    // reports.
    int stage = 1;
    try {
      EnrollmentManager.stopProgress(manager, listener);
      int status = EnrollmentManager.getCardStatus(manager);
      if (status != -91) {
        // Any status that isn't okay is an error case, so handle it as such
        EnrollmentManager.handleCardStatus(manager, status);
        return;
      }
      stage = 2;
      EnrollmentManager.trace();
      // The device check uses the application-wide MainThread context, not one taken from the
      // manager.
      if (!DeviceChecker.isSupported(MainThread.getInstance().getContext())) {
        EnrollmentManager.stopProgress(manager, listener);
        EnrollmentManager.trace();
        ConnectionResult2 error = new ConnectionResult2(SdkError.ENROLLMENT_BLOCKED_SECURE_WALLET_ENROLLMENT_REQUIRED, 0, -1, null,
                extractMessage((char) View.getDefaultSize(0, 0), "", Color.blue(0), "", "").intern(), null);
        EnrollmentManager.notifyFailure(manager, error);
        return;
      }
      EnrollmentManager.trace();
      // These settings are stored before ResultNotifyTask is posted, so they are in place by the
      // time it runs.
      EnrollmentManager.setPinMode(manager, pinMode);
      EnrollmentManager.setCredentialType(manager, CredentialType.ACTIVATION_CODE);
      EnrollmentManager.stopProgress(manager, listener);
      // ResultNotifyTask calls onReady on the main thread with a SecureChannel built from the
      // manager's app context.
      MainThread.getInstance().runOnMain(new ResultNotifyTask(this));
    } catch (c_2 exc) {
      // Progress is stopped on every catch path before the error is reported.
      EnrollmentManager.stopProgress(manager, listener);
      if (stage == 1) {
        // Before the status passes, the error carries the manager's error source and a decoded
        // prefix in front of the exception message.
        ConnectionResult2 source = new ConnectionResult2(SdkError.SDK_INTERNAL_COMPONENT_ERROR, 0, 0,
                EnrollmentManager.getErrorSource(manager), "" + extractMessage((char) (61444 - View.getDefaultSize(0, 0)), "",
                TextUtils.indexOf("", '0', 0, 0) + 1, "", "").intern() + exc.getMessage(), null);
        EnrollmentManager.notifyFailure(manager, source);
        int counter = indexLatch + 117;
        indexComparator = counter % 128;
        if (counter % 2 == 0) {
          return;
        }
        // An odd counter value ends in a NullPointerException
        throw null;
      }
      // After the status passes, only the exception message is reported, with status -1 and no
      // error source.
      if (stage == 2) {
        ConnectionResult2 source = new ConnectionResult2(SdkError.SDK_INTERNAL_COMPONENT_ERROR, 0, -1, null, exc.getMessage(), null);
        EnrollmentManager.notifyFailure(manager, source);
        return;
      }
    }
    indexLatch = (indexComparator + 101) % 128;
  }

  SecureWalletTask(EnrollmentManager enrollmentManager,
                    ActivationListener activationListener, PinMode mode) {
    this.manager = enrollmentManager;
    this.listener = activationListener;
    this.pinMode = mode;
  }
}
