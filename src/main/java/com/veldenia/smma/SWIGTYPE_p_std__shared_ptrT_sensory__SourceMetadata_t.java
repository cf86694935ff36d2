/*
 * Opaque holder for a native shared pointer to source metadata; the futureUse argument is ignored
 * and nothing here ever frees it.
 */
package com.veldenia.smma;

public class SWIGTYPE_p_std__shared_ptrT_sensory__SourceMetadata_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__shared_ptrT_sensory__SourceMetadata_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__shared_ptrT_sensory__SourceMetadata_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__shared_ptrT_sensory__SourceMetadata_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
