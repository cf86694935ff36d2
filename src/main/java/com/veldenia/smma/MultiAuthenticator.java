package com.veldenia.smma;

/** For running multiple authenticators on the same stream. */
public class MultiAuthenticator extends com.veldenia.smma.MultiRecognizer {
  /**
   * Separate from the superclass's upcast handle; delete releases this one first.
   */
  private transient long swigCPtr;

  /**
   * bFutureUse sets the inherited swigCMemOwn flag.
   */
  public MultiAuthenticator(long cPtr, boolean bFutureUse) {
    super(smmaJNI.MultiAuthenticator_SWIGUpcast(cPtr), bFutureUse);
    swigCPtr = cPtr;
  }

  /**
   * Ownership is cleared before freeing and the handle is zeroed, so repeated calls do nothing
   * more. The superclass delete always follows.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_MultiAuthenticator(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /** Retrieve adaptation data. */
  public com.veldenia.smma.AdaptationData getAdaptationData() {
    // Null when the native side yields 0; otherwise each call returns a new owning wrapper.
    long cPtr = smmaJNI.MultiAuthenticator_getAdaptationData(swigCPtr, this);
    return (cPtr == 0) ? null : new com.veldenia.smma.AdaptationData(cPtr, true);
  }

  /** Retrieve authentication result. */
  public com.veldenia.smma.AuthenticationResult getAuthenticationResult() {
    // Null when the native side yields 0; hasAuthenticationResult tells beforehand whether a
    // result exists.
    long cPtr = smmaJNI.MultiAuthenticator_getAuthenticationResult(swigCPtr, this);
    return (cPtr == 0) ? null : new com.veldenia.smma.AuthenticationResult(cPtr, true);
  }

  /** Load a user's credentials for all authenticators. */
  public void load(String id[], com.veldenia.smma.SWIGTYPE_p_std__shared_ptrT_sensory__SerializedReader_t reader) {
    // Only the reader's raw handle is passed, and a null reader becomes 0.
    smmaJNI.MultiAuthenticator_load__SWIG_0(swigCPtr, this, id, com.veldenia.smma.SWIGTYPE_p_std__shared_ptrT_sensory__SerializedReader_t.getCPtr(reader));
  }

  /** Set the security level for all authenticators. */
  public void setSecurityLevel(int security) {
    // Applies to every authenticator; the two-argument overload targets one by index.
    smmaJNI.MultiAuthenticator_setSecurityLevel__SWIG_0(swigCPtr, this, security);
  }

  /** Load a user's credentials from memory. */
  public void load(String id[], byte memory[]) {
    smmaJNI.MultiAuthenticator_load__SWIG_1(swigCPtr, this, id, memory);
  }

  /** Set the security level for a specific authenticator. */
  public void setSecurityLevel(int auth_index, int security) {
    smmaJNI.MultiAuthenticator_setSecurityLevel__SWIG_1(swigCPtr, this, auth_index, security);
  }

  /**
   * Creates a new native instance that this wrapper owns.
   */
  public MultiAuthenticator() {
    this(smmaJNI.new_MultiAuthenticator(), true);
  }

  /**
   * The three load overloads differ only in their source: reader, byte array or path.
   */
  public void load(String id[], String path) {
    smmaJNI.MultiAuthenticator_load__SWIG_2(swigCPtr, this, id, path);
  }

  public static long getCPtr(MultiAuthenticator obj) {  return (obj == null) ? 0 : obj.swigCPtr;  }


  protected void finalize() {
    delete();
  }

  public int getCombinationMethod() {  return smmaJNI.MultiAuthenticator_getCombinationMethod(swigCPtr, this);  }

  /** Get the FAR for a specific authenticator */
  public float getSecurityFAR(int auth_index) {  return smmaJNI.MultiAuthenticator_getSecurityFAR(swigCPtr, this, auth_index);  }

  /** Get the FRR for a specific authenticator */
  public float getSecurityFRR(int auth_index) {  return smmaJNI.MultiAuthenticator_getSecurityFRR(swigCPtr, this, auth_index);  }

  /** Determine if the last user has an authentication result. */
  public boolean hasAuthenticationResult() {  return smmaJNI.MultiAuthenticator_hasAuthenticationResult(swigCPtr, this);  }

  /** Set the method used to produce the overall authentication decision for a multi authenticator. */
  public void setCombinationMethod(int method) {  smmaJNI.MultiAuthenticator_setCombinationMethod(swigCPtr, this, method);  }

  /** Set the FAR for a specific authenticator. */
  public void setSecurityFAR(int auth_index, float pct) {  smmaJNI.MultiAuthenticator_setSecurityFAR(swigCPtr, this, auth_index, pct);  }

  /** Set the FRR for a specific authenticator. */
  public void setSecurityFRR(int auth_index, float pct) {  smmaJNI.MultiAuthenticator_setSecurityFRR(swigCPtr, this, auth_index, pct);  }

  /** Stop the authenticator. */
  public void stop() {  smmaJNI.MultiAuthenticator_stop(swigCPtr, this);  }

}
