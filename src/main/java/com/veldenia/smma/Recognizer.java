/*
 * Holds a native recognizer pointer with an ownership flag and forwards start, stop and isStarted
 * to smmaJNI. delete frees the native object only when owned and then zeroes the pointer, so later
 * calls do nothing.
 */
package com.veldenia.smma;

public class Recognizer {
  /**
   * Protected so that subclasses can clear it before their own native release.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Recognizer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_Recognizer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static long getCPtr(Recognizer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public boolean isStarted() {
    return smmaJNI.Recognizer_isStarted(swigCPtr, this);
  }

  public void start() {
    smmaJNI.Recognizer_start(swigCPtr, this);
  }

  public void stop() {
    smmaJNI.Recognizer_stop(swigCPtr, this);
  }

}
