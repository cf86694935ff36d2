/*
 * Answers card-terminal commands (APDUs) for one registry source and starts payment transactions
 * once an application has been selected. The handler's buildResponse asks the parent handler first
 * and falls back to getFallbackResponse. handleError picks a handler from the instruction byte:
 * SELECT is answered here from the source's registry, and the other instructions go to subclass
 * hooks. A successful select stores its command data in commandData, and startTransaction later
 * hands that data, with the triggering command, to TransactionProcessor on a background executor.
 * If the SDK is not yet initialized, requestTransaction defers the start to a StartupListener
 * registered with SdkStateMonitor.
 */
package util.payment.channel;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import async.TaskExecutor;

import cc.DecodeState3;

import cipher.CharDecodeState;
import cipher.CipherState2;

import com.welrotec.mfs.fenlafen.payment.engine.v_2;
import com.welrotec.mfs.fenlafen.payment.PaymentStatus;
import com.welrotec.mfs.fenlafen.dcm.CardState;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkState;

import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;

import util.h.xy.annotation.MethodMarker;
import util.apdu.AbstractResponseHandler;
import util.apdu.ApduSessionState;
import util.apdu.PaymentContext;
import util.apdu.PaymentNotifier;
import util.payment.core.apdu.TransactionProcessor;
import util.bytes.ByteUtils;
import util.tlv.Node;
import util.h.xy.registry.Payload;
import util.h.xy.registry.PaymentRequest;
import util.h.xy.registry.Source;
import util.payment.core.state.SdkStateMonitor;

/**
 * The Observer registration made in the constructor only advances the branch counters in update;
 * SDK readiness is handled through the listener path in requestTransaction instead.
 */
public abstract class PaymentMessageHandler extends AbstractResponseHandler implements Observer {

  /**
   * The four 16-bit round keys used by decryptText; initCipherKeys sets them from the static
   * initializer before any constructor can decode a status.
   */
  private static char key0;
  private static char key1;
  private static char key2;
  private static char key3;
  /**
   * tickCount and tickSlot are shared counters kept in the range 0 to 127; most methods advance
   * one of them, and a few use its parity to pick between two branches.
   */
  static int tickCount;
  /**
   * Multiplier and mixing seed for decrypt, also set by initCipherKeys.
   */
  private static long cipherSeed;
  static final String TAG;
  static int tickSlot;
  /**
   * Current payment session.
   */
  protected PaymentRequest request;
  /**
   * Signed-byte forms of the instruction codes: -92 is 0xA4, -88 is 0xA8, -90 is 0xA6, -82 is 0xAE
   * and -78 is 0xB2, the same values handleError compares against.
   */
  private final byte insA4;
  private final byte insA8;
  private final byte insA6;
  private final byte insAE;
  private final byte insB2;
  protected final String statusText;
  /**
   * Status words decoded once per instance from hex text; selectApplication returns
   * notFoundStatus, errorStatus and unsupportedStatus, and the rest are left for subclasses.
   */
  protected final byte[] defaultStatus;
  protected final byte[] notFoundStatus;
  protected final byte[] errorStatus;
  protected final byte[] unsupportedStatus;
  protected final byte[] alternateStatus;
  protected final byte[] secondaryStatus;
  protected final byte[] extraStatus;
  protected final byte[] spareStatus;
  /**
   * Latest APDU command payload.
   */
  byte[] commandData;
  /**
   * Source tied to this handler.
   */
  protected Source source;

  static {
    // initCipherKeys must run before any decoding, because decryptText and decrypt read the static
    // keys and seed.
    tickSlot = 1;
    initCipherKeys();
    TAG = PaymentMessageHandler.class.getSimpleName();
    int tick = tickCount + 45;
    tickSlot = tick % 128;
    int parity = tick % 2;
  }

  /**
   * @param source       registry source
   * @param sessionState APDU session state
   */
  public PaymentMessageHandler(Source source, ApduSessionState sessionState) {
    super(sessionState);
    insA4 = -92;
    insA8 = -88;
    insA6 = -90;
    insAE = -82;
    insB2 = -78;
    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
    // Each constant is decoded and then interned, so equal texts share one String instance.
    statusText = decryptText("", (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 4)
        .intern();
    float complexToFloat = TypedValue.complexToFloat(0);
    defaultStatus = ByteUtils.fromHex(decryptText("",
        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 4).intern());
    notFoundStatus = ByteUtils.fromHex(decryptText("", 4 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern());
    float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
    errorStatus = ByteUtils.fromHex(decrypt("",
        1 - (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1)).intern());
    unsupportedStatus = ByteUtils.fromHex(decrypt("",
        1 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern());
    alternateStatus = ByteUtils.fromHex(decryptText("", View.resolveSizeAndState(0, 0, 0) + 4).intern());
    float maxVolume = AudioTrack.getMaxVolume();
    secondaryStatus = ByteUtils.fromHex(decrypt("",
        maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1).intern());
    extraStatus = ByteUtils.fromHex(decrypt("",
        -(byte) KeyEvent.getModifierMetaStateMask()).intern());
    spareStatus = ByteUtils.fromHex(decrypt("", KeyEvent.keyCodeFromString("") + 1)
        .intern());
    // Starting with a one-byte array means commandData is non-null and non-empty even before any
    // SELECT has stored real data.
    commandData = new byte[]{0};
    this.source = source;
    // Registers this instance with the process-wide monitor, so the monitor keeps a reference to
    // the handler for as long as it stays registered.
    SdkStateMonitor.getInstance().addObserver(this);
  }

  /**
   * Answers a SELECT: a fixed identifier gets the source's default response, any other identifier
   * is looked up in the registry, and every exception is turned into errorStatus.
   */
  private byte[] selectApplication(byte[] command) {
    int tick = tickCount + 41;
    tickSlot = tick % 128;
    int variant = tick % 2 == 0 ? 15 : 9;
    int flag = 1;
    byte[] response;
    defaultSelected:
    {
      stateChecked:
      {
        try {
          String aid;
          lookup:
          {
            // The counter parity only chooses which decode call produces the identifier to compare
            // with; both arms extract the identifier the same way and leave this block when it
            // does not match.
            if (variant != 15) {
              aid = extractCommandData(command);
              if (!decrypt("",
                  TextUtils.getOffsetBefore("", 0) + 1).intern().equals(aid)) {
                break lookup;
              }
            } else {
              aid = extractCommandData(command);
              if (!decrypt("",
                  0 % TextUtils.getOffsetBefore("", 1)).intern().equals(aid)) {
                break lookup;
              }
            }
            // On a match the reply is the source's default response text followed by a decoded
            // suffix, converted from hex in one step.
            source.getDefaultResponse();
            response = ByteUtils.fromHex(new StringBuilder().append(source.getDefaultResponse())
                .append(decryptText("", 3 - TextUtils.lastIndexOf("", '0', 0)).intern())
                .toString());
            break defaultSelected;
          }
          // request is overwritten even when the lookup fails, so a miss leaves request null for
          // the subclass hooks.
          PaymentRequest found = source.getRegistry().find(aid);
          request = found;
          if (found == null) {
            return notFoundStatus;
          }
          found.getState();
          // Only RESTRICTED sources go on to the suspended-card check; every other kind skips
          // straight to the availability check.
          if ((source.getKind() == Node.Kind.RESTRICTED ? 0 : 1) != 0) {
            break stateChecked;
          }
        } catch (Exception exception) {
          return this.errorStatus;
        }
        int nextTick = tickSlot + 11;
        tickCount = nextTick % 128;
        int nextParity = nextTick % 2;
        try {
          // A suspended card marks the session not ready, reports ERROR_FUNCTION_NOT_SUPPORTED to
          // the app callback and answers unsupportedStatus.
          if ((request.getState() != CardState.SUSPENDED ? 0 : flag) != 0) {
            session.setReady(false);
            PaymentNotifier.notifyDefaultCard(PaymentContext.context.getCallback(), PaymentStatus.ERROR_FUNCTION_NOT_SUPPORTED,
                decryptText("",
                    (ViewConfiguration.getScrollBarSize() >> 8) + 45).intern());
            return unsupportedStatus;
          }
        } catch (Exception exception) {
          return this.errorStatus;
        }
      }
      try {
        // An exception from checkAvailability falls through to errorStatus; Payload sources answer
        // with the payload response, and other sources with the plain response, each followed by a
        // decoded suffix.
        request.checkAvailability();
        if (source instanceof Payload) {
          request.getPayloadResponse();
          return ByteUtils.fromHex(new StringBuilder().append(request.getPayloadResponse())
              .append(decryptText("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 4)
                  .intern()).toString());
        }
        request.getResponse();
        return ByteUtils.fromHex(new StringBuilder().append(request.getResponse())
            .append(decryptText("", 4 - Color.argb(0, 0, 0, 0)).intern()).toString());
      } catch (Exception exception) {
        // answered with the error status below
      }
      return this.errorStatus;
    }
    int lastTick = tickCount + 77;
    tickSlot = lastTick % 128;
    int lastParity = lastTick % 2;
    return response;
  }

  /**
   * Copies the command's data field into commandData and returns it as hex. On the even-counter
   * path it takes bytes 5 up to 5 plus the unsigned length byte, so a 12-byte command with
   * command[4] = 7 yields bytes 5 to 11.
   */
  private String extractCommandData(byte[] command) {
    int tick = tickSlot + 21;
    tickCount = tick % 128;
    if ((tick % 2 != 0 ? 6 : 26) != 26) {
      return ByteUtils.toHex(commandData = copyField(command, 3, command[2] * 5));
    }
    return ByteUtils.toHex(commandData = copyField(command, 5, (command[4] & 0xFF) + 5));
  }

  /**
   * The end index is clamped to the command length and never below from, so a short command gives
   * a truncated or empty field; a command shorter than from still makes copyOfRange throw.
   */
  private static byte[] copyField(byte[] command, int from, int to) {
    return Arrays.copyOfRange(command, from, Math.max(from, Math.min(to, command.length)));
  }

  // Decodes an obfuscated string constant.
  private static String decrypt(String src, int length) {
    char[] input = src != null ? src.toCharArray() : null;
    // The lock serialises use of CipherState2's shared index and offset. Expand builds the output
    // array, whose first four chars act as a key: each later char is XORed with key char index mod
    // 4 and with its position times cipherSeed, and the four key chars are dropped from the
    // result.
    synchronized (CipherState2.lock) {
      char[] output = CipherState2.expand(cipherSeed, input, length);
      CipherState2.index = 4;
      while (CipherState2.index < output.length) {
        CipherState2.offset = CipherState2.index - 4;
        output[CipherState2.index] = (char) (output[CipherState2.index] ^ (output[CipherState2.index % 4] ^ CipherState2.offset * cipherSeed));
        ++CipherState2.index;
      }
      return new String(output, 4, output.length - 4);
    }
  }

  /**
   * Used when the parent handler has no answer: without a source it reports that there is no
   * default card and answers TransactionProcessor.ERROR_RESPONSE, and with a source it returns
   * null.
   */
  private byte[] getFallbackResponse() {
    int tick = tickCount + 113;
    tickSlot = tick % 128;
    int parity = tick % 2;
    if ((source == null ? 0 : 1) != 1) {
      PaymentNotifier.notifyNoDefaultCard(decryptText("",
          33 - TextUtils.lastIndexOf("", '0')).intern(), PaymentContext.context.getCallback());
      byte[] response = TransactionProcessor.ERROR_RESPONSE;
      int nextTick = tickSlot + 51;
      tickCount = nextTick % 128;
      int nextParity = nextTick % 2;
      return response;
    }
    return null;
  }

  // Decodes an obfuscated string constant (block cipher over character pairs).
  private static String decryptText(String src, int length) {
    char[] input = src != null ? src.toCharArray() : null;
    synchronized (CharDecodeState.lock) {
      // Works on two-char blocks, so the input is read in pairs and needs an even length.
      char[] output = new char[input.length];
      CharDecodeState.index = 0;
      char[] block = new char[2];
      while (CharDecodeState.index < input.length) {
        block[0] = input[CharDecodeState.index];
        block[1] = input[CharDecodeState.index + 1];
        int sum = 58224;
        // Sixteen Feistel rounds: each half is reduced by a mix of the other half, the running sum
        // and two of the keys, and the sum drops by 40503 after each round.
        for (int round = 0; round < 16; ++round) {
          block[1] -= (block[0] + sum ^ (block[0] << 4) + key2 ^ (block[0] >>> 5) + key3);
          block[0] -= (block[1] + sum ^ (block[1] << 4) + key0 ^ (block[1] >>> 5) + key1);
          sum -= 40503;
        }
        output[CharDecodeState.index] = block[0];
        output[CharDecodeState.index + 1] = block[1];
        CharDecodeState.index += 2;
      }
      // Only the first length chars of the decoded buffer are returned, so trailing block padding
      // is cut off.
      return new String(output, 0, length);
    }
  }

  /**
   * Starts the transaction off the caller's thread when the SDK is initialized and commandData
   * holds data; otherwise it reports PAYMENT_NOT_ALLOWED_SDK_NOT_INITIALIZED to the app callback.
   */
  final void startTransaction(byte[] command) {
    int tick = tickSlot + 115;
    tickCount = tick % 128;
    int parity = tick % 2;
    SdkStateMonitor.getInstance().refresh();
    // The 31/46 test is true exactly when the SDK state equals STATE_INITIALIZED.
    if ((com.welrotec.mfs.fenlafen.sdkconfig.c_2.c().d() != SdkState.STATE_INITIALIZED ? 31 : 46) != 31) {
      byte[] data = this.commandData;
      if (data != null) {
        int nextTick = tickCount + 67;
        tickSlot = nextTick % 128;
        // Both arms of the parity test check the same thing, that commandData is not empty.
        if ((nextTick % 2 == 0 ? 0 : 1) != 0 ? data.length != 0 : data.length != 0) {
          TaskExecutor.getInstance().execute(new Runnable() {
            private static long xorKey;
            private static int xorOffset;
            private static char xorChar = '\ube1d';
            private static int tickCount;
            private static int tickSlot = 1;

            private static String decryptMessage(char seed, String keySource, int shift, String data, String stateSource) {
              char[] stateChars = stateSource != null ? stateSource.toCharArray() : null;
              char[] input = data != null ? data.toCharArray() : null;
              char[] keyChars = keySource != null ? keySource.toCharArray() : null;
              synchronized (DecodeState3.lock) {
                // Works on clones, so the key and state arrays stay unchanged between calls. Each
                // step derives a new key char from the key and state and XORs it into the input
                // char.
                char[] key = keyChars.clone();
                char[] state = stateChars.clone();
                key[0] = (char) (seed ^ key[0]);
                state[2] += (char) shift;
                int length = input.length;
                char[] output = new char[length];
                DecodeState3.index = 0;
                while (true) {
                  int index = DecodeState3.index;
                  if (index >= length) {
                    return new String(output);
                  }
                  int next = (index + 2) % 4;
                  int target = (index + 3) % 4;
                  char value = DecodeState3.value = (char) ((key[index % 4] * 32718 + state[next]) % 65535);
                  state[target] = (char) ((key[target] * 32718 + state[next]) / 65535);
                  key[target] = value;
                  int current = DecodeState3.index;
                  output[current] = (char) (input[current] ^ key[target] ^ xorKey ^ xorOffset ^ xorChar);
                  DecodeState3.index = current + 1;
                }
              }
            }

            @Override
            public final void run() {
              int tick = tickCount + 15;
              tickSlot = tick % 128;
              int variant = tick % 2 == 0 ? 1 : 82;
              try {
                TransactionProcessor processor;
                v_2 transaction;
                if (variant != 1) {
                  processor = TransactionProcessor.INSTANCE;
                  PaymentMessageHandler handler = PaymentMessageHandler.this;
                  // commandData is read when the task runs, not when it was queued, so a SELECT in
                  // between changes what createTransaction receives.
                  transaction = handler.createTransaction(handler.commandData, command);
                } else {
                  processor = TransactionProcessor.INSTANCE;
                  PaymentMessageHandler handler = PaymentMessageHandler.this;
                  transaction = handler.createTransaction(handler.commandData, command);
                }
                processor.process(transaction);
              } catch (Throwable throwable) {
                // Any failure while creating or processing the transaction is reported to the app
                // callback as INTERNAL_ERROR with a decoded message.
                throwable.getMessage();
                PaymentStatus status = PaymentStatus.INTERNAL_ERROR;
                PaymentNotifier.notifyDefaultCard(PaymentContext.context.getCallback(), status,
                    decryptMessage((char) (63248 - KeyEvent.getDeadChar(0, 0)), "",
                        TextUtils.indexOf("", '0', 0, 0) + 1,
                        "",
                        "").intern());
              }
              int lastTick = tickCount + 99;
              tickSlot = lastTick % 128;
              int lastParity = lastTick % 2;
            }
          });
          int lastTick = tickSlot + 13;
          tickCount = lastTick % 128;
          int lastParity = lastTick % 2;
        }
      }
      return;
    }
    // Reached only when the SDK state is not STATE_INITIALIZED.
    PaymentStatus status = PaymentStatus.PAYMENT_NOT_ALLOWED_SDK_NOT_INITIALIZED;
    long uptimeMillis = SystemClock.uptimeMillis();
    String message = decrypt("",
        uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1).intern();
    PaymentNotifier.notifyDefaultCard(PaymentContext.context.getCallback(), status, message);
  }

  /**
   * Starts at once when the SDK is initialized; otherwise a StartupListener holding this handler
   * and the command is added to the monitor to react to a later state change.
   */
  protected void requestTransaction(byte[] command) {
    int tick = tickCount + 99;
    tickSlot = tick % 128;
    int parity = tick % 2;
    SdkState state = com.welrotec.mfs.fenlafen.sdkconfig.c_2.c().d();
    SdkState initialized = SdkState.STATE_INITIALIZED;
    int zero = 0;
    if ((state == initialized ? 0 : 1) != 1) {
      startTransaction(command);
    } else {
      // Defer until the SDK reports its state change
      StartupListener listener = new StartupListener(this, command);
      SdkStateMonitor.getInstance().addListener(listener);
    }
    int nextTick = tickSlot + 3;
    tickCount = nextTick % 128;
    if ((nextTick % 2 == 0 ? 1 : zero) != 0) {
      return;
    }
    try {
      throw null;
    } catch (Throwable throwable) {
      throw throwable;
    }
  }

  /**
   * Synchronized, so commands on one handler are answered one at a time; a null answer from the
   * parent handler is replaced by getFallbackResponse.
   */
  @Override
  @MethodMarker
  public synchronized byte[] buildResponse(byte[] command, Bundle bundle) {
    int tick = tickSlot + 87;
    tickCount = tick % 128;
    int parity = tick % 2;
    byte[] response = super.buildResponse(command, bundle);
    if ((response != null ? 1 : 0) != 0) {
      int nextTick = tickCount + 69;
      tickSlot = nextTick % 128;
      if (nextTick % 2 == 0) {}
      return response;
    }
    return getFallbackResponse();
  }

  // Dispatches the command by its instruction byte.
  @Override
  @MethodMarker
  public byte[] handleError(byte[] command, Bundle bundle) {
    int tick = tickSlot + 11;
    tickCount = tick % 128;
    int variant = tick % 2 != 0 ? 1 : 0;
    byte[] response = null;
    // The counter parity chooses whether the instruction byte is read from command[1], where ISO
    // 7816 places INS, or from command[0]; any unknown instruction gets a null answer.
    if (variant != 1) {
      ByteUtils.toHex(command);
      byte ins = command[1];
      if (ins != -92) {
        if (ins != -90) {
          if (ins != -88) {
            if (ins != -82) {
              if (ins != -78) {
                return response;
              }
              return handleReadRecord(command);
            }
            return handleGenerateAc(command);
          }
          return handleGetProcessingOptions(command);
        }
        return handleCommandA6(command);
      }
    } else {
      ByteUtils.toHex(command);
      byte ins = command[0];
      if (ins != -92) {
        if (ins != -90) {
          if (ins != -88) {
            if (ins != -82) {
              if (ins != -78) {
                return response;
              }
              return handleReadRecord(command);
            }
            return handleGenerateAc(command);
          }
          return handleGetProcessingOptions(command);
        }
        return handleCommandA6(command);
      }
    }
    // Only 0xA4 (SELECT) gets here, after falling through every comparison.
    response = handleSelect(command);
    int nextTick = tickCount + 13;
    tickSlot = nextTick % 128;
    int nextParity = nextTick % 2;
    return response;
  }

  /**
   * Whether selectApplication returns or throws, a pending session is cleared and the engine is
   * notified once; a throwable is then re-thrown to the caller.
   */
  protected final byte[] handleSelect(byte[] command) {
    int tick = tickCount + 97;
    tickSlot = tick % 128;
    int parity = tick % 2;
    byte[] response;
    try {
      response = selectApplication(command);
    } catch (Throwable throwable) {
      if (session.isPending()) {
        session.setPending(false);
        PaymentNotifier.notifyEngine(PaymentContext.context.getCallback());
      }
      throw throwable;
    }
    if ((session.isPending() ? 56 : 61) != 61) {
      int nextTick = tickCount + 101;
      tickSlot = nextTick % 128;
      int nextParity = nextTick % 2;
      session.setPending(false);
      PaymentNotifier.notifyEngine(PaymentContext.context.getCallback());
    }
    return response;
  }

  /**
   * Runs only from the static initializer.
   */
  static void initCipherKeys() {
    key0 = '\u0835';
    key3 = '\u60f5';
    key1 = '\ubf1a';
    key2 = '\u2056';
    cipherSeed = -5668741918538401823L;
  }

  /**
   * Subclass answer for instruction 0xA8 (GET PROCESSING OPTIONS).
   */
  protected abstract byte[] handleGetProcessingOptions(byte[] command);

  /**
   * Passes the response through unchanged; only the counters advance.
   */
  @Override
  @MethodMarker
  public byte[] processCommand(byte[] command, Bundle bundle, byte[] response) {
    int slot = tickSlot;
    int tick = slot + 35;
    tickCount = tick % 128;
    int parity = tick % 2;
    int nextTick = slot + 39;
    tickCount = nextTick % 128;
    int nextParity = nextTick % 2;
    return response;
  }

  /**
   * Default for instruction 0xA6 is no answer; subclasses may override it.
   */
  @Nullable
  protected byte[] handleCommandA6(byte[] command) {
    int slot = tickSlot;
    int tick = slot + 29;
    tickCount = tick % 128;
    int parity = tick % 2;
    int nextTick = slot + 123;
    tickCount = nextTick % 128;
    int nextParity = nextTick % 2;
    return null;
  }

  /**
   * Subclass answer for instruction 0xB2 (READ RECORD).
   */
  protected abstract byte[] handleReadRecord(byte[] command);

  /**
   * Called on the executor thread with the stored select data and the command given to
   * startTransaction; the result goes to TransactionProcessor.process.
   */
  protected abstract v_2 createTransaction(byte[] commandData, byte[] command);

  /**
   * Subclass answer for instruction 0xAE (GENERATE AC).
   */
  protected abstract byte[] handleGenerateAc(byte[] command);

  /**
   * Monitor notifications only advance the counters.
   */
  @Override
  public void update(Observable observable, Object object) {
    int tick = tickSlot + 1;
    tickCount = tick % 128;
    int parity = tick % 2;
  }
}
