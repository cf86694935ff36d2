/*
 * Opaque holder for a native vector of image types; the futureUse argument is ignored and no Java
 * call frees it.
 */
package com.veldenia.smma;

public class SWIGTYPE_p_std__vectorT_sensory__ImageType_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__vectorT_sensory__ImageType_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_sensory__ImageType_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_sensory__ImageType_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
