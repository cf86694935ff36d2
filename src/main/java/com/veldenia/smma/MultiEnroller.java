package com.veldenia.smma;

/** For enrolling using multiple enrollers on the same stream. */
public class MultiEnroller extends com.veldenia.smma.MultiRecognizer {
  /**
   * Handle of this object. The superclass holds its own upcast handle, which is released after
   * this one.
   */
  private transient long swigCPtr;

  /**
   * bFutureUse becomes the inherited swigCMemOwn flag.
   */
  public MultiEnroller(long cPtr, boolean bFutureUse) {
    super(smmaJNI.MultiEnroller_SWIGUpcast(cPtr), bFutureUse);
    swigCPtr = cPtr;
  }

  /**
   * Ownership is cleared before the native delete and the handle is zeroed, so a repeated call or
   * the finalizer frees nothing twice. The superclass delete always runs afterwards.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_MultiEnroller(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /** Load a user's credentials. */
  public void load(String id[], com.veldenia.smma.SWIGTYPE_p_std__shared_ptrT_sensory__SerializedReader_t reader) {
    // Only the reader's raw handle crosses to native code, and a null reader becomes 0.
    smmaJNI.MultiEnroller_load__SWIG_0(swigCPtr, this, id, com.veldenia.smma.SWIGTYPE_p_std__shared_ptrT_sensory__SerializedReader_t.getCPtr(reader));
  }

  /** Load media previously saved. */
  public void loadMedia(String path) {
    // Reads from a path; the byte-array overload reads from memory instead.
    smmaJNI.MultiEnroller_loadMedia__SWIG_0(swigCPtr, this, path);
  }

  /** Regenerate a user's models from enrollment data and media. */
  public void regenerate(String id[], String pass, String enrollment_file, String media_file) {
    // Takes pass; the three-argument overload omits it and calls a different native entry point.
    smmaJNI.MultiEnroller_regenerate__SWIG_0(swigCPtr, this, id, pass, enrollment_file, media_file);
  }

  /** Loads a user's credentials from memory. */
  public void load(String id[], byte memory[]) {
    // Memory form of load; it takes the same id array as the path and reader forms.
    smmaJNI.MultiEnroller_load__SWIG_1(swigCPtr, this, id, memory);
  }

  /** Load media from memory. */
  public void loadMedia(byte memory[]) {
    // Memory form of loadMedia.
    smmaJNI.MultiEnroller_loadMedia__SWIG_1(swigCPtr, this, memory);
  }

  /** Regenerate a user's models from enrollment data and media. */
  public void regenerate(String id[], String enrollment_file, String media_file) {
    smmaJNI.MultiEnroller_regenerate__SWIG_1(swigCPtr, this, id, enrollment_file, media_file);
  }

  /**
   * Creates a new native enroller that this wrapper owns.
   */
  public MultiEnroller() {
    this(smmaJNI.new_MultiEnroller(), true);
  }

  /**
   * Path form of load.
   */
  public void load(String id[], String path) {
    smmaJNI.MultiEnroller_load__SWIG_2(swigCPtr, this, id, path);
  }

  /** Regenerate a user's models from enrollment data stored in memory. */
  public byte[] regenerate(String id[], byte enrollment_memory[], byte media_memory[], String pass) {
    // Unlike the file-based overloads, which return nothing, the memory forms return a byte array.
    return smmaJNI.MultiEnroller_regenerate__SWIG_2(swigCPtr, this, id, enrollment_memory, media_memory, pass);
  }

  /** Regenerate a user's models from enrollment data stored in memory. */
  public byte[] regenerate(String id[], byte enrollment_memory[], byte media_memory[]) {
    // Same as the overload above, without pass.
    return smmaJNI.MultiEnroller_regenerate__SWIG_3(swigCPtr, this, id, enrollment_memory, media_memory);
  }

  /**
   * A null wrapper maps to handle 0.
   */
  public static long getCPtr(MultiEnroller obj) {  return (obj == null) ? 0 : obj.swigCPtr;  }

  /** Update adaptation data for currently loaded enrollments. */
  public void adapt(int enroll_index, String id, com.veldenia.smma.AdaptationData adaptation_data) {  smmaJNI.MultiEnroller_adapt(swigCPtr, this, enroll_index, id, com.veldenia.smma.AdaptationData.getCPtr(adaptation_data), adaptation_data);  }

  /** Returns true if adaptation update is possible. */
  public boolean canAdapt(int enroll_index, String id, com.veldenia.smma.AdaptationData adaptation_data) {  return smmaJNI.MultiEnroller_canAdapt(swigCPtr, this, enroll_index, id, com.veldenia.smma.AdaptationData.getCPtr(adaptation_data), adaptation_data);  }

  /** Delete a named file from the enrollment */
  public void deleteEnrollmentFile(int enroll_index, String id, String prop_name) {  smmaJNI.MultiEnroller_deleteEnrollmentFile(swigCPtr, this, enroll_index, id, prop_name);  }


  /**
   * Calls delete on collection; after an explicit delete this does nothing.
   */
  protected void finalize() {
    delete();
  }

  /** Get the user ID currently associated with the enroller. */
  public String getCurrUser() {  return smmaJNI.MultiEnroller_getCurrUser(swigCPtr, this);  }

  /** Get a copy of the enrollment data */
  public byte[] getEnrollment() {  return smmaJNI.MultiEnroller_getEnrollment(swigCPtr, this);  }

  /** Get a named file from the enrollment */
  public byte[] getEnrollmentFile(int enroll_index, String id, String prop_name) {  return smmaJNI.MultiEnroller_getEnrollmentFile(swigCPtr, this, enroll_index, id, prop_name);  }

  /** Get all of the enrollment filenames */
  public String[] getEnrollmentFilenames(int enroll_index, String id) {  return smmaJNI.MultiEnroller_getEnrollmentFilenames(swigCPtr, this, enroll_index, id);  }

  /** Gets the maximum number of enrollment templates allowed for the given enroller */
  public long getMaxTemplates(int enroll_index) {  return smmaJNI.MultiEnroller_getMaxTemplates(swigCPtr, this, enroll_index);  }

  /** Returns a copy of the media buffer */
  public byte[] getMedia() {  return smmaJNI.MultiEnroller_getMedia(swigCPtr, this);  }

  /** Determines if enrollment is done for all enrollers. */
  public boolean isEnrollmentDone() {  return smmaJNI.MultiEnroller_isEnrollmentDone(swigCPtr, this);  }

  /** Save enrollment. */
  public void save(String path) {  smmaJNI.MultiEnroller_save(swigCPtr, this, path);  }

  /** Save media. */
  public void saveMedia(String path) {  smmaJNI.MultiEnroller_saveMedia(swigCPtr, this, path);  }

  /** Set the current user. */
  public void setCurrUser(String user) {  smmaJNI.MultiEnroller_setCurrUser(swigCPtr, this, user);  }

  /** Sets the maximum number of enrollment templates allowed for the given enroller */
  public void setMaxTemplates(int enroll_index, long maxTemplates) {  smmaJNI.MultiEnroller_setMaxTemplates(swigCPtr, this, enroll_index, maxTemplates);  }

  /** Set the security level for all enrollers. */
  public void setSecurityLevel(int security) {  smmaJNI.MultiEnroller_setSecurityLevel(swigCPtr, this, security);  }

  /** Store a field of user data in the enrollment. */
  public void setUserProperty(String id, String key, String data) {  smmaJNI.MultiEnroller_setUserProperty(swigCPtr, this, id, key, data);  }

  /** Provide information at start-time. */
  public void start() {  smmaJNI.MultiEnroller_start(swigCPtr, this);  }

  /** Stop the enroller. */
  public void stop() {  smmaJNI.MultiEnroller_stop(swigCPtr, this);  }

  /** Clear enrollment data. */
  public void unEnrollUser(String id) {  smmaJNI.MultiEnroller_unEnrollUser(swigCPtr, this, id);  }

}
