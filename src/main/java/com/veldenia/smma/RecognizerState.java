/*
 * Wraps a native recognizer-state pointer with an ownership flag. delete frees it only when owned,
 * then zeroes the pointer so that repeat calls and finalize do nothing.
 */
package com.veldenia.smma;

public class RecognizerState {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public RecognizerState(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_RecognizerState(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static long getCPtr(RecognizerState obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Subclasses override this with their own native entry.
   */
  public int getMaxEnrollments() {
    return smmaJNI.RecognizerState_getMaxEnrollments(swigCPtr, this);
  }

}
