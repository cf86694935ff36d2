/*
 * Wraps a TapAndPay client to add payment cards to a Google Pay wallet and to report wallet and
 * token state back through DataLoader callbacks. Activity-based requests (create wallet, tokenize,
 * push tokenize) store their callback and card details in instance fields, and onActivityResult
 * later routes the result by request code to that stored callback. A tokenize result that returns
 * RESULT_OK goes to the provisioner for a token list. checkTokenStatuses then queries each token
 * in turn on a HandlerThread until one yields a status, and delivers a CardResponse built by
 * createProvisionResult. setClient, setActivity and setProvisioner must supply their objects
 * before the calls that use them.
 */
package util.device;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tapandpay.TapAndPay;
import com.google.android.gms.tapandpay.TapAndPayClient;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tapandpay.issuer.UserAddress;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.galtador.tpcsdk.model.ActionHandler;
import com.galtador.tpcsdk.model.OrderInfo;
import com.galtador.tpcsdk.model.ResultProvider;
import com.galtador.tpcsdk.model.SecretValue;
import com.galtador.tpcsdk.model.SessionConfig;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.dataload.DataChangeListener;
import app.dataload.DataLoader;
import decoder.PaymentInfo;
import error.CardServiceException;
import error.PayErrorCode;
import response.CardResponse;
import util.card.CardSchemeUtils;

/**
 * Manages the interaction with Google Play Services for tokenizing cards and
 * provisioning them into Google Pay wallets.
 *
 * <p>This class handles card tokenization, wallet management, and data change
 * notifications from the Google TapAndPay client.
 */
public class GooglePayWalletManager {

  /**
   * Request codes passed to the client calls that open an activity; onActivityResult switches on
   * the same values to tell which pending request a result belongs to.
   */
  private static final int REQUEST_CREATE_WALLET = 1;
  private static final int REQUEST_PUSH_TOKENIZE = 2;
  private static final int REQUEST_TOKENIZE = 3;

  /**
   * Message kinds for the token-status handler: MSG_TOKEN_STATUS moves to the next stored token,
   * and MSG_TOKEN_SELECT carries that token in obj and queries its status.
   */
  private static final int MSG_TOKEN_STATUS = 5;
  private static final int MSG_TOKEN_SELECT = 6;

  /**
   * Created by the first getInstance call and returned by every later one.
   */
  private static GooglePayWalletManager instance;
  private static int countedIndex;
  private static int lengthOffset;
  private static int countedOffset;
  private static byte[] shortArrayBuffer;
  private static short[] shortBuffer;
  /**
   * Shared static counters that most methods rewrite as a sum taken modulo 128, which keeps them
   * between 0 and 127.
   */
  private static int sequenceCounter = 1;
  private static String decodedValue;
  private static int sequenceState;

  /**
   * Receives the wrapped callback in beginProvisioning, so it must be set through setProvisioner
   * before a tokenize request completes with RESULT_OK.
   */
  private ProvisioningDelegate provisioner;

  /**
   * TapAndPay client.
   */
  private TapAndPayClient client;

  /**
   * The caller's listener, reached through notifyDataChanged; unregisterDataChangedListener clears
   * it.
   */
  private DataChangeListener dataListener;

  /**
   * Adapter handed to the client on registration and kept so that the same instance can be removed
   * later.
   */
  private TapAndPay.DataChangedListener dataChangedListener;

  /**
   * Callback for results.
   */
  private DataLoader isResult;

  /**
   * Card details from the latest tokenizeCard or pushTokenize call, read back when the tokenize
   * result arrives in onActivityResult.
   */
  private SessionConfig cardDetails;

  /**
   * Bound to the looper of handlerThread; created afresh by each checkTokenStatuses call that has
   * tokens.
   */
  private Handler handler;

  private HandlerThread handlerThread;

  /**
   * Used to launch the Google Pay screens; getInstance keeps the first value and setActivity
   * replaces it.
   */
  private Activity activity;

  static {
    // initConstants fills the table and offsets that decryptString reads, so it has to run before
    // the decode on the next line.
    initConstants();
    decodedValue = decryptString(ExpandableListView.getPackedPositionType(0L) - 75,
        (byte) (TextUtils.indexOf("", '0', 0, 0) + 1),
        TextUtils.indexOf("", '0', 0, 0) - 2001179934, (short) (View.resolveSize(0, 0) - 21),
        Color.alpha(0) - 1514253342).intern();
    sequenceState = (sequenceCounter + 113) % 128;
  }

  /**
   * Package-private; other callers obtain the shared instance through getInstance.
   */
  GooglePayWalletManager(final Activity activity) {
    this.activity = activity;
  }

  /**
   * On success the result string is delivered unchanged. On failure the callback receives an
   * internal error carrying the ApiException status code, or 0 when the task has no exception.
   */
  private static void handleStableHardwareId(final DataLoader isResult,
          final Task task) {
    sequenceState = (sequenceCounter + 93) % 128;
    if ((task.isSuccessful() ? 22 : 50) != 22) {
      final ApiException apiException = (ApiException) task.getException();
      int statusCode;
      if (((apiException != null ? 5 : 87) != 87)) {
        sequenceState = (sequenceCounter + 79) % 128;
        statusCode = apiException.getStatusCode();
      } else {
        statusCode = 0;
      }
      isResult.setListener(new CardServiceException(
              PayErrorCode.TPC_GPAY_INTERNAL_ERROR, statusCode));
      sequenceCounter = (sequenceState + 57) % 128;
      return;
    }
    final String result = (String) task.getResult();
    isResult.deliver(() -> passThroughHardwareId(result));
  }

  /**
   * Lists the wallet's tokens and picks the one whose funding card ends in the digits held by
   * fragmentFinal. A null or empty list delivers null through noToken, and so does a list with no
   * match.
   */
  private static void handleTokenList(final DataLoader isResult,
          final SecretValue fragmentFinal, final Task task) {
    if (task.isSuccessful()) {
      OrderInfo found = null;
      if ((task.getResult() != null ? 0 : 1) != 0 || ((List) task.getResult()).isEmpty()) {
        isResult.deliver(() -> noToken());
        return;
      }
      for (final TokenInfo tokenInfo : (List<TokenInfo>) task.getResult()) {
        final String fpanLastFour = tokenInfo.getFpanLastFour();
        // Tokens are checked in list order and the first match wins; for example, with
        // fragmentFinal holding "4242", only a token whose getFpanLastFour is also "4242" is
        // picked.
        if (!fragmentFinal.getValue().equals(fpanLastFour)) {
          continue;
        }
        // TokenInfo only has the fields displayed.
        found = new OrderInfo();
        // The issuer token id goes into orderId, the token state becomes a decimal string in
        // customerName (state 5 gives "5"), and the DPAN last four go into status.
        found.setOrderId(tokenInfo.getIssuerTokenId());
        found.setCustomerName(String.valueOf(tokenInfo.getTokenState()));
        found.setStatus(tokenInfo.getDpanLastFour());
        break;
      }
      final OrderInfo result = found;
      isResult.deliver(() -> passThroughToken(result));
      return;
    }

    // Failure mapping: status 15002 gives a no-active-wallet error, 15009 gives an unavailable
    // error, and any other code gives an internal error with the exception attached.
    final ApiException exception = (ApiException) task.getException();

    if ((exception != null ? 63 : 73) == 63) {
      sequenceState = (sequenceCounter + 107) % 128;
      if (exception.getStatusCode() == 15002) {
        isResult.setListener(new CardServiceException(PayErrorCode.TPC_GPAY_NO_ACTIVE_WALLET));
        return;
      }
    }

    // Reached when there is no exception or its code is not 15002; a missing exception gives an
    // internal error without a cause.
    if ((exception != null ? 17 : 77) != 17 || exception.getStatusCode() != 15009) {
      if (exception == null) {
        isResult.setListener(new CardServiceException(PayErrorCode.TPC_GPAY_INTERNAL_ERROR));
      } else {
        isResult.setListener(new CardServiceException(PayErrorCode.TPC_GPAY_INTERNAL_ERROR, exception));
      }
    } else {
      isResult.setListener(new CardServiceException(
              PayErrorCode.TPC_GPAY_UNAVAILABLE));
      sequenceCounter = (sequenceState + 15) % 128;
    }
  }

  /**
   * Stores the details and callback, then asks the provisioner for the card's tokens through a
   * wrapper callback. The wrapper turns the token array into a CardResponse by way of
   * checkTokenStatuses.
   */
  private void beginProvisioning(final SessionConfig cardDetails,
                                 final DataLoader<CardResponse> isResult) {
    this.isResult = isResult;
    this.cardDetails = cardDetails;
    // Forwards errors and onStart straight to the outer callback; only a delivered token array is
    // handled here.
    final DataLoader toReturn2 = new DataLoader<OrderInfo[]>() {

      private static int mutatingCounter;
      private static int mutatingState = 1;

      @Override
      public final void setListener(final CardServiceException error) {
        final int counter = mutatingState;
        final int next = (counter & 0x7d) + (counter | 0x7d);
        mutatingCounter = next % 128;
        isResult.setListener(error);
        final int counter2 = mutatingState;
        final int xor = counter2 ^ 0x3f;
        final int shifted = (counter2 & 0x3f | xor) << 1;
        final int negated = -xor;
        final int next2 = (shifted & negated) + (shifted | negated);
        mutatingCounter = next2 % 128;
      }

      @Override
      public final void deliver(final ResultProvider<OrderInfo[]> resultsMethod) {
        final int counter = mutatingState;
        final int next = ((counter | 0x5a) << 1) - (counter ^ 0x5a) + 0 - 1;
        mutatingCounter = next % 128;
        // Evaluates the provider at once and passes the tokens with the same card details and
        // outer callback, so the final CardResponse reaches the original caller.
        checkTokenStatuses(cardDetails, resultsMethod.getResult(), isResult);
        final int next2 = mutatingCounter + 6 - 1;
        mutatingState = next2 % 128;
      }

      @Override
      public final void onStart() {
        final int counter = mutatingCounter;
        final int next = (counter ^ 0xf) + ((counter & 0xf) << 1);
        mutatingState = next % 128;
        isResult.onStart();
        final int next2 = mutatingState + 126 - 1;
        mutatingCounter = next2 % 128;
      }
    };

    provisioner.requestTokens(cardDetails, toReturn2);
    sequenceState = (sequenceCounter + 65) % 128;
  }

  /**
   * Decodes one of the class's encoded strings from the encoded table.
   */
  private static String decryptString(final int keyLength,
          final byte byteDecryptionKey, final int byteOffset,
          final short shortOffset, final int position) {
    String resultString;
    // The work state lives in static PaymentInfo fields, so the whole decode runs under their
    // shared lock.
    synchronized (PaymentInfo.lock) {
      final StringBuilder stringBuilder = new StringBuilder();
      final int offset = lengthOffset;
      // The requested length is offset by lengthOffset; a sum of exactly -1 means the length is
      // instead stored in the table itself.
      int length = keyLength + offset;

      final boolean lengthFromTable = length == -1;
      if (lengthFromTable) {
        final byte[] table = shortArrayBuffer;
        if (table != null) {
          // Reads from the byte table when it exists and otherwise from shortBuffer; the table
          // entry plus the offset gives the length.
          length = (byte) (table[countedIndex + position] + offset);
        } else {
          length = (short) (shortBuffer[countedIndex + position] + offset);
        }
      }
      // A zero or negative length skips the loop and returns an empty string.
      if (length > 0) {
        // The pointer starts at the last entry of this string's run and moves backward by one per
        // character; the extra 1 skips the stored length entry when there is one.
        PaymentInfo.pointer = position + length - 2 + countedIndex + (lengthFromTable ? 1 : 0);
        PaymentInfo.key = byteDecryptionKey;
        // The first character comes from byteOffset plus countedOffset, not from the table.
        stringBuilder.append(PaymentInfo.current = (char) (byteOffset + countedOffset));
        PaymentInfo.previous = PaymentInfo.current;

        PaymentInfo.position = 1;
        // Each further character is the previous one plus the table entry, which is shifted by
        // shortOffset, narrowed to byte or short, and XORed with the key, and the sum is truncated
        // to a char.
        while (PaymentInfo.position < length) {
          final byte[] table = shortArrayBuffer;
          if (table != null) {
            final byte value = table[PaymentInfo.pointer--];
            PaymentInfo.current = (char) (PaymentInfo.previous
                    + ((byte) (value + shortOffset) ^ PaymentInfo.key));
          } else {
            final short value = shortBuffer[PaymentInfo.pointer--];
            PaymentInfo.current = (char) (PaymentInfo.previous
                    + ((short) (value + shortOffset) ^ PaymentInfo.key));
          }
          stringBuilder.append(PaymentInfo.current);
          PaymentInfo.previous = PaymentInfo.current;
          PaymentInfo.position++;
        }
      }
      resultString = stringBuilder.toString();
    }
    return resultString;
  }

  /**
   * Retrieves the singleton instance of the manager.
   *
   * @param activity the activity context.
   * @return the instance of {@link GooglePayWalletManager}.
   */
  public static GooglePayWalletManager getInstance(final Activity activity) {
    // Only the first call's activity is kept; later arguments are ignored, and setActivity is the
    // way to change it.
    if (instance == null) {
      instance = new GooglePayWalletManager(activity);
      sequenceState = (sequenceCounter + 93) % 128;
    }
    final GooglePayWalletManager result = instance;
    sequenceCounter = (sequenceState + 31) % 128;
    return result;
  }

  /**
   * Notifies the registered data change listener that data has changed.
   */
  private void notifyDataChanged() {
    // Does nothing when no listener is registered.
    final DataChangeListener listener = this.dataListener;
    if ((listener != null ? 0 : 1) != 1) {
      sequenceState = (sequenceCounter + 111) % 128;
      listener.onDataChanged();
    }
    sequenceCounter = (sequenceState + 125) % 128;
  }

  /**
   * On success the wallet id is delivered lazily through task::getResult. Otherwise the status
   * code is taken from the ApiException, or stays 0 when there is none.
   */
  private static void handleActiveWalletId(final DataLoader isResult,
          final Task task) {
    final int counter = sequenceCounter + 41;
    sequenceState = counter % 128;
    int statusCode = 0;
    if (counter % 2 != 0 ? task.isSuccessful() : task.isSuccessful()) {
      sequenceCounter = (sequenceState + 121) % 128;
      isResult.deliver(task::getResult);
      return;
    }
    final ApiException apiException = (ApiException) task.getException();
    if (apiException != null) {
      sequenceCounter = (sequenceState + 9) % 128;
      statusCode = apiException.getStatusCode();
    }
    // For example, 15002 gives no active wallet, 15009 gives unavailable, and 15005, or 0 from a
    // missing exception, gives an internal error carrying that code.
    if ((statusCode == 15002)) {
      isResult.setListener(new CardServiceException(
              PayErrorCode.TPC_GPAY_NO_ACTIVE_WALLET));
      sequenceCounter = (sequenceState + 81) % 128;
      return;
    }
    if ((statusCode == 15009)) {
      isResult.setListener(
              new CardServiceException(PayErrorCode.TPC_GPAY_UNAVAILABLE));
      return;
    }
    isResult.setListener(new CardServiceException(
            PayErrorCode.TPC_GPAY_INTERNAL_ERROR, statusCode));
  }

  /**
   * Builds the provisioning result for a token state.
   *
   * @param resultToken      the token state.
   * @param tokenInformation the token, or null if none was found.
   * @return the result.
   */
  private static CardResponse createProvisionResult(
          final int resultToken,
          final OrderInfo tokenInformation) {
    // The response is tagged GOOGLE_PAY and carries the state as its index and the token as found,
    // which may be null.
    final TokenInfo2 cardItemInfo = new TokenInfo2();
    cardItemInfo.setModel(ActionHandler.GOOGLE_PAY);
    cardItemInfo.setIndex(resultToken);
    cardItemInfo.setToken(tokenInformation);
    final String title;
    if (tokenInformation == null) {
      sequenceCounter = (sequenceState + 113) % 128;
      // Without a token the title is empty; otherwise it is the token's orderId.
      title = "";
    } else {
      title = tokenInformation.getOrderId();
      sequenceState = (sequenceCounter + 119) % 128;
    }
    cardItemInfo.setTitle(title);
    boolean active = false;
    // States 2, 3, 4 and 5 mark the card active; any other value, such as 116 for no matching
    // token, leaves it inactive.
    if (resultToken != 3 && resultToken != 2 && resultToken != 4) {
      final int counter = sequenceState + 61;
      sequenceCounter = counter % 128;
      if (counter % 2 == 0 ? resultToken == 5 : resultToken == 5) {
        active = true;
      }
    } else {
      active = true;
    }
    cardItemInfo.setActive(active);
    sequenceState = (sequenceCounter + 89) % 128;
    return cardItemInfo;
  }

  /**
   * Does nothing before any thread exists. HandlerThread.quit stops its looper, so messages still
   * queued are not processed.
   */
  private void stopHandlerThread() {
    final int counter = sequenceState + 73;
    sequenceCounter = counter % 128;
    if (counter % 2 == 0) {
      if (this.handlerThread == null) {
        return;
      }
    } else if ((this.handlerThread != null ? 0 : 1) != 0) {
      return;
    }
    this.handlerThread.quit();
    sequenceCounter = (sequenceState + 103) % 128;
  }

  /**
   * Finishes the card addition and delivers the result.
   *
   * @param tokenInformation information about the token.
   * @param resultToken      the token state.
   * @param isResult         result callback.
   */
  private void dispatchTokenResult(
          final OrderInfo tokenInformation,
          final int resultToken, final DataLoader<CardResponse> isResult) {
    // Stops the status thread before delivering, so no further token queries run after the result;
    // the CardResponse is built only when the callback asks the provider.
    final ResultProvider toDeliver;
    final int counter = sequenceState + 87;
    sequenceCounter = counter % 128;
    if (counter % 2 == 0) {
      stopHandlerThread();
      toDeliver = () -> createProvisionResult(resultToken, tokenInformation);
    } else {
      stopHandlerThread();
      toDeliver = () -> createProvisionResult(resultToken, tokenInformation);
    }
    isResult.deliver(toDeliver);
    sequenceCounter = (sequenceState + 39) % 128;
  }

  /**
   * Registers a DataChangeListener to receive notifications about changes in
   * the Google TapAndPay client.
   *
   * <p>When a data change occurs, the provided DataChangeListener's
   * onDataChanged() method will be called. Use
   * {@link #unregisterDataChangedListener()} to remove it.
   *
   * @param dataChangeListener The listener to register for data changes.
   */
  public void registerDataChangedListener(
          final DataChangeListener dataChangeListener) {
    // Replaces any earlier dataListener and registers a new adapter with the client each time;
    // client must already be set.
    sequenceCounter = (sequenceState + 17) % 128;
    this.dataListener = dataChangeListener;

    this.dataChangedListener = this::notifyDataChanged;
    client.registerDataChangedListener(this.dataChangedListener);
    final int counter = sequenceState + 69;
    sequenceCounter = counter % 128;
    if (counter % 2 != 0) {
      return;
    }
    throw null;
  }

  /**
   * Creates a new wallet.
   *
   * @param isResult the result callback.
   */
  public void createWallet(final DataLoader<Boolean> isResult) {
    // The outcome arrives in onActivityResult under REQUEST_CREATE_WALLET, which delivers
    // Boolean.TRUE or an error to this callback.
    sequenceState = (sequenceCounter + 57) % 128;
    this.isResult = isResult;
    client.createWallet(activity, REQUEST_CREATE_WALLET);
    sequenceState = (sequenceCounter + 49) % 128;
  }

  /**
   * Finds the first token with a readable status and delivers its CardResponse. A scheme without a
   * token service provider fails at once. A null or empty token array, or a run in which no token
   * gives a status, delivers state 116 with no token.
   */
  public void checkTokenStatuses(final SessionConfig details,
          final OrderInfo[] tokens,
          final DataLoader<CardResponse> isResult) {
    sequenceState = (sequenceCounter + 105) % 128;

    // -1 from getTokenServiceProvider marks an unsupported scheme, which is rejected before any
    // token lookup.
    if (CardSchemeUtils.getTokenServiceProvider(details.getScheme()) == -1) {
      isResult.setListener(new CardServiceException(
              PayErrorCode.TPC_INVALID_CARD_SCHEME));
      return;
    }

    if ((tokens != null ? 61 : 45) == 61) {
      final int counter = sequenceCounter + 117;
      sequenceState = counter % 128;
      if (counter % 2 != 0) {
        throw null;
      }
      // An empty array skips the thread setup and falls through to the no-token result below.
      if ((tokens.length <= 0 ? 41 : 8) != 41) {
        final Iterator<OrderInfo> iterator = Arrays.asList(tokens).iterator();
        // Each run gets its own thread named after the class; the handler below walks the shared
        // iterator one token at a time.
        this.handlerThread = new HandlerThread(
                GooglePayWalletManager.class.getName());
        this.handlerThread.start();
        final Looper looper = this.handlerThread.getLooper();
        this.handler = new Handler(looper) {
          private static int handlerState;
          private static int handlerCounter = 1;

          // Handles one token's status query: success ends the search with that status, 15002 or
          // unavailable ends it with an error, and any other failure moves on to the next token.
          private void onTokenStatus(final OrderInfo selectedToken,
                  final DataLoader callback, final Task task) {
            final int counter = handlerCounter;
            final int and = counter & 0x77;
            final int or = counter ^ 0x77 | and;
            final int next = (and & or) + (or | and);
            handlerState = next % 128;
            if ((task.isSuccessful() ? 84 : 98) != 98) {
              final int counter2 = handlerState;
              final int next2 = (counter2 & ~1 | ~counter2 & 1) + ((counter2 & 1) << 1);
              handlerCounter = next2 % 128;
              // The first token whose status can be read decides the result; the remaining tokens
              // are not queried.
              final int tokenStatus = ((TokenStatus) task.getResult()).getTokenState();
              dispatchTokenResultOf(GooglePayWalletManager.this, selectedToken, tokenStatus, callback);
              final int counter3 = handlerCounter;
              final int next3 = (counter3 & ~0x59 | ~counter3 & 0x59) - ~-(-((counter3 & 0x59) << 1)) - 1;
              handlerState = next3 % 128;
            } else {
              final ApiException exception = (ApiException) task.getException();
              handled: {
                if ((exception != null ? 1 : 0) != 0) {
                  final int next2 = handlerCounter + 90 - 1;
                  handlerState = next2 % 128;
                  // No active wallet makes later tokens pointless, so the thread stops and the
                  // error goes to the callback.
                  if (exception.getStatusCode() == 15002) {
                    stopHandlerThreadOf(GooglePayWalletManager.this);
                    callback.setListener(new CardServiceException(PayErrorCode.TPC_GPAY_NO_ACTIVE_WALLET));
                    final int counter3 = handlerCounter;
                    final int shifted = (counter3 ^ 0x6b | counter3 & 0x6b) << 1;
                    final int negated = -(~counter3 & 0x6b | counter3 & ~0x6b);
                    final int next3 = (shifted ^ negated) + ((negated & shifted) << 1);
                    handlerState = next3 % 128;
                    break handled;
                  }
                }
                if ((exception != null ? 0 : 1) == 0) {
                  final int counter3 = handlerState;
                  final int and2 = counter3 & 0x2d;
                  final int or2 = -(-(counter3 ^ 0x2d | and2));
                  final int next3 = (and2 & or2) + (or2 | and2);
                  handlerCounter = next3 % 128;
                  if ((next3 % 2 == 0 ? 0 : 1) != 0 ? exception.getStatusCode() == 15009
                          : exception.getStatusCode() == 26961) {
                    stopHandlerThreadOf(GooglePayWalletManager.this);
                    callback.setListener(new CardServiceException(
                            PayErrorCode.TPC_GPAY_UNAVAILABLE));
                    final int counter4 = handlerCounter;
                    final int flipped = counter4 & ~0x75 | ~counter4 & 0x75;
                    final int carry = (counter4 & 0x75) << 1;
                    final int next4 = ((flipped | carry) << 1) - (carry ^ flipped);
                    handlerState = next4 % 128;
                    break handled;
                  }
                }
                // Any other failure counts as a miss for this token, and a fresh MSG_TOKEN_STATUS
                // message advances the iterator.
                handlerOf(GooglePayWalletManager.this).sendEmptyMessage(MSG_TOKEN_STATUS);
                final int counter3 = handlerState;
                final int flipped = counter3 & ~0x31 | ~counter3 & 0x31;
                final int carry = -(-((counter3 & 0x31) << 1));
                final int next3 = (flipped ^ carry) + ((carry & flipped) << 1);
                handlerCounter = next3 % 128;
              }
            }
            final int next4 = handlerCounter + 20 - 0 - 1;
            handlerState = next4 % 128;
          }

          @Override
          public final void handleMessage(final Message msg) {
            final int counter = handlerState;
            final int and = counter & 0x63;
            final int next = and - ~-(-(counter ^ 0x63 | and)) - 1;
            handlerCounter = next % 128;
            // Only the two message kinds are acted on; any other what value is ignored.
            final int what = msg.what;
            if (what != MSG_TOKEN_STATUS) {
              if (what == MSG_TOKEN_SELECT) {
                final OrderInfo selectedToken = (OrderInfo) msg.obj;
                // Queries the status under the scheme's token service provider and the token's
                // orderId; the completion feeds onTokenStatus with the outer callback.
                clientOf(GooglePayWalletManager.this).getTokenStatus(
                        CardSchemeUtils.getTokenServiceProvider(details.getScheme()),
                        selectedToken.getOrderId())
                        .addOnCompleteListener(task -> onTokenStatus(selectedToken, isResult, task));
                final int counter2 = handlerCounter;
                final int shifted = (counter2 ^ 0x23 | counter2 & 0x23) << 1;
                final int negated = -(~counter2 & 0x23 | counter2 & ~0x23);
                final int next2 = ((shifted | negated) << 1) - (negated ^ shifted);
                handlerState = next2 % 128;
              }
            } else {
              // When the iterator is exhausted no token gave a status, so state 116 is delivered
              // without a token.
              if ((!iterator.hasNext() ? 1 : 50) != 50) {
                final int counter2 = handlerCounter;
                final int xor = counter2 ^ 0x25;
                final int next2 = ((counter2 & 0x25 | xor) << 1) - ~-xor - 1;
                handlerState = next2 % 128;
                dispatchTokenResultOf(GooglePayWalletManager.this, null, 116, isResult);
                final int counter3 = handlerState;
                final int xor2 = counter3 ^ 0x23;
                final int carry = (counter3 & 0x23) << 1;
                final int next3 = (xor2 & carry) + (carry | xor2);
                handlerCounter = next3 % 128;
                return;
              }
              // Otherwise the next token travels in a new select message, so queries stay one at a
              // time on this thread.
              final Message msgTokenSelect = new Message();
              msgTokenSelect.what = MSG_TOKEN_SELECT;
              msgTokenSelect.obj = iterator.next();
              handlerOf(GooglePayWalletManager.this).sendMessage(msgTokenSelect);
              final int counter2 = handlerState;
              final int sum = ((counter2 | 0x28) << 1) - (counter2 ^ 0x28);
              final int next2 = ((sum | 0xffffffff) << 1) - ~sum;
              handlerCounter = next2 % 128;
            }
            final int sum = handlerState + 47 - 1;
            final int next2 = ((sum | 0xffffffff) << 1) - ~sum;
            handlerCounter = next2 % 128;
            if (next2 % 2 != 0) {
              return;
            }
            throw null;
          }
        };

        // Starts the walk; everything after this runs on the handler thread and on task
        // completions.
        handler.sendEmptyMessage(MSG_TOKEN_STATUS);
        return;
      }
    }
    // Covers a null or empty token array.
    dispatchTokenResult(null, 116, isResult);
    final int counter2 = sequenceState + 65;
    sequenceCounter = counter2 % 128;
    if (counter2 % 2 != 0) {
      return;
    }
    throw null;
  }

  /**
   * The callback receives the matching token, null when none matches, or an error mapped by
   * handleTokenList.
   */
  public void fetchTokenList(final SecretValue fragmentFinal,
          final DataLoader<OrderInfo> isResult) {
    final int counter = sequenceCounter + 53;
    sequenceState = counter % 128;
    if (counter % 2 == 0) {
      final OnCompleteListener tokenListener = task -> handleTokenList(isResult, fragmentFinal, task);
      client.listTokens().addOnCompleteListener(tokenListener);
      sequenceCounter = (sequenceState + 97) % 128;
      return;
    }
    final OnCompleteListener tokenListener = task -> handleTokenList(isResult, fragmentFinal, task);
    client.listTokens().addOnCompleteListener(tokenListener);
    throw null;
  }

  /**
   * Requires non-null details, a non-empty cardholder name, a non-empty scheme and non-empty card
   * digits; if any check fails, it throws IllegalArgumentException with the missing-parameter
   * message.
   */
  public void tokenizeCard(final SessionConfig details, final String cardDigits,
                           final DataLoader<CardResponse> isResult) {
    sequenceState = (sequenceCounter + 69) % 128;
    if ((details != null ? 1 : 0) == 1
            && (!TextUtils.isEmpty(details.getCardholder().getName()) ? 1 : 0) == 1) {
      sequenceState = (sequenceCounter + 123) % 128;
      if ((!TextUtils.isEmpty(details.getScheme()) ? 1 : 0) == 1) {
        final int counter = sequenceCounter + 115;
        sequenceState = counter % 128;
        if (counter % 2 != 0 ? !TextUtils.isEmpty(cardDigits) : !TextUtils.isEmpty(cardDigits)) {
          this.cardDetails = details;
          this.isResult = isResult;
          // The outcome comes back through onActivityResult under REQUEST_TOKENIZE, which reads
          // the details and callback stored just above.
          client.tokenize(
                  activity, cardDigits,
                  CardSchemeUtils.getTokenServiceProvider(details.getScheme()),
                  details.getCardholder().getName(),
                  CardSchemeUtils.getNetwork(details.getScheme()),
                  REQUEST_TOKENIZE);
          return;
        }
      }
    }
    throw new IllegalArgumentException(
            PayErrorCode.TPC_SERVER_MISSING_PARAM.getMessage());
  }

  /**
   * Builds a push-tokenize request from the opaque card data and the details' scheme, name and
   * last digits. The result arrives in onActivityResult under REQUEST_PUSH_TOKENIZE.
   */
  public void pushTokenize(final SessionConfig detailsFinal,
          final byte[] opaquePaymentCard, final DataLoader<String> isResult) {
    this.cardDetails = detailsFinal;
    this.isResult = isResult;
    final PushTokenizeRequest.Builder builder = new PushTokenizeRequest.Builder()
            .setOpaquePaymentCard(opaquePaymentCard).setNetwork(
                    CardSchemeUtils.getNetwork(detailsFinal.getScheme()))
            .setTokenServiceProvider(
                    CardSchemeUtils.getTokenServiceProvider(detailsFinal.getScheme())).setDisplayName(
                    detailsFinal.getCardholder().getName()).setLastDigits(
                    detailsFinal.getLastDigits());
    // The user address is added only when a cardholder is present.
    if ((detailsFinal.getCardholder() != null ? 1 : 0) != 0) {
      sequenceCounter = (sequenceState + 75) % 128;
      builder.setUserAddress(
              UserAddress.newBuilder().setAddress1(
                      detailsFinal.getCardholder().getAddress1()).setAddress2(
                      detailsFinal.getCardholder().getAddress2()).setCountryCode(
                      detailsFinal.getCardholder().getCountryCode()).setLocality(
                      detailsFinal.getCardholder().getLocality()).setAdministrativeArea(
                      detailsFinal.getCardholder().getAdministrativeArea()).setName(
                      detailsFinal.getCardholder().getName()).setPhoneNumber(
                      detailsFinal.getCardholder().getPhoneNumber()).setPostalCode(
                      detailsFinal.getCardholder().getPostalCode()).build());
      sequenceState = (sequenceCounter + 47) % 128;
    }
    client.pushTokenize(activity, builder.build(), REQUEST_PUSH_TOKENIZE);
  }

  /**
   * Does nothing if no listener was ever registered; otherwise it removes the client listener and
   * clears dataListener.
   */
  public void unregisterDataChangedListener() {
    final TapAndPay.DataChangedListener listener = this.dataChangedListener;
    if ((listener != null ? 36 : 29) != 29) {
      sequenceCounter = (sequenceState + 51) % 128;
      client.removeDataChangedListener(listener);
      this.dataListener = null;
      sequenceCounter = (sequenceState + 27) % 128;
    }
  }

  /**
   * Routes an activity result to the callback stored by the matching request; it must be called
   * with the result of an activity started by this manager. Unknown request codes are ignored.
   */
  public void onActivityResult(final int requestCode, final int resultCode,
          final Intent data) {
    switch (requestCode) {
    case REQUEST_CREATE_WALLET:
      // For example, resultCode 0 or 4 gives request terminated, RESULT_OK (-1) delivers true, 1
      // gives an internal error carrying 1, and any other value such as 7 gives wrong activity.
      if (resultCode == Activity.RESULT_CANCELED || resultCode == 4) {
        final CardServiceException error = new CardServiceException(
                PayErrorCode.TPC_REQUEST_TERMINATED);
        isResult.setListener(error);
      } else if ((resultCode == Activity.RESULT_OK ? 30 : 54) != 54) {
        sequenceState = (sequenceCounter + 123) % 128;
        isResult.deliver(GooglePayWalletManager::trueResult);
      } else if (resultCode != 1) {
        final CardServiceException error = new CardServiceException(
                PayErrorCode.TPC_GPAY_WRONG_ACTIVITY);
        isResult.setListener(error);
        sequenceState = (sequenceCounter + 95) % 128;
      } else {
        final CardServiceException error = new CardServiceException(
                PayErrorCode.TPC_GPAY_INTERNAL_ERROR, resultCode);
        isResult.setListener(error);
        sequenceCounter = (sequenceState + 99) % 128;
      }
      return;

    case REQUEST_PUSH_TOKENIZE:
      // 0 or 4 mean the user backed out, giving request terminated; RESULT_OK reads a string extra
      // from data and delivers it.
      if (resultCode != Activity.RESULT_CANCELED && resultCode != 4) {
        if (resultCode == Activity.RESULT_OK) {
          sequenceCounter = (sequenceState + 7) % 128;
          // The extra's key is produced by decryptString at call time.
          final String stringExtra = data.getStringExtra(decryptString(-75 - TextUtils.indexOf("", "", 0),
                  (byte) (ViewConfiguration.getTouchSlop() >> 8), -2001179905 - KeyEvent.getDeadChar(0, 0),
                  (short) (ImageFormat.getBitsPerPixel(0) + 102),
                  -1514253363 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern());
          isResult.deliver(() -> passThroughString(stringExtra));
        } else if (resultCode != 1) {
          final CardServiceException error = new CardServiceException(
                  PayErrorCode.TPC_GPAY_WRONG_ACTIVITY);
          isResult.setListener(error);
        } else {
          final CardServiceException error = new CardServiceException(
                  PayErrorCode.TPC_GPAY_INTERNAL_ERROR, resultCode);
          isResult.setListener(error);
        }
      } else {
        final CardServiceException error = new CardServiceException(
                PayErrorCode.TPC_REQUEST_TERMINATED);
        isResult.setListener(error);
      }
      return;

    case REQUEST_TOKENIZE:
      // RESULT_OK continues into beginProvisioning with the stored details. There is no separate
      // cancel branch, so RESULT_CANCELED (0) is not 1 and ends as wrong activity.
      if (resultCode == Activity.RESULT_OK) {
        beginProvisioning(cardDetails, isResult);
      } else if (resultCode != 1) {
        final CardServiceException error = new CardServiceException(
                PayErrorCode.TPC_GPAY_WRONG_ACTIVITY);
        isResult.setListener(error);
      } else {
        isResult.setListener(new CardServiceException(
                PayErrorCode.TPC_GPAY_INTERNAL_ERROR, resultCode));
      }
      return;

    default:
      return;
    }
  }

  /**
   * The null returned here becomes the delivered result when no token is found.
   */
  private static OrderInfo noToken() {
    sequenceCounter = (sequenceState + 27) % 128;
    return null;
  }

  /**
   * Sets the table and offsets that decryptString depends on; shortBuffer stays unset, so decoding
   * reads the byte table.
   */
  static void initConstants() {
    countedIndex = 1514253363;
    countedOffset = 2001180006;
    shortArrayBuffer = new byte[]{-53, -106, -91, -116, -92, -107, -105, -106, -80, -120, -88, -117, -99,
        -101, -91, -91, -103, -118, -103, -105, -82, -70, 45, 6, 30};
    lengthOffset = 74;
  }

  /**
   * Lets the status handler stop this manager's thread from inside its anonymous class.
   */
  static void stopHandlerThreadOf(final GooglePayWalletManager manager) {
    final int counter = sequenceCounter + 13;
    sequenceState = counter % 128;
    manager.stopHandlerThread();
    if (counter % 2 == 0) {
      return;
    }
    throw null;
  }

  /**
   * Entry for the handler into dispatchTokenResult, which stops the thread and delivers.
   */
  static void dispatchTokenResultOf(final GooglePayWalletManager manager,
          final OrderInfo tokenInformation, final int resultToken,
          final DataLoader isResult) {
    sequenceCounter = (sequenceState + 117) % 128;
    manager.dispatchTokenResult(tokenInformation, resultToken, isResult);
  }

  /**
   * Returns the current handler, which may belong to a newer run if checkTokenStatuses was called
   * again.
   */
  static Handler handlerOf(final GooglePayWalletManager manager) {
    sequenceState = (sequenceCounter + 33) % 128;
    return manager.handler;
  }

  private static OrderInfo passThroughToken(final OrderInfo activeToken) {
    final int counter = sequenceState;
    sequenceCounter = (counter + 7) % 128;
    sequenceCounter = (counter + 55) % 128;
    return activeToken;
  }

  /**
   * The value delivered to createWallet's callback on RESULT_OK.
   */
  private static Object trueResult() {
    final int counter = sequenceCounter;
    sequenceState = (counter + 51) % 128;
    final Boolean result = Boolean.TRUE;
    sequenceState = (counter + 125) % 128;
    return result;
  }

  private static String passThroughHardwareId(final String result) {
    final int counter = sequenceState + 45;
    sequenceCounter = counter % 128;
    if (counter % 2 != 0) {
      return result;
    }
    throw null;
  }

  private static Object passThroughString(final String name) {
    final int counter = (sequenceState + 79) % 128;
    sequenceCounter = counter;
    sequenceState = (counter + 125) % 128;
    return name;
  }

  /**
   * Gives the status handler the current client for getTokenStatus.
   */
  static TapAndPayClient clientOf(final GooglePayWalletManager manager) {
    int counter = (sequenceState + 75) % 128;
    sequenceCounter = counter;
    final TapAndPayClient toReturn = manager.client;
    counter += 81;
    sequenceState = counter % 128;
    return toReturn;
  }

  /**
   * Must be called before any method that calls the client, such as registerDataChangedListener,
   * createWallet, tokenizeCard or the fetch methods.
   */
  public void setClient(final TapAndPayClient clientFinal) {
    final int counter = (sequenceCounter + 29) % 128;
    sequenceState = counter;
    this.client = clientFinal;
    sequenceCounter = (counter + 123) % 128;
  }

  /**
   * Fetches the active wallet ID.
   *
   * @param isResult the result callback. The result delivered represents the Wallet ID.
   */
  public void fetchActiveWalletId(final DataLoader<String> isResult) {
    // Completion goes to handleActiveWalletId, which delivers the id or maps the status code to an
    // error.
    sequenceState = (sequenceCounter + 23) % 128;
    client.getActiveWalletId().addOnCompleteListener(task -> handleActiveWalletId(isResult, task));
    sequenceState = (sequenceCounter + 83) % 128;
  }

  /**
   * Fetches the stable hardware ID.
   *
   * @param isResult the result callback. The result delivered represents the
   *              Stable Hardware ID.
   */
  public void fetchStableHardwareId(final DataLoader<String> isResult) {
    // Completion goes to handleStableHardwareId; failures arrive as internal errors carrying the
    // status code.
    sequenceState = (sequenceCounter + 69) % 128;
    client.getStableHardwareId().addOnCompleteListener(task -> handleStableHardwareId(isResult, task));
    sequenceCounter = (sequenceState + 53) % 128;
  }

  /**
   * Stores the delegate that beginProvisioning asks for tokens.
   */
  public void setProvisioner(final ProvisioningDelegate provisionerFinal) {
    final int counter = sequenceState;
    sequenceCounter = (counter + 23) % 128;
    this.provisioner = provisionerFinal;
    final int counter2 = counter + 29;
    sequenceCounter = counter2 % 128;
    if (counter2 % 2 != 0) {
      return;
    }
    throw null;
  }

  /**
   * Replaces the activity used to launch later Google Pay screens; requests already started keep
   * the activity they were launched from.
   */
  public void setActivity(final Activity activityFinal) {
    int counter = (sequenceState + 9) % 128;
    sequenceCounter = counter;
    this.activity = activityFinal;
    counter += 103;
    sequenceState = counter % 128;
  }
}
