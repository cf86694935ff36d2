/*
 * Wraps a native data-store handle and forwards each query to smmaJNI, passing the handle and this
 * object. The store lists, validates and randomly picks users, and lists, loads, validates and
 * locates the sessions of a user. It lists a session's audio and images and reads and writes keyed
 * properties per media id. The path constructors give this wrapper ownership of the handle, which
 * delete frees at most once, whether it is called directly or from finalize.
 */
package com.veldenia.smma;

public class AVDataStore {
  /**
   * Native handle, set to 0 by delete; getCPtr also yields 0 for a null wrapper.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native object or only forgets it.
   */
  protected transient boolean swigCMemOwn;
  
  public AVDataStore(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(AVDataStore obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so that concurrent calls and finalize free the handle at most once: the flag is
   * cleared before the native delete, and the handle is zeroed even when not owned, so any later
   * call finds 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_AVDataStore(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public String getMediaPropertyFile(String mediaId) {
    return smmaJNI.AVDataStore_getMediaPropertyFile(swigCPtr, this, mediaId);
  }
  
  public String getPath() {
    return smmaJNI.AVDataStore_getPath(swigCPtr, this);
  }
  
  public String[] getSessionAudio(String user, String session) {
    return smmaJNI.AVDataStore_getSessionAudio(swigCPtr, this, user, session);
  }
  
  public String[] getSessionImages(String user, String session) {
    return smmaJNI.AVDataStore_getSessionImages(swigCPtr, this, user, session);
  }
  
  public String getSessionPath(String user, String session) {
    return smmaJNI.AVDataStore_getSessionPath(swigCPtr, this, user, session);
  }
  
  /**
   * The group and no-group overloads reach separate native entry points, so the two are not
   * guaranteed to behave alike.
   */
  public String getRandomSession(String user, String group) {
    return smmaJNI.AVDataStore_getRandomSession__SWIG_0(swigCPtr, this, user, group);
  }
  
  public String getRandomUser(String group) {
    return smmaJNI.AVDataStore_getRandomUser__SWIG_0(swigCPtr, this, group);
  }
  
  public String getRandomSession(String user) {
    return smmaJNI.AVDataStore_getRandomSession__SWIG_1(swigCPtr, this, user);
  }
  
  public String getRandomUser() {
    return smmaJNI.AVDataStore_getRandomUser__SWIG_1(swigCPtr, this);
  }
  
  public String[] getSessions(String user) {
    return smmaJNI.AVDataStore_getSessions(swigCPtr, this, user);
  }
  
  public String[] getUsers() {
    return smmaJNI.AVDataStore_getUsers(swigCPtr, this);
  }
  
  public void loadUserSessions(String user) {
    smmaJNI.AVDataStore_loadUserSessions(swigCPtr, this, user);
  }
  
  public String readMediaProperty(String mediaId, String key) {
    return smmaJNI.AVDataStore_readMediaProperty(swigCPtr, this, mediaId, key);
  }
  
  public boolean validSession(String user, String session) {
    return smmaJNI.AVDataStore_validSession(swigCPtr, this, user, session);
  }
  
  public boolean validUser(String user) {
    return smmaJNI.AVDataStore_validUser(swigCPtr, this, user);
  }
  
  public void writeMediaProperty(String mediaId, String key, String property) {
    smmaJNI.AVDataStore_writeMediaProperty(swigCPtr, this, mediaId, key, property);
  }
  
  /**
   * Passes true, so this wrapper owns the object the path and group create and must be the one to
   * delete it.
   */
  public AVDataStore(String path, String group) {
    this(smmaJNI.new_AVDataStore__SWIG_0(path, group), true);
  }
  
  public AVDataStore(String path) {
    this(smmaJNI.new_AVDataStore__SWIG_1(path), true);
  }
  
}
