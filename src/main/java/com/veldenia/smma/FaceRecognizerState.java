/*
 * Wraps a native face-recognizer state object and forwards each getter and setter as one native
 * call that passes the stored pointer and this object. The constructor gives the base class an
 * upcast pointer and keeps the original for these calls. delete releases this level's native
 * object before handing off to the base class. Status and light values come back as int codes that
 * match the nested FaceStatus and LightStatus constants, and the static string methods map any
 * such code to text.
 */
package com.veldenia.smma;

/** This class contains stateful information for a face recognizer */
public class FaceRecognizerState extends com.veldenia.smma.RecognizerState {
  /**
   * Native address of this object, which becomes zero after delete; later calls then pass zero to
   * the native side.
   */
  private transient long swigCPtr;

  public FaceRecognizerState(long cPtr, boolean bFutureUse) {
    // The base class receives the pointer converted by the upcast call, which need not equal cPtr,
    // and bFutureUse goes to the base unchanged.
    super(smmaJNI.FaceRecognizerState_SWIGUpcast(cPtr), bFutureUse);
    swigCPtr = cPtr;
  }

  /**
   * Clearing the flag and zeroing the pointer makes a second call, such as the one from finalize,
   * free nothing twice. The native object is freed only when the inherited swigCMemOwn flag is
   * set, and the base class then runs its own delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_FaceRecognizerState(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Reports this state's current face status, while the static overload below converts any code,
   * e.g. FaceStatus.FACE_OK, to text.
   */
  public String getFaceStatusString() {  return smmaJNI.FaceRecognizerState_getFaceStatusString__SWIG_0(swigCPtr, this);  }

  public String getLightStatusString() {  return smmaJNI.FaceRecognizerState_getLightStatusString__SWIG_0(swigCPtr, this);  }

  public void setLivenessType(int type, int forcePoseTime) {  smmaJNI.FaceRecognizerState_setLivenessType__SWIG_0(swigCPtr, this, type, forcePoseTime);  }

  public static String getFaceStatusString(int status) {  return smmaJNI.FaceRecognizerState_getFaceStatusString__SWIG_1(status);  }

  public static String getLightStatusString(int status) {  return smmaJNI.FaceRecognizerState_getLightStatusString__SWIG_1(status);  }

  public void setLivenessType(int security_level) {  smmaJNI.FaceRecognizerState_setLivenessType__SWIG_1(swigCPtr, this, security_level);  }

  /**
   * A null argument yields zero, so native calls receive a zero pointer instead of throwing in
   * Java.
   */
  public static long getCPtr(FaceRecognizerState obj) {  return (obj == null) ? 0 : obj.swigCPtr;  }

  public void alternativeAuth() {  smmaJNI.FaceRecognizerState_alternativeAuth(swigCPtr, this);  }


  /**
   * Runs delete at garbage collection if the caller never did, and an earlier explicit delete
   * makes this a no-op.
   */
  protected void finalize() {
    delete();
  }

  public float getBrightness() {  return smmaJNI.FaceRecognizerState_getBrightness(swigCPtr, this);  }

  public int getEyesOpenSecurityLevel() {  return smmaJNI.FaceRecognizerState_getEyesOpenSecurityLevel(swigCPtr, this);  }

  public boolean getFaceEnrollFiltering() {  return smmaJNI.FaceRecognizerState_getFaceEnrollFiltering(swigCPtr, this);  }

  /**
   * Unlike the owning wrappers built with true elsewhere in this package, this passes false and
   * makes no null check, so a zero pointer still yields a wrapper.
   */
  public com.veldenia.smma.FaceLivenessChallengeState getFaceLivenessChallengeState() {  return new com.veldenia.smma.FaceLivenessChallengeState(smmaJNI.FaceRecognizerState_getFaceLivenessChallengeState(swigCPtr, this), false);  }

  public boolean getFaceQualityCheck() {  return smmaJNI.FaceRecognizerState_getFaceQualityCheck(swigCPtr, this);  }

  public int getFaceStatus() {  return smmaJNI.FaceRecognizerState_getFaceStatus(swigCPtr, this);  }

  public int getInitialSkipFrames() {  return smmaJNI.FaceRecognizerState_getInitialSkipFrames(swigCPtr, this);  }

  public int getLightStatus() {  return smmaJNI.FaceRecognizerState_getLightStatus(swigCPtr, this);  }

  public int getLivenessResult() {  return smmaJNI.FaceRecognizerState_getLivenessResult(swigCPtr, this);  }

  public int getLivenessSecurityLevel() {  return smmaJNI.FaceRecognizerState_getLivenessSecurityLevel(swigCPtr, this);  }

  public int getLivenessType() {  return smmaJNI.FaceRecognizerState_getLivenessType(swigCPtr, this);  }

  public long getNumEnrollments() {  return smmaJNI.FaceRecognizerState_getNumEnrollments(swigCPtr, this);  }

  public int getSessionLivenessResult() {  return smmaJNI.FaceRecognizerState_getSessionLivenessResult(swigCPtr, this);  }

  public int[] getSupportedLivenessSecurityLevels(int liveness_type) {  return smmaJNI.FaceRecognizerState_getSupportedLivenessSecurityLevels(swigCPtr, this, liveness_type);  }

  public int getTrackMinFrames() {  return smmaJNI.FaceRecognizerState_getTrackMinFrames(swigCPtr, this);  }

  public boolean getUseEyesOpen() {  return smmaJNI.FaceRecognizerState_getUseEyesOpen(swigCPtr, this);  }

  public boolean isDone() {  return smmaJNI.FaceRecognizerState_isDone(swigCPtr, this);  }

  public boolean isLowLight() {  return smmaJNI.FaceRecognizerState_isLowLight(swigCPtr, this);  }

  public boolean isOffCenter() {  return smmaJNI.FaceRecognizerState_isOffCenter(swigCPtr, this);  }

  public boolean isShaky() {  return smmaJNI.FaceRecognizerState_isShaky(swigCPtr, this);  }

  public boolean isTooClose() {  return smmaJNI.FaceRecognizerState_isTooClose(swigCPtr, this);  }

  public boolean isTooFar() {  return smmaJNI.FaceRecognizerState_isTooFar(swigCPtr, this);  }

  public void resetLivenessState() {  smmaJNI.FaceRecognizerState_resetLivenessState(swigCPtr, this);  }

  public void setEyesOpenSecurityLevel(int security_level) {  smmaJNI.FaceRecognizerState_setEyesOpenSecurityLevel(swigCPtr, this, security_level);  }

  public void setFaceEnrollFiltering(boolean active) {  smmaJNI.FaceRecognizerState_setFaceEnrollFiltering(swigCPtr, this, active);  }

  public void setFaceQualityCheck(boolean active) {  smmaJNI.FaceRecognizerState_setFaceQualityCheck(swigCPtr, this, active);  }

  public void setInitialSkipFrames(int frameCt) {  smmaJNI.FaceRecognizerState_setInitialSkipFrames(swigCPtr, this, frameCt);  }

  public void setTrackMinFrames(int frameCt) {  smmaJNI.FaceRecognizerState_setTrackMinFrames(swigCPtr, this, frameCt);  }

  public void setUseEyesOpen(boolean active) {  smmaJNI.FaceRecognizerState_setUseEyesOpen(swigCPtr, this, active);  }


  /** Constants for returned face status. */
  public static final class FaceStatus {
    /**
     * The values are not in declaration order: OK is 1, POOR 2 and NONE 3, so compare against
     * these names rather than their ordering.
     */
    public final static int FACE_UNKNOWN = 0;
    public final static int FACE_NONE = 3;
    public final static int FACE_OK = 1;
    public final static int FACE_POOR = 2;
  }

  /** Constants for returned light status. */
  public static final class LightStatus {
    /**
     * Numbered the same way as FaceStatus: 0 unknown, 1 OK, 2 low, 3 none.
     */
    public final static int LIGHT_UNKNOWN = 0;
    public final static int LIGHT_NONE = 3;
    public final static int LIGHT_OK = 1;
    public final static int LIGHT_LOW = 2;
  }

}
