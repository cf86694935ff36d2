package com.bumptech.glide.load;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Used to indicate that loading the data for an image failed due to an Http error.
 */
public final class HttpException extends IOException {
  /**
   * The message always ends with the code, e.g. "Http request failed, status code: 404"; the
   * message-only constructor stores -1.
   */
  public static final int UNKNOWN_STATUS_CODE = -1;
  private static final long serialVersionUID = 1;

  private final int statusCode;

  public HttpException(int statusCode) {
    this("Http request failed", statusCode);
  }

  @Deprecated
  public HttpException(String message) {
    this(message, UNKNOWN_STATUS_CODE);
  }

  public HttpException(String message, int statusCode) {
    this(message, statusCode, /* cause= */ null);
  }

  public HttpException(String message, int statusCode, @Nullable Throwable cause) {
    super(message + ", status code: " + statusCode, cause);
    this.statusCode = statusCode;
  }

  public int getStatusCode() {
    return statusCode;
  }
}
