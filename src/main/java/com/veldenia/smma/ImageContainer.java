/*
 * Wraps a native image container and tracks ownership of the derived object separately from the
 * base class. Copies and descriptors come back as owning wrappers, or as null when the native side
 * returns zero.
 */
package com.veldenia.smma;

/** Container that holds an image */
public class ImageContainer extends com.veldenia.smma.DataContainer {
  private transient boolean swigCMemOwnDerived;
  private transient long swigCPtr;

  public ImageContainer(long cPtr, boolean bFutureUse) {
    // The base always receives true, while bFutureUse decides whether this level's delete frees
    // the derived native object.
    super(smmaJNI.ImageContainer_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = bFutureUse;
    swigCPtr = cPtr;
  }

  /** Perform a verbatim copy */
  public ImageContainer copy(long allocatorPtr) {
    // allocatorPtr is a raw native address that is passed straight through, and a zero result
    // becomes null.
    long cPtr = smmaJNI.ImageContainer_copy__SWIG_0(swigCPtr, this, allocatorPtr);
    return (cPtr == 0) ? null : new com.veldenia.smma.ImageContainer(cPtr, true);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        smmaJNI.delete_ImageContainer(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public com.veldenia.smma.ImageDescriptor getImageDescriptor() {
    long cPtr = smmaJNI.ImageContainer_getImageDescriptor(swigCPtr, this);
    return (cPtr == 0) ? null : new com.veldenia.smma.ImageDescriptor(cPtr, true);
  }

  /** Perform a verbatim copy */
  public ImageContainer copy() {
    long cPtr = smmaJNI.ImageContainer_copy__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new com.veldenia.smma.ImageContainer(cPtr, true);
  }

  public static long getCPtr(ImageContainer obj) {  return (obj == null) ? 0 : obj.swigCPtr;  }


  protected void finalize() {
    delete();
  }

}
