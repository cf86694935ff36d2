/*
 * Wraps a native multi-mode recognizer through smmaJNI, passing the stored native pointer and this
 * object into every call. The constructor gives Recognizer an upcast pointer and keeps the derived
 * pointer here. Both classes share one ownership flag, so delete has to release the derived handle
 * first. Loading, capability checks and model queries come in paired overloads: one takes a
 * user-data folder path and the other takes raw user-data bytes. The state and plugin getters
 * return views that do not own their native objects, while getFeatures returns a container that
 * owns its data.
 */
package com.veldenia.smma;

/**
 * <p>The MultiRecognizer is a wrapper around other recognizers that allows to load multiple
 * modes at once (voice, face, etc).   It handles common functionality between a
 * voice and face session, like loading and getting features.
 *
 */
public class MultiRecognizer extends Recognizer {
  /**
   * Native address of the derived object, and 0 once deleted; the private pointer in Recognizer
   * holds the upcast address instead.
   */
  private transient long swigCPtr;

  public MultiRecognizer(long cPtr, boolean cMemoryOwn) {
    // The base stores the upcast address but takes the same ownership flag, in the protected
    // swigCMemOwn that delete below reads and clears.
    super(smmaJNI.MultiRecognizer_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public int canLoad(String[] files, String userDataFolderInSource) {
    return smmaJNI.MultiRecognizer_canLoad__SWIG_0(swigCPtr, this, files, userDataFolderInSource);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native delete, so the later super.delete sees false,
        // skips its own native release and frees the object only once; a second call finds
        // swigCPtr at 0 and does nothing.
        swigCMemOwn = false;
        smmaJNI.delete_MultiRecognizer(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs after the derived release, so the base finds ownership already cleared and only zeroes
    // its private pointer.
    super.delete();
  }

  public String[] getEnrollmentModelTypes(String fileToLoad) {
    return smmaJNI.MultiRecognizer_getEnrollmentModelTypes__SWIG_0(swigCPtr, this, fileToLoad);
  }

  public String[] getEnrollmentModelVersions(String fileToLoad) {
    return smmaJNI.MultiRecognizer_getEnrollmentModelVersions__SWIG_0(swigCPtr, this, fileToLoad);
  }

  public DataContainer getFeatures(int mode) {
    long cPtr = smmaJNI.MultiRecognizer_getFeatures(swigCPtr, this, mode);
    // A 0 native result maps to null; otherwise the wrapper owns the native features and frees
    // them on delete or finalization.
    return (cPtr == 0) ? null : new DataContainer(cPtr, true);
  }

  public void load(String[] files, String userDataFolderInSource) {
    smmaJNI.MultiRecognizer_load__SWIG_0(swigCPtr, this, files, userDataFolderInSource);
  }

  public void loadEnrollment(String enrollmentFile, boolean replacePreviousEnrollment) {
    smmaJNI.MultiRecognizer_loadEnrollment__SWIG_0(
        swigCPtr, this, enrollmentFile, replacePreviousEnrollment);
  }

  public void setUseHardwareAcceleration(boolean enabled, String scheme) {
    smmaJNI.MultiRecognizer_setUseHardwareAcceleration__SWIG_0(swigCPtr, this, enabled, scheme);
  }

  /**
   * Byte-array form of canLoad, taking user data as raw bytes instead of a folder path inside the
   * source.
   */
  public int canLoad(String[] files, byte[] userData) {
    return smmaJNI.MultiRecognizer_canLoad__SWIG_1(swigCPtr, this, files, userData);
  }

  public String[] getEnrollmentModelTypes(byte[] data) {
    return smmaJNI.MultiRecognizer_getEnrollmentModelTypes__SWIG_1(swigCPtr, this, data);
  }

  public String[] getEnrollmentModelVersions(byte[] data) {
    return smmaJNI.MultiRecognizer_getEnrollmentModelVersions__SWIG_1(swigCPtr, this, data);
  }

  public void load(String[] files, byte[] userData) {
    smmaJNI.MultiRecognizer_load__SWIG_1(swigCPtr, this, files, userData);
  }

  public void loadEnrollment(String enrollmentFile) {
    smmaJNI.MultiRecognizer_loadEnrollment__SWIG_1(swigCPtr, this, enrollmentFile);
  }

  public void setUseHardwareAcceleration(boolean enabled) {
    smmaJNI.MultiRecognizer_setUseHardwareAcceleration__SWIG_1(swigCPtr, this, enabled);
  }

  public void loadEnrollment(byte[] enrollment, boolean replacePreviousEnrollment) {
    smmaJNI.MultiRecognizer_loadEnrollment__SWIG_2(
        swigCPtr, this, enrollment, replacePreviousEnrollment);
  }

  public void loadEnrollment(byte[] enrollment) {
    smmaJNI.MultiRecognizer_loadEnrollment__SWIG_3(swigCPtr, this, enrollment);
  }

  /**
   * A null object yields 0 instead of throwing, which lets callers pass an absent recognizer as a
   * plain pointer.
   */
  public static long getCPtr(MultiRecognizer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void addMetadata(String field, String value) {
    smmaJNI.MultiRecognizer_addMetadata(swigCPtr, this, field, value);
  }

  protected void finalize() {
    // Finalization goes through the synchronized delete, so an earlier explicit delete makes this
    // a no-op.
    delete();
  }

  public String getAuthStatePath() {
    return smmaJNI.MultiRecognizer_getAuthStatePath(swigCPtr, this);
  }

  public FaceRecognizerState getFaceRecognizerState() {
    // Ownership false means that deleting or finalizing the returned wrapper never frees the
    // native face state.
    return new FaceRecognizerState(smmaJNI.MultiRecognizer_getFaceRecognizerState(swigCPtr, this), false);
  }

  public String getHardwareAccelerationScheme() {
    return smmaJNI.MultiRecognizer_getHardwareAccelerationScheme(swigCPtr, this);
  }

  public String[] getLoadedModelTypes() {
    return smmaJNI.MultiRecognizer_getLoadedModelTypes(swigCPtr, this);
  }

  public String[] getLoadedModelVersions() {
    return smmaJNI.MultiRecognizer_getLoadedModelVersions(swigCPtr, this);
  }

  public String getLogPath() {
    return smmaJNI.MultiRecognizer_getLogPath(swigCPtr, this);
  }

  public int getModes() {
    return smmaJNI.MultiRecognizer_getModes(swigCPtr, this);
  }

  public SWIGTYPE_p_std__mapT_sensory__Mode_std__shared_ptrT_sensory__RecognizerPlugin_t_t getPlugins() {
    // The plugin map is opaque on the Java side and is wrapped without ownership, so no Java call
    // here releases it.
    return new SWIGTYPE_p_std__mapT_sensory__Mode_std__shared_ptrT_sensory__RecognizerPlugin_t_t(smmaJNI.MultiRecognizer_getPlugins(swigCPtr, this), false);
  }

  public String getSessionLogPath() {
    return smmaJNI.MultiRecognizer_getSessionLogPath(swigCPtr, this);
  }

  public String getSessionMetadata() {
    return smmaJNI.MultiRecognizer_getSessionMetadata(swigCPtr, this);
  }

  public boolean getUseHardwareAcceleration() {
    return smmaJNI.MultiRecognizer_getUseHardwareAcceleration(swigCPtr, this);
  }

  public String getUserProperty(String propertyName, String username) {
    return smmaJNI.MultiRecognizer_getUserProperty(swigCPtr, this, propertyName, username);
  }

  public String[] getUsers() {
    return smmaJNI.MultiRecognizer_getUsers(swigCPtr, this);
  }

  public VoiceRecognizerState getVoiceRecognizerState() {
    // Like the face state, this wrapper does not own the native voice state and never frees it.
    return new VoiceRecognizerState(smmaJNI.MultiRecognizer_getVoiceRecognizerState(swigCPtr, this), false);
  }

  public boolean isStarted() {
    return smmaJNI.MultiRecognizer_isStarted(swigCPtr, this);
  }

  public void processData(int modes, DataContainer data) {
    // A null container becomes pointer 0 through DataContainer.getCPtr; the object itself is
    // passed alongside its pointer.
    smmaJNI.MultiRecognizer_processData(swigCPtr, this, modes, DataContainer.getCPtr(data), data);
  }

  public void setAuthStatePath(String basePath) {
    smmaJNI.MultiRecognizer_setAuthStatePath(swigCPtr, this, basePath);
  }

  public void setLogPath(String path) {
    smmaJNI.MultiRecognizer_setLogPath(swigCPtr, this, path);
  }

  /**
   * Overrides the base start and stop so that they call the MultiRecognizer entries with the
   * derived pointer rather than the upcast one.
   */
  public void start() {
    smmaJNI.MultiRecognizer_start(swigCPtr, this);
  }

  public void stop() {
    smmaJNI.MultiRecognizer_stop(swigCPtr, this);
  }

  public boolean usesMode(int mode) {
    return smmaJNI.MultiRecognizer_usesMode(swigCPtr, this, mode);
  }

}
