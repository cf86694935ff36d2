/*
 * Receives digitization callbacks for one card and releases the CountDownLatch that another thread
 * waits on. onSuccess, onFailure and onComplete each count the latch down once on every path,
 * while onMessage only traces, so a latch created with count one is released by the first of those
 * three. On failure or completion the card's enrollment is checked through the manager. A
 * non-refresh call for a card that is not enrolled shows a decoded message, and the other cases
 * mark the manager as enrolled.
 */
package util.enrollment2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import codec.CounterLock;

import java.util.concurrent.CountDownLatch;

import sdk.error.ConnectionResult2;
import sdk.error.ErrorMessage;

import callbacks.SyncListener;

/// SyncListener used for receiving callbacks on the digitization status of a card
final class EnrollmentCallback implements SyncListener {
  /**
   * Key mixed into every char by extractMessage, scaled by the char's position.
   */
  private static long current = 3203829722961822830L;
  private static int contentLatch;
  private static int indexLatch = 1;
  private static char[] componentData = {};

  // Decodes an embedded string.
  private static String extractMessage(int len, int start, char mask) {
    synchronized (CounterLock.lock) {
      char[] text = new char[len];
      for (CounterLock.index = 0; CounterLock.index < len; CounterLock.index++) {
        text[CounterLock.index] = (char) (int) (componentData[start + CounterLock.index] ^ CounterLock.index * current ^ mask);
      }
      return new String(text);
    }
  }

  final EnrollmentManager manager;
  final String cardId;
  /**
   * Unboxed in onFailure and onComplete, so a null value throws NullPointerException there.
   */
  final Boolean refresh;
  final CountDownLatch latch;

  @Override
  public final void onSuccess(Bundle bundle) {
    contentLatch = (indexLatch + 113) % 128;
    EnrollmentManager.trace();
    latch.countDown();
    contentLatch = (indexLatch + 13) % 128;
  }

  @Override
  public final void onFailure(ConnectionResult2 connectionResult) {
    // Both parity branches do identical work; the counter only updates the static indexes.
    int counter = contentLatch + 65;
    indexLatch = counter % 128;
    boolean check;
    if (counter % 2 == 0) {
      EnrollmentManager.trace();
      EnrollmentManager.trace();
      connectionResult.getCode();
      EnrollmentManager.trace();
      connectionResult.getStatus();
      // The result's code and status are read but not used; the outcome depends only on refresh
      // and the manager's enrollment check.
      check = EnrollmentManager.isCardEnrolled(manager, cardId);
      EnrollmentManager.trace();
      EnrollmentManager.trace();
    } else {
      EnrollmentManager.trace();
      EnrollmentManager.trace();
      connectionResult.getCode();
      EnrollmentManager.trace();
      connectionResult.getStatus();
      check = EnrollmentManager.isCardEnrolled(manager, cardId);
      EnrollmentManager.trace();
      EnrollmentManager.trace();
    }
    // Outside a refresh, a card that is not enrolled gets an error message
    if (!refresh && !check) {
      EnrollmentManager.trace();
      EnrollmentManager.showMessage(manager,
              extractMessage(TextUtils.getOffsetAfter("", 0) + 11, ViewConfiguration.getScrollBarFadeDuration() >> 16,
                      (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 26602)).intern());
      latch.countDown();
      return;
    }
    EnrollmentManager.trace();
    EnrollmentManager.setEnrolled(manager, Boolean.TRUE);
    contentLatch = (indexLatch + 115) % 128;
    latch.countDown();
  }

  @Override
  public final void onMessage(String s, ErrorMessage errorMessage) {
    // Messages never count the latch down, so they do not release the waiting thread.
    indexLatch = (contentLatch + 1) % 128;
    EnrollmentManager.trace();
    contentLatch = (indexLatch + 35) % 128;
  }

  EnrollmentCallback(EnrollmentManager enrollmentManager, String cardId, Boolean refresh, CountDownLatch latch) {
    this.manager = enrollmentManager;
    this.cardId = cardId;
    this.refresh = refresh;
    this.latch = latch;
  }

  @Override
  public final void onComplete() {
    int counter = indexLatch + 13;
    contentLatch = counter % 128;
    boolean data;
    if (counter % 2 == 0) {
      EnrollmentManager.trace();
      data = EnrollmentManager.isCardEnrolled(manager, cardId);
      EnrollmentManager.trace();
      EnrollmentManager.trace();
      // During a refresh, completion marks the card enrolled without looking at the enrollment
      // check.
      if (refresh) {
        EnrollmentManager.trace();
        EnrollmentManager.setEnrolled(manager, Boolean.TRUE);
        latch.countDown();
        return;
      }

    } else {
      EnrollmentManager.trace();
      data = EnrollmentManager.isCardEnrolled(manager, cardId);
      EnrollmentManager.trace();
      EnrollmentManager.trace();
      if (refresh) {
        // All's well, update that we are enrolled
        EnrollmentManager.trace();
        EnrollmentManager.setEnrolled(manager, Boolean.TRUE);
        latch.countDown();
        return;
      }
    }
    // Show error message if we're not enrolled
    if (!data) {
      EnrollmentManager.trace();
      EnrollmentManager.showMessage(manager,
              extractMessage(11 - View.combineMeasuredStates(0, 0), View.MeasureSpec.getSize(0),
                      (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 26602)).intern());
      contentLatch = (indexLatch + 125) % 128;
    } else {
      EnrollmentManager.trace();
      EnrollmentManager.setEnrolled(manager, Boolean.TRUE);
    }
    latch.countDown();
  }
}
