/*
 * Decides whether a payment policy is applied once a card is usable and the user authenticates by
 * device keyguard or biometrics. handlePaymentType checks the card status and authentication
 * method, and runPaymentCheck combines the signature listener state, the configured mode and
 * FlagHolder. reportStatus then passes the outcome to PolicyChecker, logging a timestamp around
 * the call. The instance holds the channel, session, mode and callback given to the constructor;
 * the static counters are only read to compute each other.
 */
package util.payment.logging;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import decoding.DecodeState2;

import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;

import java.io.UnsupportedEncodingException;

import util.apdu.EngineHolder;
import util.apdu.ErrorFactory;
import util.card.session.ContactlessSession;
import util.wallet.core.control.ControlHub;
import util.holder.EventType;
import util.holder.ProcessorAccess;
import util.wallet.core.policy.KeyStore2;
import util.wallet.core.policy.PolicyChecker;
import util.auth.session.FlagHolder;
import util.wallet.core.metrics.PerformanceLog;
import util.h.xy.signature.CardStatus;
import util.h.xy.signature.SignatureHolder;
import util.ui.SignatureListener;

public class PaymentFlow {

  /**
   * Counters kept in 0..127 by % 128.
   */
  private static int compatibilityCounter = 1;
  private static int compatibilityIndex;

  private static final String TAG = PaymentFlow.class.getSimpleName();

  private PaymentChannel cardReader;
  private ContactlessSession session = null;

  private PaymentController.Mode state = PaymentController.Mode.DEFAULT;

  /**
   * Lookup table, offset and branch switches for decode, set once by initTables.
   */
  private static char[] defaultCharTable;
  private static int defaultValue;
  private static boolean isValidCharList;
  private static boolean isDoubleCharList;
  private Logger2 callback = null;

  public PaymentFlow(PaymentChannel flow, com.welrotec.mfs.fenlafen.dcm.e_2 walletService,
                     PaymentController.Mode state, Logger2 callback) {
    PaymentChannel defaultChannel = PaymentChannel.CONTACTLESS;
    this.cardReader = flow;
    // walletService must be a ContactlessSession, otherwise this cast throws ClassCastException.
    this.session = (ContactlessSession) walletService;
    this.state = state;
    this.callback = callback;
  }

  static {
    // initTables must run before any decode call, since decode reads the table and flags it sets.
    initTables();
    int step = compatibilityCounter + 29;
    compatibilityIndex = step % 128;
  }

  static void initTables() {
      defaultValue = 0x00000106;
      defaultCharTable = new char[]{};
      isValidCharList = true;
      isDoubleCharList = true;
  }

  /**
   * 텍스트 또는 바이트 배열을 복호화합니다.
   *
   * @param text 복호화할 텍스트
   * @param shift 오프셋 값
   * @param codes 복호화할 코드 배열
   * @param str 복호화할 바이트 배열의 원본 문자열
   * @return 복호화된 문자열
   */
  private static String decode(String text, int shift, int[] codes, String str) {

    byte[] bytes;
    try {
      bytes = str != null ? str.getBytes("") : null;
    } catch (UnsupportedEncodingException e) {
      throw sneakyThrow(e);
    }

    char[] chars = text != null ? text.toCharArray() : null;
    char[] resultArray;
      synchronized (DecodeState2.lock) {
          // With isValidCharList set by initTables, the byte branch runs; the two later branches
          // read chars or codes instead.
          char[] encodingTable = defaultCharTable;
          int offset = defaultValue;
          if (isValidCharList) {
            DecodeState2.length = bytes.length;
            resultArray = new char[DecodeState2.length];
            DecodeState2.index = 0;
            while (DecodeState2.index < DecodeState2.length) {
              // Input is read back to front, so for a length of 3, output index 0 comes from input
              // index 2; each char is the table entry at input value + shift, minus offset (0x106,
              // that is 262).
              resultArray[DecodeState2.index] = (char) (encodingTable[bytes[(DecodeState2.length - 1) - DecodeState2.index] + shift] - offset);
              DecodeState2.index++;
            }
          } else if (isDoubleCharList) {
            DecodeState2.length = chars.length;
            resultArray = new char[DecodeState2.length];
            DecodeState2.index = 0;
            while (DecodeState2.index < DecodeState2.length) {
              // The char and code branches subtract shift instead of adding it.
              resultArray[DecodeState2.index] = (char) (encodingTable[chars[(DecodeState2.length - 1) - DecodeState2.index] - shift] - offset);
              DecodeState2.index++;
            }
          } else {
            DecodeState2.length = codes.length;
            resultArray = new char[DecodeState2.length];
            DecodeState2.index = 0;
            while (DecodeState2.index < DecodeState2.length) {
              resultArray[DecodeState2.index] = (char) (encodingTable[codes[(DecodeState2.length - 1) - DecodeState2.index] - shift] - offset);
              DecodeState2.index++;
            }
          }
          return new String(resultArray);
      }
  }

  /**
   * Ends in reportStatus(false, false) when the listener is ACTIVE, the mode is DEFAULT or
   * STANDARD and FlagHolder is enabled, or when it is PASSIVE with mode DEFAULT or STANDARD; every
   * other path either returns early or reports its own values.
   */
  private void runPaymentCheck() {
    SignatureHolder pair =
            (SignatureHolder) ProcessorAccess.getInstance().getProcessor(EventType.SIGNATURE)
                    .get();
    pair.getListener();
    if (pair.getListener() == SignatureListener.ACTIVE) {
      PaymentController.Mode mode = this.state;
      // Any mode other than DEFAULT and STANDARD disables the record store, reports (true, true),
      // clears FlagHolder and marks the engine session pending before resetting it.
      if (mode != PaymentController.Mode.DEFAULT) {
        int step = compatibilityIndex + 55;
        compatibilityCounter = step % 128;
        if (mode != PaymentController.Mode.STANDARD) {
          ControlHub.recordStore.setEnabled(false);
          reportStatus(true, true);
          FlagHolder.setEnabled(false);
          EngineHolder.engine.getSessionState()
                  .setPending(true);
          EngineHolder.engine.getSessionState()
                  .reset();
          return;
        }
      }
      // With FlagHolder disabled, the second argument comes from ErrorFactory.isSupported().
      if (!FlagHolder.isEnabled()) {
        reportStatus(true, ErrorFactory.isSupported());
        return;
      }
    } else {
      // Listener states other than ACTIVE and PASSIVE change nothing.
      if (pair.getListener() != SignatureListener.PASSIVE) {
        return;
      }
      int step = compatibilityIndex + 105;
      compatibilityCounter = step % 128;
      PaymentController.Mode mode = this.state;
      if (mode != PaymentController.Mode.DEFAULT && mode != PaymentController.Mode.STANDARD) {
        return;
      }
    }
    reportStatus(false, false);
  }

  private void reportStatus(boolean active, boolean supported) {
    int step = compatibilityCounter + 107;
    compatibilityIndex = step % 128;
    long beginTime = System.currentTimeMillis();
    // Each timestamp is logged with PerformanceLog under a label produced by decode.
    PerformanceLog.record(decode(null, '\u007f' - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), null, "").intern(), beginTime);
    long endTime = System.currentTimeMillis();
    PolicyChecker.INSTANCE.apply(active, supported);
    PerformanceLog.record(decode(null, '\u007f' - KeyEvent.getDeadChar(0, 0), null, "").intern(), endTime);

    step = compatibilityCounter + 59;
    compatibilityIndex = step % 128;
  }

  public void handlePaymentType() {
    int step = compatibilityCounter + 111;
    compatibilityIndex = step % 128;
    KeyStore2 keyStore = KeyStore2.INSTANCE;
    CardStatus status = keyStore.getCardStatus();
    // Only READY and LIMITED cards go on to the authentication check.
    if (status != CardStatus.READY) {
      step = compatibilityCounter + 35;
      compatibilityIndex = step % 128;
      if (status != CardStatus.LIMITED) {
        return;
      }
    }

    com.welrotec.mfs.fenlafen.payment.AuthenticationMethod authenticationMethod
        = keyStore.getAuthenticationMethod();
    // A null authentication method throws NullPointerException in this switch; methods other than
    // DEVICE_KEYGUARD and BIOMETRICS do nothing.
    switch (authenticationMethod) {
      case DEVICE_KEYGUARD:
      case BIOMETRICS:
        runPaymentCheck();
        break;
      default:
        break;
    }
  }

  /**
   * checked 예외를 선언 없이 그대로 다시 던집니다.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the checked exception escapes without a throws clause; the
    // RuntimeException return type lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }
}
