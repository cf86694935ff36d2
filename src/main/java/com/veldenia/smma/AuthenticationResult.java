/*
 * Wraps a native authentication outcome that reports its user, the list of modes, a per-mode score
 * and authenticity flags, the minimum mode score and an all-modes flag. Every getter reads
 * straight from native code, and delete frees the handle once if it is owned.
 */
package com.veldenia.smma;

public class AuthenticationResult {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public AuthenticationResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(AuthenticationResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_AuthenticationResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public boolean getAllModesValid() {
    return smmaJNI.AuthenticationResult_getAllModesValid(swigCPtr, this);
  }
  
  /**
   * Per-mode queries take the mode as an int, while getModes returns the modes as an int array.
   */
  public boolean getIsAuthentic(int mode) {
    return smmaJNI.AuthenticationResult_getIsAuthentic(swigCPtr, this, mode);
  }
  
  public boolean getIsValidForRequireAll(int mode) {
    return smmaJNI.AuthenticationResult_getIsValidForRequireAll(swigCPtr, this, mode);
  }
  
  public float getMinModeScore() {
    return smmaJNI.AuthenticationResult_getMinModeScore(swigCPtr, this);
  }
  
  public int[] getModes() {
    return smmaJNI.AuthenticationResult_getModes(swigCPtr, this);
  }
  
  public float getScore(int mode) {
    return smmaJNI.AuthenticationResult_getScore(swigCPtr, this, mode);
  }
  
  public String getUser() {
    return smmaJNI.AuthenticationResult_getUser(swigCPtr, this);
  }
  
  /**
   * Overrides Object.toString with the native text, so string concatenation and logging show that
   * text.
   */
  public String toString() {
    return smmaJNI.AuthenticationResult_toString(swigCPtr, this);
  }
  
}
