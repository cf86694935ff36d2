package com.veldenia.smma;

/**
 * <p>Every DataContainer allows users to add metadata to it as a set of field/value pairs. One
 * special field is 'tag' which can help relate multiple DataContainers together.
 *
 */
public class SourceMetadata {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public SourceMetadata(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Frees the native metadata once, when owned. Clearing the flag first makes repeated calls and
   * finalization harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_SourceMetadata(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** Set a specific value for the 'tag' field of the metadata. */
  public SourceMetadata(String tag) {
    // Creates new native metadata owned by this wrapper. It is freed on delete or finalization.
    this(smmaJNI.new_SourceMetadata__SWIG_0(tag), true);
  }

  /** Create metadata without an explicitly given 'tag' value. */
  public SourceMetadata() {
    this(smmaJNI.new_SourceMetadata__SWIG_1(), true);
  }

  public static long getCPtr(SourceMetadata obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public String getTag() {
    return smmaJNI.SourceMetadata_getTag(swigCPtr, this);
  }

  public String toString() {
    return smmaJNI.SourceMetadata_toString(swigCPtr, this);
  }

}
