package com.veldenia.smma;

public class SWIGTYPE_p_std__vectorT_sensory__LivenessResult_t {
  private transient long swigCPtr;

  /**
   * The second argument is ignored. This handle never frees what it points to.
   */
  protected SWIGTYPE_p_std__vectorT_sensory__LivenessResult_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_sensory__LivenessResult_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_sensory__LivenessResult_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
