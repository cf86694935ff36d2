/*
 * Holds static helpers that pass a raw image pointer and descriptor pointer to the native
 * makeCenterGradientImage routine. One overload returns the result as an owning ImageContainer,
 * and the other passes a file name and returns nothing.
 */
package com.veldenia.smma;

/** Utility class for images. */
public class ImageUtils {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ImageUtils(long cPtr, boolean bFutureUse) {
    swigCMemOwn = bFutureUse;
    swigCPtr = cPtr;
  }

  /**
   * The inputs are raw native addresses, for example from getCPtr, so the wrappers they came from
   * must not be deleted during the call.
   */
  public static void makeCenterGradientImage(long ptrInputImg, long ptrInputDes, int grayScale, int fillScale, String file_name) {
    smmaJNI.ImageUtils_makeCenterGradientImage__SWIG_0(ptrInputImg, ptrInputDes, grayScale, fillScale, file_name);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_ImageUtils(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static com.veldenia.smma.ImageContainer makeCenterGradientImage(long ptrInputImg, long ptrInputDes, int grayScale, int fillScale) {
    long cPtr = smmaJNI.ImageUtils_makeCenterGradientImage__SWIG_1(ptrInputImg, ptrInputDes, grayScale, fillScale);
    return (cPtr == 0) ? null : new com.veldenia.smma.ImageContainer(cPtr, true);
  }

  public static long getCPtr(ImageUtils obj) {  return (obj == null) ? 0 : obj.swigCPtr;  }


  protected void finalize() {
    delete();
  }

}
