/*
 * Wraps a generic native data container that exposes raw bytes, their size, a timestamp in
 * milliseconds, a descriptor and source metadata. AudioContainer builds on it, handing it an
 * upcast handle that this class then owns.
 */
package com.veldenia.smma;

public class DataContainer {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public DataContainer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(DataContainer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_DataContainer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Always returns a plain DataDescriptor wrapper that owns the returned handle, and null when the
   * handle is 0.
   */
  public DataDescriptor getDataDescriptor() {
    long cPtr = smmaJNI.DataContainer_getDataDescriptor(swigCPtr, this);
    return (cPtr == 0) ? null : new DataDescriptor(cPtr, true);
  }
  
  /**
   * The bytes come back as a Java array, while getDataSize is a separate native call that returns
   * a long.
   */
  public byte[] getData() {
    return smmaJNI.DataContainer_getData(swigCPtr, this);
  }
  
  public long getDataSize() {
    return smmaJNI.DataContainer_getDataSize(swigCPtr, this);
  }
  
  /**
   * Unlike getDataDescriptor, this has no 0 check: a wrapper is always returned and owns whatever
   * handle comes back.
   */
  public SWIGTYPE_p_std__shared_ptrT_sensory__SourceMetadata_t getSourceMetadata() {
    return new SWIGTYPE_p_std__shared_ptrT_sensory__SourceMetadata_t(smmaJNI.DataContainer_getSourceMetadata(swigCPtr, this), true);
  }
  
  public long getTimestampMS() {
    return smmaJNI.DataContainer_getTimestampMS(swigCPtr, this);
  }
  
}
