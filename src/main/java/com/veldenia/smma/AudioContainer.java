/*
 * Wraps a native audio container on top of the generic DataContainer and adds its audio
 * descriptor, copies and length in milliseconds. It keeps its own handle alongside the base
 * class's upcast handle. Each handle is freed by its own class in delete.
 */
package com.veldenia.smma;

public class AudioContainer extends DataContainer {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;
  
  /**
   * The base class receives the upcast handle and always owns it, whatever cMemoryOwn is; only the
   * derived handle follows the caller's flag.
   */
  public AudioContainer(long cPtr, boolean cMemoryOwn) {
    super(smmaJNI.AudioContainer_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(AudioContainer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Releases the derived handle first, then always chains to DataContainer.delete, so the base
   * handle is released even when this one was not owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        smmaJNI.delete_AudioContainer(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public AudioDescriptor getAudioDescriptor() {
    long cPtr = smmaJNI.AudioContainer_getAudioDescriptor(swigCPtr, this);
    return (cPtr == 0) ? null : new AudioDescriptor(cPtr, true);
  }
  
  /**
   * The returned wrapper owns the new copy, and a 0 result becomes null.
   */
  public AudioContainer copy(long pad) {
    long cPtr = smmaJNI.AudioContainer_copy__SWIG_0(swigCPtr, this, pad);
    return (cPtr == 0) ? null : new AudioContainer(cPtr, true);
  }
  
  public AudioContainer copy() {
    long cPtr = smmaJNI.AudioContainer_copy__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new AudioContainer(cPtr, true);
  }
  
  public long getLengthInMS() {
    return smmaJNI.AudioContainer_getLengthInMS(swigCPtr, this);
  }
  
}
