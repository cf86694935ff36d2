package util.auth2;

import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import crypto2.IntStateHolder;

import java.security.SecureRandom;

import util.y.j.ErrorResult;
import util.http.HttpException;
import util.http.Payload;
import util.crypto3.CipherFactory;

/** Build a protocol message with text information. */
public final class SecureTokenGenerator extends ErrorReportBase {

   /** Encoded data from which the random generator class name is decoded. */
   public static byte[] keyBytes;
   public static int variant;
   /** Encoded character table for the string decoder. */
   public static char[] charTable4;
   public static long keySeed;
   private static final String messageFormat;

   static {
      initKeys();
      initKeyTable();
      final char key = (char) (ViewConfiguration.getEdgeSlop() >> 16);
      final int length = Gravity.getAbsoluteGravity(0, 0) + 9;
      final long threadTime = SystemClock.currentThreadTimeMillis();
      final int offset = 1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
      final Object[] result = new Object[1];
      decodeString(key, length, offset, result);
      messageFormat = ((String) result[0]).intern();
   }

   /** Decode a string from the character table.
    *
    * @param key1 The value every character is XORed with.
    * @param length The number of characters to decode.
    * @param offset The start index in the character table.
    * @param result Receives the decoded string at index 0.
    */
   private static void decodeString(final char key1,
                                    final int length,
                                    final int offset,
                                    final Object[] result) {
      final String decoded;
      synchronized (IntStateHolder.lock) {
         final char[] tmp = new char[length];
         IntStateHolder.value = 0;
         while (true) {
            int index = IntStateHolder.value;
            if (index >= length) {
               break;
            }
            tmp[index] = (char) (int) (charTable4[offset + index] ^ index * keySeed ^ key1);
            index++;
            IntStateHolder.value = index;
         }
         decoded = new String(tmp);
      }
      result[0] = decoded;
   }

   /** Generate a secure token.
    *
    * @return The secure token as a string.
    *
    * @throws ErrorResult In case the cipher check fails or reports a
    *       status other than 21.
    *
    * @throws HttpException Propagated from the underlying calls.
    * */
   public final String generateToken() throws HttpException, ErrorResult {
      try {
         ErrorResult.ErrorCode errAorB;

         final byte[] secret = new byte[16];

         byte[] key;
         SecureRandom minRandom;
         try {
            key = keyBytes;
            final byte seed = key[12];
            final Object[] className = new Object[1];
            decodeKeyString(seed, seed, seed, className);
            minRandom = (SecureRandom) Class.forName((String) className[0])
                  .getDeclaredConstructor().newInstance();
         } catch (Throwable e) {
            final Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
         final int minVal = minRandom.nextInt(255);

         SecureRandom maxRandom;
         try {
            final byte seed = key[12];
            final Object[] className = new Object[1];
            decodeKeyString(seed, seed, seed, className);
            maxRandom = (SecureRandom) Class.forName((String) className[0])
                  .getDeclaredConstructor().newInstance();
         } catch (Throwable e) {
            final Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
         final int maxVal = maxRandom.nextInt(255);

         SecureRandom bytesRandom;
         try {
            final byte seed = key[12];
            final Object[] className = new Object[1];
            decodeKeyString(seed, seed, seed, className);
            bytesRandom = (SecureRandom) Class.forName((String) className[0])
                  .getDeclaredConstructor().newInstance();
         } catch (Throwable e) {
            final Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
         bytesRandom.nextBytes(secret);

         final byte[] encrypted = CipherFactory.getCipher(
               com.galtador.welrotec.d1.core.e_2.c()).transform(secret, minVal, maxVal);

         // Position of the checksum byte and of the status byte.
         int num1 = minVal & maxVal;
         int num2 = minVal | maxVal;
         int num3 = num1 ^ num2;
         final int aIndex = num3 % 16;
         num1 = minVal ^ maxVal;
         num2 = minVal & maxVal;
         num3 = num1 | num2;
         final int bIndex = num3 % 16;

         final int aIndexH = aIndex == bIndex ? (aIndex + 1) % 16 : aIndex;

         int sum = 0;
         for (int i = 0; i < 16; i++) {
            sum += encrypted[i];
         }
         sum -= encrypted[aIndexH];
         final byte ckSum = (byte) (sum % 255);

         if (encrypted[aIndexH] != ckSum) {
            throw new ErrorResult(ErrorResult.ErrorCode.CHECKSUM_MISMATCH);
         }

         switch (encrypted[bIndex]) {
         case 19:
            errAorB = ErrorResult.ErrorCode.STATUS_19;
            throw new ErrorResult(errAorB);
         case 20:
            errAorB = ErrorResult.ErrorCode.STATUS_20;
            throw new ErrorResult(errAorB);
         case 21:
            // Accepted status: return the payload data.
            final Payload payload = execute();
            return new String(payload.getData());
         case 22:
            errAorB = ErrorResult.ErrorCode.STATUS_22;
            throw new ErrorResult(errAorB);
         default:
            errAorB = ErrorResult.ErrorCode.UNEXPECTED_STATUS;
            throw new ErrorResult(errAorB);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /** Create a client info message with the given data.
    *
    * @param clientName The name passed on to the base message.
    * @param text The text entry to fill into the message.
    */
   public SecureTokenGenerator(@NonNull final String clientName,
                               @NonNull final TextEntry text) {
      super(clientName, text);
   }

   /** Pre-compute some helper values. */
   static void initKeyTable() {
      keyBytes = new byte[]{};
      variant = 221;
   }

   /** Decode a string from the key bytes.
    *
    * @param lengthSeed Determines the length of the decoded string.
    * @param offsetSeed Determines the start index in the key bytes.
    * @param valueSeed Determines the first decoded value.
    * @param result Receives the decoded string at index 0.
    */
   private static void decodeKeyString(final byte lengthSeed,
                                       final int offsetSeed,
                                       final int valueSeed,
                                       final Object[] result) {
      int value = 106 - valueSeed * 3;
      final byte[] key = keyBytes;
      final int length = 26 - lengthSeed * 4;
      int index = 3 - offsetSeed * 4;
      final byte[] decoded = new byte[length];
      if (key == null) {
         value = length + -index - 3;
      }
      int pos = 0;
      while (true) {
         final int next = pos + 1;
         decoded[pos] = (byte) value;
         index++;
         if (next == length) {
            break;
         }
         final byte keyByte = key[index];
         pos = next;
         value = value + -keyByte - 3;
      }
      result[0] = new String(decoded, 0);
   }

   /** Initialize the key and decoding tables. */
   static void initKeys() {
      keySeed = -5916712707469480733L;
      charTable4 = new char[]{};
   }

   /** Provide the text to fill into the message.
    *
    * @param data The text entry whose text is the format argument.
    * @return The formatted text to insert.
    */
   @Override protected final String buildMessage(final ClientInfo data) {
      final char key = (char) KeyEvent.getDeadChar(0, 0);
      final int length = (ViewConfiguration.getEdgeSlop() >> 16) + 9;
      final int offset = android.os.Process.getThreadPriority(0) + 20 >> 6;
      final Object[] result = new Object[1];
      decodeString(key, length, offset, result);
      return String.format(((String) result[0]).intern(), ((TextEntry) data).getText());
   }

   /** Rethrow any throwable without declaring it. */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
      throw (T) thrown;
   }
}
