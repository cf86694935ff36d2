/*
 * Holds a payload byte array on a BaseHolder response, storing a copy.
 */
package util.auth;

import util.h.xy.annotation.MethodMarker;

public class PayloadBundle extends BaseHolder {

  private static int payloadC;
  private static int payloadD = 1;
  private byte[] payload;

  public PayloadBundle(int httpStatusCode) {
    super(httpStatusCode);
  }

  /**
   * 페이로드를 설정합니다.
   *
   * @param payload 설정할 페이로드 바이트 배열
   */

  @MethodMarker
  public void setPayload(byte[] payload) {
    int step = payloadD + 49;
    payloadC = step % 128;
    this.payload = payload.clone();
    // Equals payloadD + 0x53 by ((a | b) << 1) - (a ^ b) == a + b; with payloadD 1 it is 166 - 82
    // = 84.
    step = ((payloadD | 0x53) << 1) - (payloadD ^ 0x53);
    payloadC = step % 128;
  }
}
