/*
 * Wraps a native time-of-flight capture and hands out its component images as separate
 * ImageContainer objects that own their data. Two native handles are kept: the derived one here
 * with its own ownership flag, and an upcast handle that ImageContainer always owns.
 * makeTOFContainer builds one from existing image containers. delete releases the derived handle
 * before ImageContainer releases its own.
 */
package com.veldenia.smma;

/**
 * <pre>
 *  A container that results from a TOF source (Time
 *  of Flight), similar to ImageContainer. TOFContainer stores IR, confidence
 *  and noise images, depth map, along with a preview.
 * </pre>
 *
 */
public class TOFContainer extends ImageContainer {
  /**
   * Kept apart from the base flag because the base handle's ownership is fixed at true whatever
   * cMemoryOwn says.
   */
  private transient boolean swigCMemOwnDerived;
  private transient long swigCPtr;

  public TOFContainer(long cPtr, boolean cMemoryOwn) {
    // The smart-pointer upcast yields a separate handle, so the base owns it even when cMemoryOwn
    // is false.
    super(smmaJNI.TOFContainer_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static TOFContainer makeTOFContainer(
      long timestamp,
      ImageContainer confidence,
      ImageContainer depth,
      ImageContainer ir,
      ImageContainer irRaw,
      SWIGTYPE_p_TOFSourceMetadataPtr sourceMetadata) {
    // Each null image argument, and a null metadata holder, becomes pointer 0 through its getCPtr.
    long cPtr =
        smmaJNI.TOFContainer_makeTOFContainer(
            timestamp,
            ImageContainer.getCPtr(confidence),
            confidence,
            ImageContainer.getCPtr(depth),
            depth,
            ImageContainer.getCPtr(ir),
            ir,
            ImageContainer.getCPtr(irRaw),
            irRaw,
            SWIGTYPE_p_TOFSourceMetadataPtr.getCPtr(sourceMetadata));
    // A 0 native result gives null rather than a wrapper around an empty handle.
    return (cPtr == 0) ? null : new TOFContainer(cPtr, true);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        // Clearing the flag before the native delete, and zeroing the pointer after it, make
        // repeat calls and finalize do nothing on this handle.
        swigCMemOwnDerived = false;
        smmaJNI.delete_TOFContainer(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ImageContainer getConf() {
    long cPtr = smmaJNI.TOFContainer_getConf(swigCPtr, this);
    // Every getter here wraps a non-zero result as an ImageContainer that owns its data and
    // returns null for 0, so each call yields an independent object the caller must delete or
    // leave to finalization.
    return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
  }

  public ImageContainer getDepth(float scaling) {
    long cPtr = smmaJNI.TOFContainer_getDepth__SWIG_0(swigCPtr, this, scaling);
    return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
  }

  public ImageContainer getImage(String imageName, boolean grayScale) {
    // The name goes straight to native lookup, and the static getImageNames lists the names the
    // native side reports.
    long cPtr = smmaJNI.TOFContainer_getImage(swigCPtr, this, imageName, grayScale);
    return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
  }

  public ImageContainer getIr(boolean fullDepth) {
    long cPtr = smmaJNI.TOFContainer_getIr(swigCPtr, this, fullDepth);
    return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
  }

  public ImageContainer getIr8(boolean fullDepth) {
    long cPtr = smmaJNI.TOFContainer_getIr8(swigCPtr, this, fullDepth);
    return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
  }

  public ImageContainer getNoise() {
    long cPtr = smmaJNI.TOFContainer_getNoise(swigCPtr, this);
    return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
  }

  public ImageContainer getPreview() {
    long cPtr = smmaJNI.TOFContainer_getPreview(swigCPtr, this);
    return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
  }

  public ImageContainer getDepth() {
    long cPtr = smmaJNI.TOFContainer_getDepth__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
  }

  public static long getCPtr(TOFContainer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static String[] getImageNames() {
    return smmaJNI.TOFContainer_getImageNames();
  }

  protected void finalize() {
    delete();
  }

}
