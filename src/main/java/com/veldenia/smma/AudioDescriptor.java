/*
 * Wraps a native audio format descriptor built on DataDescriptor. It stores channel count, sample
 * size and sample rate, which the setters change in place, and converts between millisecond
 * durations and offsets natively. It keeps a derived handle and an always-owned upcast base
 * handle, freed in that order.
 */
package com.veldenia.smma;

public class AudioDescriptor extends DataDescriptor {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;
  
  /**
   * The base class always owns the upcast handle; cMemoryOwn governs only the derived handle.
   */
  public AudioDescriptor(long cPtr, boolean cMemoryOwn) {
    super(smmaJNI.AudioDescriptor_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(AudioDescriptor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees the derived handle if owned, then always lets DataDescriptor free the base handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        smmaJNI.delete_AudioDescriptor(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public int getNumChannels() {
    return smmaJNI.AudioDescriptor_getNumChannels(swigCPtr, this);
  }
  
  public int getSampleRate() {
    return smmaJNI.AudioDescriptor_getSampleRate(swigCPtr, this);
  }
  
  public long getSampleSize() {
    return smmaJNI.AudioDescriptor_getSampleSize(swigCPtr, this);
  }
  
  public boolean isInitialized() {
    return smmaJNI.AudioDescriptor_isInitialized(swigCPtr, this);
  }
  
  /**
   * Both conversions run in native code on this descriptor, so their results come from that object
   * and not from Java.
   */
  public long millisecondsToOffset(long offsetInMS) {
    return smmaJNI.AudioDescriptor_millisecondsToOffset(swigCPtr, this, offsetInMS);
  }
  
  public long offsetToMilliseconds(long offset) {
    return smmaJNI.AudioDescriptor_offsetToMilliseconds(swigCPtr, this, offset);
  }
  
  public void setNumChannels(int numChannels) {
    smmaJNI.AudioDescriptor_setNumChannels(swigCPtr, this, numChannels);
  }
  
  public void setSampleRate(int sampleRate) {
    smmaJNI.AudioDescriptor_setSampleRate(swigCPtr, this, sampleRate);
  }
  
  public void setSampleSize(long sampleSize) {
    smmaJNI.AudioDescriptor_setSampleSize(swigCPtr, this, sampleSize);
  }
  
  public AudioDescriptor() {
    this(smmaJNI.new_AudioDescriptor__SWIG_0(), true);
  }
  
  /**
   * The order is channels, size, rate, and an int widens silently to long. A call such as (2,
   * 44100, 16) therefore compiles with 44100 as the size and 16 as the rate.
   */
  public AudioDescriptor(int numChannels, long sampleSize, int sampleRate) {
    this(smmaJNI.new_AudioDescriptor__SWIG_1(numChannels, sampleSize, sampleRate), true);
  }
  
  /**
   * A null other becomes handle 0 through getCPtr before the native call, and the new wrapper owns
   * the resulting copy.
   */
  public AudioDescriptor(AudioDescriptor other) {
    this(smmaJNI.new_AudioDescriptor__SWIG_2(AudioDescriptor.getCPtr(other), other), true);
  }
  
}
