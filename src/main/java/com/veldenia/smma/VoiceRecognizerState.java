package com.veldenia.smma;

/**
 * <p>State of the speech recognizer. Contains information on the devices capabilities and state of
 * the current session. To get a copy of the state call
 * {@link com.veldenia.smma.MultiRecognizer#getVoiceRecognizerState()}
 *
 */
public class VoiceRecognizerState extends RecognizerState {
  private transient long swigCPtr;

  public VoiceRecognizerState(long cPtr, boolean cMemoryOwn) {
    // The base receives the upcast pointer and the ownership flag. This class keeps the original
    // pointer.
    super(smmaJNI.VoiceRecognizerState_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /** Status of noise in the captured audio. */
  public static final class NoiseStatus {
    /** No status.*/
    public static final int NOISE_UNKNOWN = 0;

    /** No to low noise in the audio. */
    public static final int NOISE_OK = 1;

    /** Noise is in the middle but may cause issues with the recognition. */
    public static final int NOISE_MED = 2;

    /** High noise, recognition is most likely impacted. */
    public static final int NOISE_HIGH = 3;
  }

  /**
   * Uses the inherited flag and clears it before super.delete runs. So for an owned object only
   * delete_VoiceRecognizerState frees memory, and the base call just zeroes its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_VoiceRecognizerState(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public String getNoiseStatusString() {
    return smmaJNI.VoiceRecognizerState_getNoiseStatusString__SWIG_0(swigCPtr, this);
  }

  /**
   * Static form that converts any given status code. The instance form reads this state's own
   * status.
   */
  public static String getNoiseStatusString(int status) {
    return smmaJNI.VoiceRecognizerState_getNoiseStatusString__SWIG_1(status);
  }

  public static long getCPtr(VoiceRecognizerState obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public long[] getEndpoints() {
    return smmaJNI.VoiceRecognizerState_getEndpoints(swigCPtr, this);
  }

  public float getEnergy() {
    return smmaJNI.VoiceRecognizerState_getEnergy(swigCPtr, this);
  }

  /**
   * Overrides the base method, so calls through a RecognizerState reference also reach the
   * voice-specific native call.
   */
  public int getMaxEnrollments() {
    return smmaJNI.VoiceRecognizerState_getMaxEnrollments(swigCPtr, this);
  }

  public int getNoiseStatus() {
    return smmaJNI.VoiceRecognizerState_getNoiseStatus(swigCPtr, this);
  }

  public long getNumEndpoints() {
    return smmaJNI.VoiceRecognizerState_getNumEndpoints(swigCPtr, this);
  }

  public long getNumGoodEndpoints() {
    return smmaJNI.VoiceRecognizerState_getNumGoodEndpoints(swigCPtr, this);
  }

  public int getQualityCheckLevel() {
    return smmaJNI.VoiceRecognizerState_getQualityCheckLevel(swigCPtr, this);
  }

  public boolean isDone() {
    return smmaJNI.VoiceRecognizerState_isDone(swigCPtr, this);
  }

  public void setExpectBatchAudio(boolean expectBatchAudio) {
    smmaJNI.VoiceRecognizerState_setExpectBatchAudio(swigCPtr, this, expectBatchAudio);
  }

  public void setQualityCheckLevel(int level) {
    smmaJNI.VoiceRecognizerState_setQualityCheckLevel(swigCPtr, this, level);
  }

}
