/*
 * Holds the inputs for one face request: a target URL, headers, a body string, a list of face
 * image files and a file name, each mapped by Gson to the JSON key in its SerializedName.
 * Instances are plain mutable holders. The four-argument constructor leaves headers null, so
 * callers that need headers set them afterwards with setHeaders.
 */
package com.selrelix.didm_auth.face_auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.List;
import java.util.Map;

public class FaceRequest {

  @Expose
  @SerializedName("url")
  private String url;

  @Expose
  @SerializedName("headers")
  private Map<String, String> headers;

  @Expose
  @SerializedName("bodyRequest")
  private String bodyRequest;

  /**
   * The caller's list is stored by reference, so later changes the caller makes to it show through
   * here.
   */
  @Expose
  @SerializedName("faceData")
  private List<File> faceData;

  @Expose
  @SerializedName("fileName")
  private String fileName;

  public FaceRequest() {

  }

  public FaceRequest(String url, String bodyRequest, List<File> faceData,
      String fileName) {
    this.url = url;
    this.bodyRequest = bodyRequest;
    this.faceData = faceData;
    this.fileName = fileName;
  }

  public String getBodyRequest() {
    return bodyRequest;
  }

  public List<File> getFaceData() {
    return faceData;
  }

  public String getFileName() {
    return fileName;
  }

  public Map<String, String> getHeaders() {
    return headers;
  }

  public String getUrl() {
    return url;
  }

  public void setBodyRequest(String bodyRequest) {
    this.bodyRequest = bodyRequest;
  }

  public void setFaceData(List<File> faceData) {
    this.faceData = faceData;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public void setHeaders(Map<String, String> headers) {
    this.headers = headers;
  }

  public void setUrl(String url) {
    this.url = url;
  }

}
