/*
 * Holds a signature and a public key as byte arrays on top of a BaseHolder response, copying the
 * arrays on every set and get so stored bytes are not shared with callers. KeyExchangeRequest
 * fills it through setSignature and setPublicKey.
 */
package util.auth;

import util.h.xy.annotation.MethodMarker;
import util.bytes.ByteUtils;

public class KeyBundle extends BaseHolder {

  /**
   * Two static counters kept in 0..127 by % 128, each method updating one from the other.
   */
  private static int useApi = 0;
  private static int flowMode = 1;
  private byte[] publicKey;
  private byte[] signature;

  public KeyBundle(int httpStatusCode) {
    super(httpStatusCode);
  }

  /**
   * 공개키를 반환합니다.
   *
   * @return 공개키 바이트 배열
   */

  @MethodMarker
  public byte[] getPublicKey() {
    int step = flowMode + 79;
    useApi = step % 128;

    byte[] retVal = this.publicKey.clone();
    // Equals flowMode + 0x67 by the identity (a ^ b) + ((a & b) << 1) == a + b; with flowMode 1 it
    // is 102 + 2 = 104.
    step = (flowMode ^ 0x67) + ((flowMode & 0x67) << 1);
    useApi = step % 128;

    return retVal;
  }

  /**
   * 서명과 공개키 바이트 배열을 처리합니다.
   */

  @MethodMarker
  public void verify() {
    int step = flowMode + 3;
    useApi = step % 128;

    ByteUtils.process(this.signature, this.publicKey);

    step = useApi + 83;
    flowMode = step % 128;
  }

  /**
   * 서명을 설정합니다.
   *
   * @param signature 설정할 서명 바이트 배열
   */

  @MethodMarker
  public void setSignature(byte[] signature) {
    int step = flowMode + 6 - 1;
    if (step % 2 == 0) {
      useApi = step % 128;
      // Both parity branches store the same copy; a null argument fails here with
      // NullPointerException from clone.
      this.signature = signature.clone();
    } else {
      useApi = step % 128;
      this.signature = signature.clone();
    }
  }

  /**
   * 공개키를 설정합니다.
   *
   * @param publicKey 설정할 공개키 바이트 배열
   */

  @MethodMarker
  public void setPublicKey(byte[] publicKey) {
    int step = (useApi & 0x57) + (useApi | 0x57);
    flowMode = step % 128;
    this.publicKey = publicKey.clone();

    step = flowMode + 45;
    useApi = step % 128;
  }

  /**
   * 서명을 반환합니다.
   *
   * @return 서명 바이트 배열
   */

  @MethodMarker
  public byte[] getSignature() {
    int step = ((useApi | 0x43) << 1) - (useApi ^ 0x43);
    flowMode = step % 128;
    if (step % 2 != 0) {
      return this.signature.clone();
    }
    this.signature.clone();
    throw new NullPointerException();
  }

}
