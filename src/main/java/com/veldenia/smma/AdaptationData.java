/*
 * Wraps a native handle that reports an int from getModes and returns media bytes for a given int
 * mode, and releases the handle through the same owned, once-only delete.
 */
package com.veldenia.smma;

public class AdaptationData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  /**
   * Callers choose ownership through cMemoryOwn, because no constructor here creates the native
   * object itself.
   */
  public AdaptationData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(AdaptationData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_AdaptationData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public byte[] getMedia(int mode) {
    return smmaJNI.AdaptationData_getMedia(swigCPtr, this, mode);
  }
  
  public int getModes() {
    return smmaJNI.AdaptationData_getModes(swigCPtr, this);
  }
  
}
