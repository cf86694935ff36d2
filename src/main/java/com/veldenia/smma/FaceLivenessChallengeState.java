/*
 * Wraps a native face-liveness challenge state. It reports status, current target, failure status
 * and feedback as int codes, and holds settings for the number of targets, the start delay and the
 * time per target in seconds. The nested classes name int codes for four groups whose names match
 * those four getters. Each group has two string forms: an instance one for this object's current
 * value and a static one that converts any int. The handle is released through the same owned,
 * once-only delete as the other wrappers.
 */
package com.veldenia.smma;

public class FaceLivenessChallengeState {

    /**
     * These final classes hold only static int constants, so the compiler accepts any int where a
     * code is expected, including a code from another group.
     */
    public final static class ChallengeStatus {
        public final static int CHALLENGE_STOPPED = 0;
        public final static int CHALLENGE_RUNNING = 1;
        public final static int CHALLENGE_FAILED = 2;
        public final static int CHALLENGE_SUCCESS = 3;
    };

    /**
     * Code 0 means no target, and the five direction codes run from 1 to 5.
     */
    public final static class ChallengeTarget {
        public final static int TARGET_NONE = 0;
        public final static int TARGET_CENTER = 1;
        public final static int TARGET_UP = 2;
        public final static int TARGET_DOWN = 3;
        public final static int TARGET_RIGHT = 4;
        public final static int TARGET_LEFT = 5;
    };

    /**
     * Code 0 means no failure; codes 1 to 3 name the failure reasons.
     */
    public final static class ChallengeFailureStatus {
        public final static int CHALLENGE_FAILED_NONE = 0;
        public final static int CHALLENGE_FAILED_TIME = 1;
        public final static int CHALLENGE_FAILED_AUTH = 2;
        public final static int CHALLENGE_FAILED_WRONG_DIRECTION = 3;
    };

    /**
     * Unlike the other groups, code 0 here is a real direction (CHALLENGE_CENTER_MOVE_UP), and the
     * no-move value is last at 8. Code 0 therefore cannot be read as "nothing".
     */
    public final static class ChallengeFeedback {
        public final static int CHALLENGE_CENTER_MOVE_UP = 0;
        public final static int CHALLENGE_CENTER_MOVE_DOWN = 1;
        public final static int CHALLENGE_CENTER_MOVE_RIGHT = 2;
        public final static int CHALLENGE_CENTER_MOVE_LEFT = 3;
        public final static int CHALLENGE_MOVE_UP = 4;
        public final static int CHALLENGE_MOVE_DOWN = 5;
        public final static int CHALLENGE_MOVE_RIGHT = 6;
        public final static int CHALLENGE_MOVE_LEFT = 7;
        public final static int CHALLENGE_MOVE_NONE = 8;
    };

    private transient long swigCPtr;
    /**
     * Protected, unlike the private ownership flag in most sibling wrappers, so subclasses can
     * read or change it.
     */
    protected transient boolean swigCMemOwn;
    
    public FaceLivenessChallengeState(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }
    
    public static long getCPtr(FaceLivenessChallengeState obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    protected void finalize() {
    delete();
    }
    
    /**
     * Synchronized and idempotent: ownership is cleared before the native free and the handle is
     * zeroed either way, so finalize after an explicit delete does nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                smmaJNI.delete_FaceLivenessChallengeState(swigCPtr);
            }
            swigCPtr = 0;
        }
    }
    
    /**
     * The no-argument overloads describe this object's current value. The static overloads below
     * take an int code, so each name resolves to one form or the other by argument count.
     */
    public String getChallengeFailureStatusString() {
        return smmaJNI.FaceLivenessChallengeState_getChallengeFailureStatusString__SWIG_0(swigCPtr, this);
    }
    
    public String getChallengeFeedbackString() {
        return smmaJNI.FaceLivenessChallengeState_getChallengeFeedbackString__SWIG_0(swigCPtr, this);
    }
    
    public String getChallengeStatusString() {
        return smmaJNI.FaceLivenessChallengeState_getChallengeStatusString__SWIG_0(swigCPtr, this);
    }
    
    public String getChallengeTargetString() {
        return smmaJNI.FaceLivenessChallengeState_getChallengeTargetString__SWIG_0(swigCPtr, this);
    }
    
    /**
     * Static and without a handle, so it can describe a code when no instance exists or after
     * delete.
     */
    static public String getChallengeFailureStatusString(int status) {
        return smmaJNI.FaceLivenessChallengeState_getChallengeFailureStatusString__SWIG_1(status);
    }
    
    static public String getChallengeFeedbackString(int feedback) {
        return smmaJNI.FaceLivenessChallengeState_getChallengeFeedbackString__SWIG_1(feedback);
    }
    
    static public String getChallengeStatusString(int status) {
        return smmaJNI.FaceLivenessChallengeState_getChallengeStatusString__SWIG_1(status);
    }
    
    static public String getChallengeTargetString(int target) {
        return smmaJNI.FaceLivenessChallengeState_getChallengeTargetString__SWIG_1(target);
    }
    
    public int getChallengeFailureStatus() {
        return smmaJNI.FaceLivenessChallengeState_getChallengeFailureStatus(swigCPtr, this);
    }
    
    public int getChallengeFeedback() {
        return smmaJNI.FaceLivenessChallengeState_getChallengeFeedback(swigCPtr, this);
    }
    
    public int getChallengeStatus() {
        return smmaJNI.FaceLivenessChallengeState_getChallengeStatus(swigCPtr, this);
    }
    
    public int getChallengeTarget() {
        return smmaJNI.FaceLivenessChallengeState_getChallengeTarget(swigCPtr, this);
    }
    
    /**
     * The count is a long both here and in setNumberChallengeTargets.
     */
    public long getNumberChallengeTargets() {
        return smmaJNI.FaceLivenessChallengeState_getNumberChallengeTargets(swigCPtr, this);
    }
    
    /**
     * The delay and the target time are float seconds, read and set natively on this object.
     */
    public float getStartDelaySeconds() {
        return smmaJNI.FaceLivenessChallengeState_getStartDelaySeconds(swigCPtr, this);
    }
    
    public float getTargetTimeSeconds() {
        return smmaJNI.FaceLivenessChallengeState_getTargetTimeSeconds(swigCPtr, this);
    }
    
    /**
     * Changes the native object in place; the int getters above then report from that same native
     * object.
     */
    public void setNumberChallengeTargets(long numberTargets) {
        smmaJNI.FaceLivenessChallengeState_setNumberChallengeTargets(swigCPtr, this, numberTargets);
    }
    
    public void setStartDelaySeconds(float delay) {
        smmaJNI.FaceLivenessChallengeState_setStartDelaySeconds(swigCPtr, this, delay);
    }
    
    public void setTargetTimeSeconds(float time) {
        smmaJNI.FaceLivenessChallengeState_setTargetTimeSeconds(swigCPtr, this, time);
    }

}
