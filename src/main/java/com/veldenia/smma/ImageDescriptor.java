/*
 * Wraps native image metadata: a column count, a row count, a type code, a mirror flag and an
 * orientation, each read and written through its own native call. Every public constructor creates
 * a new native descriptor and passes true, so this wrapper owns it. delete frees that descriptor
 * before the base class handles its own part.
 */
package com.veldenia.smma;

/** Descriptor that holds meta data for an image */
public class ImageDescriptor extends com.veldenia.smma.DataDescriptor {
  private transient boolean swigCMemOwnDerived;
  private transient long swigCPtr;

  public ImageDescriptor(long cPtr, boolean bFutureUse) {
    // The base gets true unconditionally, and ownership of the derived object rests on
    // swigCMemOwnDerived.
    super(smmaJNI.ImageDescriptor_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = bFutureUse;
    swigCPtr = cPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        smmaJNI.delete_ImageDescriptor(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ImageDescriptor() {
    this(smmaJNI.new_ImageDescriptor__SWIG_0(), true);
  }

  public ImageDescriptor(int cols, int rows, int type, boolean mirror, int orientation) {
    this(smmaJNI.new_ImageDescriptor__SWIG_1(cols, rows, type, mirror, orientation), true);
  }

  /**
   * Each shorter constructor calls a separate native overload, so the values used for omitted
   * arguments such as orientation are chosen natively.
   */
  public ImageDescriptor(int cols, int rows, int type, boolean mirror) {
    this(smmaJNI.new_ImageDescriptor__SWIG_2(cols, rows, type, mirror), true);
  }

  public ImageDescriptor(int cols, int rows, int type) {
    this(smmaJNI.new_ImageDescriptor__SWIG_3(cols, rows, type), true);
  }

  public ImageDescriptor(int cols, int rows) {
    this(smmaJNI.new_ImageDescriptor__SWIG_4(cols, rows), true);
  }

  public ImageDescriptor(ImageDescriptor other) {
    // getCPtr turns a null other into a zero pointer, and the copy is a fresh native object owned
    // by this wrapper.
    this(smmaJNI.new_ImageDescriptor__SWIG_5(ImageDescriptor.getCPtr(other), other), true);
  }

  public static long getCPtr(ImageDescriptor obj) {  return (obj == null) ? 0 : obj.swigCPtr;  }


  /**
   * Frees the native descriptor at garbage collection if delete was never called.
   */
  protected void finalize() {
    delete();
  }

  public int getCols() {  return smmaJNI.ImageDescriptor_getCols(swigCPtr, this);  }

  public boolean getMirror() {  return smmaJNI.ImageDescriptor_getMirror(swigCPtr, this);  }

  public int getOrientation() {  return smmaJNI.ImageDescriptor_getOrientation(swigCPtr, this);  }

  public int getRows() {  return smmaJNI.ImageDescriptor_getRows(swigCPtr, this);  }

  public int getType() {  return smmaJNI.ImageDescriptor_getType(swigCPtr, this);  }

  public void setCols(int cols) {  smmaJNI.ImageDescriptor_setCols(swigCPtr, this, cols);  }

  public void setImageType(int type) {  smmaJNI.ImageDescriptor_setImageType(swigCPtr, this, type);  }

  public void setMirror(boolean mirror) {  smmaJNI.ImageDescriptor_setMirror(swigCPtr, this, mirror);  }

  public void setOrientation(int orientation) {  smmaJNI.ImageDescriptor_setOrientation(swigCPtr, this, orientation);  }

  public void setRows(int rows) {  smmaJNI.ImageDescriptor_setRows(swigCPtr, this, rows);  }

}
