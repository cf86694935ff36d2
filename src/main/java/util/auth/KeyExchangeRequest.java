/*
 * Builds a key-exchange API request that sends a client id, client name and two encoded byte
 * arrays as headers, then turns the response into a KeyBundle. On a SUCCESS response, wrapResult
 * decodes one field with the connection codec to get a secret and uses it to decrypt a second
 * field. It then splits the result into two named byte arrays and unwraps them into the bundle's
 * signature and public key. Header names, field keys and log labels are produced at run time by
 * the two private string routines, which lock on shared static state in XorKeyState and
 * BlockCipher.
 */
package util.auth;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import api.ApiResult;

import decoding.BlockCipher;
import codec.XorKeyState;

import com.welrotec.mfs.fenlafen.exception.c_2;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import jsonbytes.KeyDerivation;

import util.bytes.ByteUtils;
import util.crypto.api.Codec;
import util.crypto.api.ConnectionFactory;
import util.crypto.api.CryptoException;
import util.h.xy.annotation.MethodMarker;
import util.wallet.core.cipher.CipherUtil;
import util.sdk.core.result.DefaultApiResult;
import util.h.xy.logging.SecureLogger;
import util.auth.session.ErrorTrace;

public class KeyExchangeRequest extends ApiRequest {

  /**
   * apiFlag and compatibilityFlag are counters kept in 0..127; buildHeaders uses the parity of
   * compatibilityFlag + 3 to decide whether it returns.
   */
  private static int apiFlag = 1;
  private final byte[] keyBytes;
  private final byte[] nonceBytes;
  private static int compatibilityFlag;
  private final String clientId;
  private final String clientName;
  /**
   * Seed passed to XorKeyState.expand and multiplied into each character in decryptString2; blocks
   * holds the round keys for decryptBlocks.
   */
  private static long cipherKey = -7328112080617751557L;
  private static int[] blocks = {};

  public KeyExchangeRequest(String clientId, String clientName, byte[] keyBytes, byte[] nonceBytes) {
    super(decryptBlocks(new int[]{}, 28 - (android.os.Process.myPid() >> 22)).intern());
    this.clientId = clientId;
    this.clientName = clientName;
    // Both arrays are copied, so later changes by the caller do not reach the headers; null arrays
    // fail here.
    this.keyBytes = keyBytes.clone();
    this.nonceBytes = nonceBytes.clone();
  }

  private static String decryptString2(String text, int offset) {
    char[] result;
    char[] chars = text != null ? text.toCharArray() : null;
      // Locked because the loop index and offset live in static XorKeyState fields that other
      // callers also use.
      synchronized (XorKeyState.lock) {
          char[] buffer = XorKeyState.expand(cipherKey, chars, offset);
          XorKeyState.index = 4;
          while (XorKeyState.index < buffer.length) {
              XorKeyState.offset = XorKeyState.index - 4;
              // After expand, the first four chars act as a key: each later char at index i is
              // XORed with buffer[i % 4] and with the low 16 bits of cipherKey * (i - 4), so index
              // 5 uses buffer[1] and cipherKey * 1.
              buffer[XorKeyState.index] = (char)((((long)(buffer[XorKeyState.index] ^ buffer[XorKeyState.index % 4])) ^ cipherKey * ((long)XorKeyState.offset)));
              XorKeyState.index++;
          }
          // The four key chars are dropped, so a 10-char buffer gives a 6-char string.
          result = new char[buffer.length - 4];
          System.arraycopy(buffer, 4, result, 0, result.length);
      }
    return new String(result);
  }

  private static String decryptBlocks(int[] data, int length) {
    String str;
      synchronized (BlockCipher.lock) {
          char[] block = new char[4];
          // Each pair of ints yields four chars, two 16-bit halves each, so data must have an even
          // length; 4 ints give 8 chars.
          char[] output = new char[data.length * 2];
          // The round keys are copied so reverseKeys works on a local array and the static blocks
          // table is not passed to it.
          int[] keys = (int[]) blocks.clone();
          BlockCipher.index = 0;
          while (BlockCipher.index < data.length) {
              block[0] = (char) (data[BlockCipher.index] >> 16);
              block[1] = (char) data[BlockCipher.index];
              block[2] = (char) (data[BlockCipher.index + 1] >> 16);
              block[3] = (char) data[BlockCipher.index + 1];
              BlockCipher.left = (block[0] << 16) + block[1];
              BlockCipher.right = (block[2] << 16) + block[3];
              BlockCipher.reverseKeys(keys);
              // Sixteen Feistel rounds: left is mixed with a round key, right absorbs
              // roundFunction(left), then the halves swap; the swap after the loop undoes the last
              // one before keys 16 and 17 are applied.
              for (int round = 0; round < 16; round++) {
                  BlockCipher.left ^= keys[round];
                  BlockCipher.right ^= BlockCipher.roundFunction(BlockCipher.left);
                  int swap = BlockCipher.left;
                  BlockCipher.left = BlockCipher.right;
                  BlockCipher.right = swap;
              }
              int swap = BlockCipher.left;
              BlockCipher.left = BlockCipher.right;
              BlockCipher.right = swap;

              BlockCipher.right ^= keys[16];
              BlockCipher.left ^= keys[17];
              block[0] = (char) (BlockCipher.left >>> 16);
              block[1] = (char) BlockCipher.left;
              block[2] = (char) (BlockCipher.right >>> 16);
              block[3] = (char) BlockCipher.right;
              BlockCipher.reverseKeys(keys);

              output[BlockCipher.index << 1] = block[0];
              output[(BlockCipher.index << 1) + 1] = block[1];
              output[(BlockCipher.index << 1) + 2] = block[2];
              output[(BlockCipher.index << 1) + 3] = block[3];
              BlockCipher.index += 2;
          }
          // Only the first length chars of the decoded output are kept.
          str = new String(output, 0, length);
      }
    return str;
  }

  @Override
  @MethodMarker
  protected ApiResult<BaseHolder> wrapResult(BaseHolder wrapper) {
    // Status, body and error are copied for every response, so a non-SUCCESS result still carries
    // the wrapper's error in the bundle.
    KeyBundle bundle = new KeyBundle(wrapper.getStatusCode());
    bundle.setStatus(wrapper.getStatus());
    bundle.setBody(wrapper.getBody());
    bundle.setError(wrapper.getError());

    if (wrapper.getStatus() == BaseHolder.ResponseStatus.SUCCESS) {

      int step = apiFlag + 45;
      compatibilityFlag = step % 128;
      try {

        Codec codec;
        byte[] secret;
        String encodedPublicKey =
            wrapper.getFields()
                .get(decryptBlocks(new int[]{}, 22 - TextUtils.indexOf("", '0', 0, 0)).intern());

        codec = ConnectionFactory.INSTANCE.getCodec();

        // The first field is decoded by CipherUtil and decrypted with the connection codec; the
        // result is the key for decrypting the second field below.
        secret = codec.decrypt(CipherUtil.INSTANCE.decode(
            encodedPublicKey));

        byte[] bytes = CipherUtil.INSTANCE.decode(wrapper.getFields()
            .get(decryptBlocks(new int[]{}, 17 - Drawable.resolveOpacity(0, 0)).intern()));

        byte[] keyHash = CipherUtil.INSTANCE.decrypt(secret, bytes);

        // readNamedBytes must yield exactly two non-null entries, the first becoming the signature
        // and the second the public key; any other shape ends in c_2, which the catch turns into a
        // result flagged false with a message.
        byte[][] encryptedMerckle = KeyDerivation.readNamedBytes(
            keyHash, Arrays.asList(
            decryptString2("", 1 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(),
            decryptBlocks(new int[]{}, (ViewConfiguration.getScrollBarSize() >> 8) + 4).intern()
            ));

        if (encryptedMerckle.length != 2) {
          throw new c_2(decryptString2("", -TextUtils.lastIndexOf("", '0', 0)).intern());
        }

        step = compatibilityFlag + 27;
        apiFlag = step % 128;

        if (encryptedMerckle[0] == null || encryptedMerckle[1] == null) {
          throw new c_2(decryptString2("", -TextUtils.lastIndexOf("", '0', 0)).intern());
        }

        byte[] signature = CipherUtil.INSTANCE.unwrap(encryptedMerckle[0]);
        byte[] publicKey = CipherUtil.INSTANCE.unwrap(encryptedMerckle[1]);

        SecureLogger.logBytes(
            decryptString2("", -android.os.Process.getGidForName("")).intern(),
            signature);

        // The bundle stores copies of both arrays.
        bundle.setSignature(signature);
        bundle.setPublicKey(publicKey);

        ByteUtils.process(encryptedMerckle[0], encryptedMerckle[1], keyHash,
            signature, publicKey);

      } catch (CryptoException | c_2 | IOException exception) {
        // A crypto, format or I/O failure is logged with the exception chain and reported as a
        // result flagged false with a message, while the bundle keeps the status and error copied
        // earlier.
        SecureLogger.logError(
            decryptString2("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1)
                .intern(), ErrorTrace.buildChainMessage(exception));

        exception.getMessage();
        return new DefaultApiResult<>(bundle, false,
            decryptBlocks(new int[]{}, 39 - TextUtils.lastIndexOf("", '0', 0)).intern());
      }
    }

    // Reached for non-SUCCESS responses and after a successful decode; both return the bundle
    // flagged true with no message.
    return new DefaultApiResult<>(bundle, true, null);
  }

  @Override
  protected Map<String, String> buildHeaders() throws CryptoException, c_2 {
    // Starts from the parent's headers and adds four entries: client id, client name and the
    // CipherUtil encodings of keyBytes and nonceBytes.
    Map<String, String> headers = super.buildHeaders();

    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
    // The offset is the sign of the elapsed CPU time: -1, 0 or 1.
    headers.put(decryptString2("", elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)).intern(), clientId);
    headers.put(decryptString2("", 1 - Color.argb(0, 0, 0, 0)).intern(), clientName);
    headers.put(
        decryptString2("", 1 + View.combineMeasuredStates(0, 0)).intern(),
        new String(CipherUtil.INSTANCE.encode(keyBytes)));
    headers.put(decryptBlocks(new int[]{}, 15 + (TextUtils.getOffsetBefore("", 0))).intern(),
        new String(CipherUtil.INSTANCE.encode(nonceBytes)));

    int step = compatibilityFlag + 3;
    apiFlag = step % 128;
    if (step % 2 != 0) {
      return headers;
    }
    throw new NullPointerException();
  }
}
