/*
 * Maps face-check outcomes to numeric codes and back; the enum is package-private.
 */
package com.selrelix.didm_auth.face_auth.model;

enum FaceResponseCode {
  FACE_MATCHED_CODE(1020), FACE_NOT_MATCHED_CODE(1010), USER_BLOCKED_CODE(
      1022), USER_BLOCKED_BY_THE_SYSTEM_CODE(1021), GENERAL_RESPONSE_CODE(0);

  private final int code;

  FaceResponseCode(int code) {
    this.code = code;
  }

  /**
   * Scans values() linearly; an unknown code such as 999 yields GENERAL_RESPONSE_CODE, never null.
   */
  public static FaceResponseCode retrieveByCode(int code) {
    for (FaceResponseCode codeFromSet : values()) {
      if (codeFromSet.getCode() == code) {
        return codeFromSet;
      }
    }

    return GENERAL_RESPONSE_CODE;
  }

  public int getCode() {
    return code;
  }
}
