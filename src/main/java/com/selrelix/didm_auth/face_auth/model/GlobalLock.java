/*
 * Describes a lock with a description, a generation date held as a long and an integer code, under
 * the description, generationDate and code JSON keys. Each setter returns this, so a lock can be
 * built in one chained expression; numeric fields that are never set read as 0.
 */
package com.selrelix.didm_auth.face_auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GlobalLock {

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

  public GlobalLock setCode(int code) {
    this.code = code;
    return this;
  }

  public GlobalLock setDescription(String description) {
    this.description = description;
    return this;
  }

  public GlobalLock setGenerationDate(long generationDate) {
    this.generationDate = generationDate;
    return this;
  }

}
