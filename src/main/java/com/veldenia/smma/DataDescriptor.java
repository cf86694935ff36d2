/*
 * Base wrapper for a native data descriptor with default and copy constructors; AudioDescriptor
 * adds the audio fields on top of it.
 */
package com.veldenia.smma;

public class DataDescriptor {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public DataDescriptor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(DataDescriptor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_DataDescriptor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public DataDescriptor() {
    this(smmaJNI.new_DataDescriptor__SWIG_0(), true);
  }
  
  /**
   * A null other is passed as handle 0, and the new wrapper owns the copy.
   */
  public DataDescriptor(DataDescriptor other) {
    this(smmaJNI.new_DataDescriptor__SWIG_1(DataDescriptor.getCPtr(other), other), true);
  }
  
}
