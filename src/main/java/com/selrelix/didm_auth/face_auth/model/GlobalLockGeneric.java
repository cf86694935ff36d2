/*
 * Read-only counterpart of GlobalLock with the same three JSON keys and no setters. Nothing in the
 * class assigns its fields, so they are filled by reflection such as Gson deserialization and
 * otherwise read as null or 0.
 */
package com.selrelix.didm_auth.face_auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GlobalLockGeneric {

  @Expose
  @SerializedName("description")
  private String description;

  @Expose
  @SerializedName("generationDate")
  private long generationDate;

  @Expose
  @SerializedName("code")
  private int code;

  public int getCode() {
    return code;
  }

  public String getDescription() {
    return description;
  }

  public long getGenerationDate() {
    return generationDate;
  }
}
