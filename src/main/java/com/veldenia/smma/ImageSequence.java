/*
 * Walks a native sequence of image containers: hasNext checks for more, peek returns the upcoming
 * one and next advances. Each result is wrapped as a new owning ImageContainer.
 */
package com.veldenia.smma;

/** Class for enumerating a set of image containers */
public class ImageSequence {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ImageSequence(long cPtr, boolean bFutureUse) {
    swigCMemOwn = bFutureUse;
    swigCPtr = cPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_ImageSequence(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public com.veldenia.smma.ImageContainer next() {
    long cPtr = smmaJNI.ImageSequence_next(swigCPtr, this);
    return (cPtr == 0) ? null : new com.veldenia.smma.ImageContainer(cPtr, true);
  }

  /**
   * Every call builds a new owning wrapper, so peeking and then calling next yields two separate
   * Java objects, and null means the native side returned zero.
   */
  public com.veldenia.smma.ImageContainer peek() {
    long cPtr = smmaJNI.ImageSequence_peek(swigCPtr, this);
    return (cPtr == 0) ? null : new com.veldenia.smma.ImageContainer(cPtr, true);
  }

  public static long getCPtr(ImageSequence obj) {  return (obj == null) ? 0 : obj.swigCPtr;  }


  protected void finalize() {
    delete();
  }

  public boolean hasNext() {  return smmaJNI.ImageSequence_hasNext(swigCPtr, this);  }

}
