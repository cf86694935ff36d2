/*
 * Runs one status check for a digital card and reports the outcome to the enrollment manager. run
 * first requires the manager's card status to be -91, then looks up the card configuration. If no
 * refresh was asked for and a wallet value came back, that value is the result. Otherwise the same
 * JSON is parsed into a token, whose label is validated against the JSON before success is
 * reported. Embedded message texts come from getNotificationText, which shares a lock and loop
 * index with other users of SharedState.
 */
package util.enrollment2;

import android.text.TextUtils;

import codec.SharedState;

import util.auth.BaseHolder;
import util.auth.LabeledToken;
import util.auth.ResponseParser;
import util.wallet.ConfigLookup;
import util.wallet.JsonParser2;

import sdk.error.ConnectionResult2;
import sdk.error.RefreshMode;
import sdk.error.SdkError;

import listener.ProgressListener;

import api.ApiResult;

import com.welrotec.mfs.fenlafen.exception.c_2;

/// Task that checks a card's status and reports the result.
final class CardStatusTask implements Runnable {
  private static int indexComparator;
  private static int indexLatch = 1;
  /**
   * Character table that getNotificationText slices by offset and length.
   */
  private static char[] componentQueue = {};

  // Decodes an embedded string.
  private static String getNotificationText(boolean window, int[] secretStateProcessor, String context) {
    try {
      byte[] description = null;
      if (context != null) {
        description = context.getBytes("");
      }
      synchronized (SharedState.LOCK) {
        int last = 0;
        int comparatorExtractor = secretStateProcessor[0];
        int validator = secretStateProcessor[1];
        int parameter = secretStateProcessor[2];
        int extractor = secretStateProcessor[3];
        char[] extractComparator = new char[validator];
        System.arraycopy(componentQueue, comparatorExtractor, extractComparator, 0, validator);
        if (description != null) {
          char[] listener = new char[validator];
          for (SharedState.index = 0; SharedState.index < validator; SharedState.index++) {
            // Each output char is twice the table char, plus one when the matching byte is 1,
            // minus the previous output char, so every char depends on the one before; for example
            // table char 5 with byte 1 after output 3 gives 10 + 1 - 3 = 8.
            if (description[SharedState.index] == 1) {
              listener[SharedState.index] = (char) ((extractComparator[SharedState.index] << 1) + 1 - last);
            } else {
              listener[SharedState.index] = (char) ((extractComparator[SharedState.index] << 1) - last);
            }
            last = listener[SharedState.index];
          }
          extractComparator = listener;
        }
        // Rotates left by extractor places: with length 5 and extractor 2, abcde becomes cdeab,
        // because the first two chars move to the end.
        if (extractor > 0) {
          char[] discriminator = new char[validator];
          System.arraycopy(extractComparator, 0, discriminator, 0, validator);

          System.arraycopy(discriminator, 0, extractComparator, validator - extractor, extractor);

          System.arraycopy(discriminator, extractor, extractComparator, 0, validator - extractor);
        }

        if (window) {

          char[] filter = new char[validator];
          for (SharedState.index = 0; SharedState.index < validator; SharedState.index++) {
            filter[SharedState.index] = extractComparator[validator - SharedState.index - 1];
          }
          extractComparator = filter;
        }
        // Each char is lowered by the shift value; char arithmetic wraps below zero to high code
        // units.
        if (parameter > 0) {
          for (SharedState.index = 0; SharedState.index < validator; SharedState.index++) {
            extractComparator[SharedState.index] -= secretStateProcessor[2];
          }
        }
        return new String(extractComparator);
      }
    } catch (Throwable thrown) {
      // Any Throwable from the transform is rethrown as is through rethrow, without wrapping.
      throw rethrow(thrown);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Set once by the constructor; run reads them to address the card, pick the listener and choose
   * whether the wallet shortcut may be taken.
   */
  final EnrollmentManager manager;
  final ProgressListener listener;
  final String cardId;
  final RefreshMode refreshMode;

  CardStatusTask(EnrollmentManager enrollmentManager, ProgressListener progressListener,
                 String digitalCardId, RefreshMode mode) {
    this.manager = enrollmentManager;
    this.listener = progressListener;
    this.cardId = digitalCardId;
    this.refreshMode = mode;
  }

  /**
   * Steps run in a fixed order: progress start, card status gate, configuration lookup, then the
   * optional token parse and validation. Only c_2 exceptions are caught; any other exception
   * leaves run.
   */
  @Override
  public final void run() {
    // Start progress indicator
    EnrollmentManager.startProgress(manager, listener);
    // 1 while failures are reported as internal errors, 2 once they are only traced
    int comparatorQueue = 1;
    try {
      int status = EnrollmentManager.getCardStatus(manager);
      // -91 is the status that lets the check continue
      if (status != -91) {
        // Both parity branches call handleStatus with the same arguments, so the counter only
        // updates indexLatch.
        int counter = indexComparator + 45;
        indexLatch = counter % 128;
        if ((counter % 2 == 0 ? 0 : 1) != 0) {
          EnrollmentManager.handleStatus(manager, cardId, status);
          return;
        }
        EnrollmentManager.handleStatus(manager, cardId, status);
        return;
      }
      // If we're good, make the config call
      ApiResult<String> config = ConfigLookup.lookup(cardId);
      // Error codes are tested before the cause, so a lookup with code 2001 or 1011 keeps that
      // mapping even when its cause is a c_2.
      if (!config.isSuccessful()) {
        // Check if configuration returned a card not found
        if (config.getErrorCode() == 2001) {
          EnrollmentManager.trace();
          EnrollmentManager.notifyError(manager, cardId,
              new ConnectionResult2(SdkError.INVALID_DIGITALCARDID, 0, 0, null, config.getMessage(), null, null),
                  getNotificationText(true, new int[]{}, "").intern());
          return;
        } else if (config.getErrorCode() == 1011) {
          EnrollmentManager.trace();
          EnrollmentManager.notifyError(manager, cardId,
              new ConnectionResult2(SdkError.CARD_NOT_ENROLLED, 0, 0, null, config.getMessage(), null, null),
                  getNotificationText(true, new int[]{}, "").intern());
          return;
        } else if (config.getCause() != null && config.getCause() instanceof c_2) {
          EnrollmentManager.trace();
          EnrollmentManager.notifyError(manager, cardId,
              new ConnectionResult2(SdkError.SDK_INTERNAL_COMPONENT_ERROR, 0, 0, null,
                      config.getMessage(), config.getCause(), null),
                  getNotificationText(true, new int[]{}, "").intern());
        } else {
          // Only the generic server error carries the lookup's own error code, and it passes no
          // notification text.
          EnrollmentManager.trace();
          EnrollmentManager.notifyError(manager, cardId,
              new ConnectionResult2(SdkError.COMMON_SERVER_ERROR, config.getErrorCode(), 0, null,
                      config.getMessage(), config.getCause(), null), null);
        }
        return;
      }
      indexComparator = (indexLatch + 89) % 128;
      String json = config.getResult();
      // From here a c_2 exception is no longer reported as an internal error; the catch only
      // traces it, so the listener gets no notification for such a failure.
      comparatorQueue = 2;
      String walletData = ConfigLookup.extractValue(json);
      // A refresh request always skips this shortcut, even when wallet data is present, and goes
      // on to parse a token.
      if (!refreshMode.equals(RefreshMode.REFRESH) && !TextUtils.isEmpty(walletData)) {
        // Optimal scenario: We have everything we need in the first call
        EnrollmentManager.trace();
        EnrollmentManager.notifySuccess(manager, cardId, walletData,
                getNotificationText(false, new int[]{}, "").intern());
        return;
      }
      EnrollmentManager.trace();
      ResponseParser parser = new ResponseParser(json);
      ApiResult<BaseHolder> result = parser.parse();
      // A null parse result ends run without notifying anyone.
      if (result == null) {
        return;
      }
      indexComparator = (indexLatch + 29) % 128;
      BaseHolder token = result.getResult();
      // A result with no token is reported through notifyFailure, which takes no card id, unlike
      // the other error paths.
      if (token == null) {
        EnrollmentManager.notifyFailure(manager,
            new ConnectionResult2(SdkError.COMMON_SERVER_ERROR, 0, 0, null,
                    getNotificationText(false, new int[]{}, "").intern(), null));
        return;
      }
      if (!result.isSuccessful()) {
        EnrollmentManager.trace();
        EnrollmentManager.notifyError(manager, cardId,
            new ConnectionResult2(SdkError.COMMON_SERVER_ERROR,
                token.getErrorCode(), token.getStatusCode(), null, token.getError(), token.getFields()),
                getNotificationText(false, new int[]{}, "").intern());
        return;
      }
      String refreshToken;
      // Only a LabeledToken supplies a refresh token; any other holder type leads to the
      // empty-token error below.
      if (token instanceof LabeledToken) {
        refreshToken = ((LabeledToken) token).getLabel();
        indexLatch = (indexComparator + 21) % 128;
      } else {
        refreshToken = null;
      }
      if (TextUtils.isEmpty(refreshToken)) {
        EnrollmentManager.trace();
        // Uses status -1, as the validation failure does, rather than a status taken from the
        // server.
        EnrollmentManager.notifyError(manager, cardId,
            new ConnectionResult2(SdkError.COMMON_SERVER_ERROR, 0, -1, null,
                    getNotificationText(false, new int[]{}, "").intern(), null),
                    getNotificationText(false, new int[]{}, "").intern());
        return;
      }
      // Successful refresh response, last thing to do is validate anything we got
      ApiResult<Boolean> validationResult = JsonParser2.parser.validate(json, refreshToken);
      if (!validationResult.isSuccessful()) {
        EnrollmentManager.trace();
        EnrollmentManager.notifyError(manager, cardId,
            new ConnectionResult2(SdkError.COMMON_SERVER_ERROR, 0, -1, null,
                    validationResult.getMessage(), null),
                    getNotificationText(false, new int[]{}, "").intern());
        return;
      }
      EnrollmentManager.notifySuccess(manager, cardId, refreshToken,
              getNotificationText(false, new int[]{}, "").intern());
    } catch (c_2 exc) {
      EnrollmentManager.trace();
      exc.getMessage();
      // Only a failure before the configuration succeeded becomes an internal component error,
      // with the manager's error source and the decoded prefix joined to the exception message.
      if (comparatorQueue == 1) {
        ConnectionResult2 source = new ConnectionResult2(SdkError.SDK_INTERNAL_COMPONENT_ERROR, 0, 0,
                EnrollmentManager.getErrorSource(manager), "" + getNotificationText(false, new int[]{}, "").intern() + exc.getMessage(), null);
        EnrollmentManager.notifyError(manager, cardId, source, null);
      }
    }
  }
}
