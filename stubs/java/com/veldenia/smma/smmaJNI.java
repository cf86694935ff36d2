// Stand-in for the recognizer's native library (SWIG bindings, not served). Each native object is a
// handle to a map of its properties: setters store a value and getters read it back, constructors
// make a fresh handle, delete frees it; everything else answers the type's empty value.
// Having no face model, it tells a face from a flat frame and takes any face for the enrolled user:
// processData measures the image's luminance (mean and spread); a frame whose brightness varies is a
// face, and FACE_FRAMES such frames in a row make it live, end the enrolment of the current user and
// name the first user of a loaded enrolment as authenticated. An enrolment is its users' names.
package com.veldenia.smma;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class smmaJNI {

    static final int FACE_FRAMES = 3;
    static final double MIN_SPREAD = 8;
    static final double MIN_BRIGHTNESS = 40;

    private static final Map<Long, Map<String, Object>> objects = new HashMap<>();
    private static long nextHandle = 1;

    static synchronized long create(Object... args) {
        long handle = nextHandle++;
        objects.put(handle, new HashMap<>());
        return handle;
    }

    /** The object a member pointer getter answers: made on first use, the same one afterwards. */
    static synchronized long child(long handle, String key) {
        Map<String, Object> properties = objects.computeIfAbsent(handle, h -> new HashMap<>());
        Object value = properties.get(key);
        if (value == null) {
            value = create();
            properties.put(key, value);
        }
        return (Long) value;
    }

    static synchronized void delete(long handle) {
        objects.remove(handle);
    }

    static synchronized void set(long handle, String key, Object value) {
        objects.computeIfAbsent(handle, h -> new HashMap<>()).put(key, value);
    }

    @SuppressWarnings("unchecked")
    static synchronized <T> T get(long handle, String key, T empty) {
        Map<String, Object> properties = objects.get(handle);
        Object value = properties == null ? null : properties.get(key);
        return value == null ? empty : (T) value;
    }

    static synchronized long imageContainer(long timestamp, byte[] data, long descriptor) {
        long handle = create();
        set(handle, "DataContainer.Data", data);
        set(handle, "DataContainer.DataSize", (long) data.length);
        set(handle, "DataContainer.TimestampMS", timestamp);
        set(handle, "ImageContainer.ImageDescriptor", descriptor);
        return handle;
    }

    static synchronized long imageDescriptor(int cols, int rows) {
        long handle = create();
        set(handle, "ImageDescriptor.Cols", cols);
        set(handle, "ImageDescriptor.Rows", rows);
        return handle;
    }

    /** The enrolled users an enrolment's bytes name, one per line. */
    static synchronized void loadUsers(long handle, byte[] enrollment) {
        String text = enrollment == null ? "" : new String(enrollment, StandardCharsets.UTF_8);
        set(handle, "Users", text.isEmpty() ? new String[0] : text.split("\n"));
    }

    /** Luminance (the NV21 image's Y plane, or every byte) measured: a face is a frame whose brightness varies. */
    static synchronized void processImage(long recognizer, long container) {
        byte[] data = get(container, "DataContainer.Data", (byte[]) null);
        if (data == null || data.length == 0) {
            return;
        }
        long descriptor = get(container, "ImageContainer.ImageDescriptor", (Long) 0L);
        int pixels = get(descriptor, "ImageDescriptor.Cols", (Integer) 0) * get(descriptor, "ImageDescriptor.Rows", (Integer) 0);
        int count = pixels > 0 && pixels <= data.length ? pixels : data.length;
        double sum = 0;
        double squares = 0;
        for (int i = 0; i < count; i++) {
            int luma = data[i] & 0xff;
            sum += luma;
            squares += luma * luma;
        }
        double mean = sum / count;
        boolean face = Math.sqrt(Math.max(0, squares / count - mean * mean)) >= MIN_SPREAD;
        boolean light = mean >= MIN_BRIGHTNESS;
        int frames = face && light ? get(recognizer, "FaceFrames", (Integer) 0) + 1 : 0;
        set(recognizer, "FaceFrames", frames);

        long state = child(recognizer, "MultiRecognizer.FaceRecognizerState");
        set(state, "FaceRecognizerState.FaceStatus", face ? 1 : 3); // FACE_OK, FACE_NONE
        set(state, "FaceRecognizerState.LightStatus", light ? 1 : 2); // LIGHT_OK, LIGHT_LOW
        set(state, "FaceRecognizerState.LowLight", !light);
        set(state, "FaceRecognizerState.Brightness", (float) (mean / 255));
        // 1 is live; 2, neither live (1) nor spoof (0), while too few face frames are seen.
        set(state, "FaceRecognizerState.LivenessResult", frames >= FACE_FRAMES ? 1 : 2);
        if (frames < FACE_FRAMES) {
            return;
        }
        String[] users = get(recognizer, "Users", new String[0]);
        String user = get(recognizer, "MultiEnroller.CurrUser", "");
        if (!user.isEmpty()) {
            List<String> enrolled = new ArrayList<>(Arrays.asList(users));
            if (!enrolled.contains(user)) {
                enrolled.add(user);
            }
            set(recognizer, "Users", enrolled.toArray(new String[0]));
            set(recognizer, "MultiEnroller.EnrollmentDone", Boolean.TRUE);
        } else if (users.length > 0) {
            set(recognizer, "AuthenticatedUser", users[0]);
        }
    }

    public static String AVDataStore_getMediaPropertyFile(long a0, com.veldenia.smma.AVDataStore a1, String a2) {
        return get(a0, "AVDataStore.MediaPropertyFile", (String) "");
    }

    public static String AVDataStore_getPath(long a0, com.veldenia.smma.AVDataStore a1) {
        return get(a0, "AVDataStore.Path", (String) "");
    }

    public static String AVDataStore_getRandomSession__SWIG_0(long a0, com.veldenia.smma.AVDataStore a1, String a2, String a3) {
        return get(a0, "AVDataStore.RandomSession", (String) "");
    }

    public static String AVDataStore_getRandomSession__SWIG_1(long a0, com.veldenia.smma.AVDataStore a1, String a2) {
        return get(a0, "AVDataStore.RandomSession", (String) "");
    }

    public static String AVDataStore_getRandomUser__SWIG_0(long a0, com.veldenia.smma.AVDataStore a1, String a2) {
        return get(a0, "AVDataStore.RandomUser", (String) "");
    }

    public static String AVDataStore_getRandomUser__SWIG_1(long a0, com.veldenia.smma.AVDataStore a1) {
        return get(a0, "AVDataStore.RandomUser", (String) "");
    }

    public static String[] AVDataStore_getSessionAudio(long a0, com.veldenia.smma.AVDataStore a1, String a2, String a3) {
        return get(a0, "AVDataStore.SessionAudio", (String[]) null);
    }

    public static String[] AVDataStore_getSessionImages(long a0, com.veldenia.smma.AVDataStore a1, String a2, String a3) {
        return get(a0, "AVDataStore.SessionImages", (String[]) null);
    }

    public static String AVDataStore_getSessionPath(long a0, com.veldenia.smma.AVDataStore a1, String a2, String a3) {
        return get(a0, "AVDataStore.SessionPath", (String) "");
    }

    public static String[] AVDataStore_getSessions(long a0, com.veldenia.smma.AVDataStore a1, String a2) {
        return get(a0, "AVDataStore.Sessions", (String[]) null);
    }

    public static String[] AVDataStore_getUsers(long a0, com.veldenia.smma.AVDataStore a1) {
        return get(a0, "AVDataStore.Users", (String[]) null);
    }

    public static void AVDataStore_loadUserSessions(long a0, com.veldenia.smma.AVDataStore a1, String a2) {
        set(a0, "AVDataStore_loadUserSessions", a2);
    }

    public static String AVDataStore_readMediaProperty(long a0, com.veldenia.smma.AVDataStore a1, String a2, String a3) {
        return get(a0, "AVDataStore_readMediaProperty", (String) "");
    }

    public static boolean AVDataStore_validSession(long a0, com.veldenia.smma.AVDataStore a1, String a2, String a3) {
        return (boolean) get(a0, "AVDataStore_validSession", (Boolean) false);
    }

    public static boolean AVDataStore_validUser(long a0, com.veldenia.smma.AVDataStore a1, String a2) {
        return (boolean) get(a0, "AVDataStore_validUser", (Boolean) false);
    }

    public static void AVDataStore_writeMediaProperty(long a0, com.veldenia.smma.AVDataStore a1, String a2, String a3, String a4) {
        set(a0, "AVDataStore_writeMediaProperty", a4);
    }

    public static byte[] AdaptationData_getMedia(long a0, com.veldenia.smma.AdaptationData a1, int a2) {
        return get(a0, "AdaptationData.Media", (byte[]) null);
    }

    public static int AdaptationData_getModes(long a0, com.veldenia.smma.AdaptationData a1) {
        return (int) get(a0, "AdaptationData.Modes", (Integer) 0);
    }

    public static long AudioContainer_SWIGSmartPtrUpcast(long a0) {
        return a0;
    }

    public static long AudioContainer_copy__SWIG_0(long a0, com.veldenia.smma.AudioContainer a1, long a2) {
        return child(a0, "AudioContainer_copy__SWIG_0");
    }

    public static long AudioContainer_copy__SWIG_1(long a0, com.veldenia.smma.AudioContainer a1) {
        return child(a0, "AudioContainer_copy__SWIG_1");
    }

    public static long AudioContainer_getAudioDescriptor(long a0, com.veldenia.smma.AudioContainer a1) {
        return child(a0, "AudioContainer.AudioDescriptor");
    }

    public static long AudioContainer_getLengthInMS(long a0, com.veldenia.smma.AudioContainer a1) {
        return (long) get(a0, "AudioContainer.LengthInMS", (Long) 0L);
    }

    public static long AudioDescriptor_SWIGSmartPtrUpcast(long a0) {
        return a0;
    }

    public static int AudioDescriptor_getNumChannels(long a0, com.veldenia.smma.AudioDescriptor a1) {
        return (int) get(a0, "AudioDescriptor.NumChannels", (Integer) 0);
    }

    public static int AudioDescriptor_getSampleRate(long a0, com.veldenia.smma.AudioDescriptor a1) {
        return (int) get(a0, "AudioDescriptor.SampleRate", (Integer) 0);
    }

    public static long AudioDescriptor_getSampleSize(long a0, com.veldenia.smma.AudioDescriptor a1) {
        return (long) get(a0, "AudioDescriptor.SampleSize", (Long) 0L);
    }

    public static boolean AudioDescriptor_isInitialized(long a0, com.veldenia.smma.AudioDescriptor a1) {
        return (boolean) get(a0, "AudioDescriptor.Initialized", (Boolean) false);
    }

    public static long AudioDescriptor_millisecondsToOffset(long a0, com.veldenia.smma.AudioDescriptor a1, long a2) {
        return (long) get(a0, "AudioDescriptor_millisecondsToOffset", (Long) 0L);
    }

    public static long AudioDescriptor_offsetToMilliseconds(long a0, com.veldenia.smma.AudioDescriptor a1, long a2) {
        return (long) get(a0, "AudioDescriptor_offsetToMilliseconds", (Long) 0L);
    }

    public static void AudioDescriptor_setNumChannels(long a0, com.veldenia.smma.AudioDescriptor a1, int a2) {
        set(a0, "AudioDescriptor.NumChannels", a2);
    }

    public static void AudioDescriptor_setSampleRate(long a0, com.veldenia.smma.AudioDescriptor a1, int a2) {
        set(a0, "AudioDescriptor.SampleRate", a2);
    }

    public static void AudioDescriptor_setSampleSize(long a0, com.veldenia.smma.AudioDescriptor a1, long a2) {
        set(a0, "AudioDescriptor.SampleSize", a2);
    }

    public static boolean AuthenticationResult_getAllModesValid(long a0, com.veldenia.smma.AuthenticationResult a1) {
        return (boolean) get(a0, "AuthenticationResult.AllModesValid", (Boolean) false);
    }

    public static boolean AuthenticationResult_getIsAuthentic(long a0, com.veldenia.smma.AuthenticationResult a1, int a2) {
        return (boolean) get(a0, "AuthenticationResult.IsAuthentic", (Boolean) false);
    }

    public static boolean AuthenticationResult_getIsValidForRequireAll(long a0, com.veldenia.smma.AuthenticationResult a1, int a2) {
        return (boolean) get(a0, "AuthenticationResult.IsValidForRequireAll", (Boolean) false);
    }

    public static float AuthenticationResult_getMinModeScore(long a0, com.veldenia.smma.AuthenticationResult a1) {
        return (float) get(a0, "AuthenticationResult.MinModeScore", (Float) 0f);
    }

    public static int[] AuthenticationResult_getModes(long a0, com.veldenia.smma.AuthenticationResult a1) {
        return get(a0, "AuthenticationResult.Modes", (int[]) null);
    }

    public static float AuthenticationResult_getScore(long a0, com.veldenia.smma.AuthenticationResult a1, int a2) {
        return (float) get(a0, "AuthenticationResult.Score", (Float) 0f);
    }

    public static String AuthenticationResult_getUser(long a0, com.veldenia.smma.AuthenticationResult a1) {
        return get(a0, "AuthenticationResult.User", (String) "");
    }

    public static String AuthenticationResult_toString(long a0, com.veldenia.smma.AuthenticationResult a1) {
        return get(a0, "AuthenticationResult_toString", (String) "");
    }

    public static byte[] DataContainer_getData(long a0, com.veldenia.smma.DataContainer a1) {
        return get(a0, "DataContainer.Data", (byte[]) null);
    }

    public static long DataContainer_getDataDescriptor(long a0, com.veldenia.smma.DataContainer a1) {
        return child(a0, "DataContainer.DataDescriptor");
    }

    public static long DataContainer_getDataSize(long a0, com.veldenia.smma.DataContainer a1) {
        return (long) get(a0, "DataContainer.DataSize", (Long) 0L);
    }

    public static long DataContainer_getSourceMetadata(long a0, com.veldenia.smma.DataContainer a1) {
        return child(a0, "DataContainer.SourceMetadata");
    }

    public static long DataContainer_getTimestampMS(long a0, com.veldenia.smma.DataContainer a1) {
        return (long) get(a0, "DataContainer.TimestampMS", (Long) 0L);
    }

    public static int FaceLivenessChallengeState_getChallengeFailureStatus(long a0, com.veldenia.smma.FaceLivenessChallengeState a1) {
        return (int) get(a0, "FaceLivenessChallengeState.ChallengeFailureStatus", (Integer) 0);
    }

    public static String FaceLivenessChallengeState_getChallengeFailureStatusString__SWIG_0(long a0, com.veldenia.smma.FaceLivenessChallengeState a1) {
        return get(a0, "FaceLivenessChallengeState.ChallengeFailureStatusString", (String) "");
    }

    public static String FaceLivenessChallengeState_getChallengeFailureStatusString__SWIG_1(int a0) {
        return get(0L, "FaceLivenessChallengeState.ChallengeFailureStatusString", (String) "");
    }

    public static int FaceLivenessChallengeState_getChallengeFeedback(long a0, com.veldenia.smma.FaceLivenessChallengeState a1) {
        return (int) get(a0, "FaceLivenessChallengeState.ChallengeFeedback", (Integer) 0);
    }

    public static String FaceLivenessChallengeState_getChallengeFeedbackString__SWIG_0(long a0, com.veldenia.smma.FaceLivenessChallengeState a1) {
        return get(a0, "FaceLivenessChallengeState.ChallengeFeedbackString", (String) "");
    }

    public static String FaceLivenessChallengeState_getChallengeFeedbackString__SWIG_1(int a0) {
        return get(0L, "FaceLivenessChallengeState.ChallengeFeedbackString", (String) "");
    }

    public static int FaceLivenessChallengeState_getChallengeStatus(long a0, com.veldenia.smma.FaceLivenessChallengeState a1) {
        return (int) get(a0, "FaceLivenessChallengeState.ChallengeStatus", (Integer) 0);
    }

    public static String FaceLivenessChallengeState_getChallengeStatusString__SWIG_0(long a0, com.veldenia.smma.FaceLivenessChallengeState a1) {
        return get(a0, "FaceLivenessChallengeState.ChallengeStatusString", (String) "");
    }

    public static String FaceLivenessChallengeState_getChallengeStatusString__SWIG_1(int a0) {
        return get(0L, "FaceLivenessChallengeState.ChallengeStatusString", (String) "");
    }

    public static int FaceLivenessChallengeState_getChallengeTarget(long a0, com.veldenia.smma.FaceLivenessChallengeState a1) {
        return (int) get(a0, "FaceLivenessChallengeState.ChallengeTarget", (Integer) 0);
    }

    public static String FaceLivenessChallengeState_getChallengeTargetString__SWIG_0(long a0, com.veldenia.smma.FaceLivenessChallengeState a1) {
        return get(a0, "FaceLivenessChallengeState.ChallengeTargetString", (String) "");
    }

    public static String FaceLivenessChallengeState_getChallengeTargetString__SWIG_1(int a0) {
        return get(0L, "FaceLivenessChallengeState.ChallengeTargetString", (String) "");
    }

    public static long FaceLivenessChallengeState_getNumberChallengeTargets(long a0, com.veldenia.smma.FaceLivenessChallengeState a1) {
        return (long) get(a0, "FaceLivenessChallengeState.NumberChallengeTargets", (Long) 0L);
    }

    public static float FaceLivenessChallengeState_getStartDelaySeconds(long a0, com.veldenia.smma.FaceLivenessChallengeState a1) {
        return (float) get(a0, "FaceLivenessChallengeState.StartDelaySeconds", (Float) 0f);
    }

    public static float FaceLivenessChallengeState_getTargetTimeSeconds(long a0, com.veldenia.smma.FaceLivenessChallengeState a1) {
        return (float) get(a0, "FaceLivenessChallengeState.TargetTimeSeconds", (Float) 0f);
    }

    public static void FaceLivenessChallengeState_setNumberChallengeTargets(long a0, com.veldenia.smma.FaceLivenessChallengeState a1, long a2) {
        set(a0, "FaceLivenessChallengeState.NumberChallengeTargets", a2);
    }

    public static void FaceLivenessChallengeState_setStartDelaySeconds(long a0, com.veldenia.smma.FaceLivenessChallengeState a1, float a2) {
        set(a0, "FaceLivenessChallengeState.StartDelaySeconds", a2);
    }

    public static void FaceLivenessChallengeState_setTargetTimeSeconds(long a0, com.veldenia.smma.FaceLivenessChallengeState a1, float a2) {
        set(a0, "FaceLivenessChallengeState.TargetTimeSeconds", a2);
    }

    public static long FaceRecognizerState_SWIGUpcast(long a0) {
        return a0;
    }

    public static void FaceRecognizerState_alternativeAuth(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        set(a0, "FaceRecognizerState_alternativeAuth", Boolean.TRUE);
    }

    public static float FaceRecognizerState_getBrightness(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return (float) get(a0, "FaceRecognizerState.Brightness", (Float) 0f);
    }

    public static int FaceRecognizerState_getEyesOpenSecurityLevel(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return (int) get(a0, "FaceRecognizerState.EyesOpenSecurityLevel", (Integer) 0);
    }

    public static boolean FaceRecognizerState_getFaceEnrollFiltering(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return (boolean) get(a0, "FaceRecognizerState.FaceEnrollFiltering", (Boolean) false);
    }

    public static long FaceRecognizerState_getFaceLivenessChallengeState(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return child(a0, "FaceRecognizerState.FaceLivenessChallengeState");
    }

    public static boolean FaceRecognizerState_getFaceQualityCheck(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return (boolean) get(a0, "FaceRecognizerState.FaceQualityCheck", (Boolean) false);
    }

    public static int FaceRecognizerState_getFaceStatus(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return (int) get(a0, "FaceRecognizerState.FaceStatus", (Integer) 0);
    }

    public static String FaceRecognizerState_getFaceStatusString__SWIG_0(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return get(a0, "FaceRecognizerState.FaceStatusString", (String) "");
    }

    public static String FaceRecognizerState_getFaceStatusString__SWIG_1(int a0) {
        return get(0L, "FaceRecognizerState.FaceStatusString", (String) "");
    }

    public static int FaceRecognizerState_getInitialSkipFrames(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return (int) get(a0, "FaceRecognizerState.InitialSkipFrames", (Integer) 0);
    }

    public static int FaceRecognizerState_getLightStatus(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return (int) get(a0, "FaceRecognizerState.LightStatus", (Integer) 0);
    }

    public static String FaceRecognizerState_getLightStatusString__SWIG_0(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return get(a0, "FaceRecognizerState.LightStatusString", (String) "");
    }

    public static String FaceRecognizerState_getLightStatusString__SWIG_1(int a0) {
        return get(0L, "FaceRecognizerState.LightStatusString", (String) "");
    }

    public static int FaceRecognizerState_getLivenessResult(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return (int) get(a0, "FaceRecognizerState.LivenessResult", (Integer) 0);
    }

    public static int FaceRecognizerState_getLivenessSecurityLevel(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return (int) get(a0, "FaceRecognizerState.LivenessSecurityLevel", (Integer) 0);
    }

    public static int FaceRecognizerState_getLivenessType(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return (int) get(a0, "FaceRecognizerState.LivenessType", (Integer) 0);
    }

    public static long FaceRecognizerState_getNumEnrollments(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return (long) get(a0, "FaceRecognizerState.NumEnrollments", (Long) 0L);
    }

    public static int FaceRecognizerState_getSessionLivenessResult(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return (int) get(a0, "FaceRecognizerState.SessionLivenessResult", (Integer) 0);
    }

    public static int[] FaceRecognizerState_getSupportedLivenessSecurityLevels(long a0, com.veldenia.smma.FaceRecognizerState a1, int a2) {
        return get(a0, "FaceRecognizerState.SupportedLivenessSecurityLevels", (int[]) null);
    }

    public static int FaceRecognizerState_getTrackMinFrames(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return (int) get(a0, "FaceRecognizerState.TrackMinFrames", (Integer) 0);
    }

    public static boolean FaceRecognizerState_getUseEyesOpen(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return (boolean) get(a0, "FaceRecognizerState.UseEyesOpen", (Boolean) false);
    }

    public static boolean FaceRecognizerState_isDone(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return (boolean) get(a0, "FaceRecognizerState.Done", (Boolean) false);
    }

    public static boolean FaceRecognizerState_isLowLight(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return (boolean) get(a0, "FaceRecognizerState.LowLight", (Boolean) false);
    }

    public static boolean FaceRecognizerState_isOffCenter(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return (boolean) get(a0, "FaceRecognizerState.OffCenter", (Boolean) false);
    }

    public static boolean FaceRecognizerState_isShaky(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return (boolean) get(a0, "FaceRecognizerState.Shaky", (Boolean) false);
    }

    public static boolean FaceRecognizerState_isTooClose(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return (boolean) get(a0, "FaceRecognizerState.TooClose", (Boolean) false);
    }

    public static boolean FaceRecognizerState_isTooFar(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        return (boolean) get(a0, "FaceRecognizerState.TooFar", (Boolean) false);
    }

    public static void FaceRecognizerState_resetLivenessState(long a0, com.veldenia.smma.FaceRecognizerState a1) {
        set(a0, "FaceRecognizerState_resetLivenessState", Boolean.TRUE);
    }

    public static void FaceRecognizerState_setEyesOpenSecurityLevel(long a0, com.veldenia.smma.FaceRecognizerState a1, int a2) {
        set(a0, "FaceRecognizerState.EyesOpenSecurityLevel", a2);
    }

    public static void FaceRecognizerState_setFaceEnrollFiltering(long a0, com.veldenia.smma.FaceRecognizerState a1, boolean a2) {
        set(a0, "FaceRecognizerState.FaceEnrollFiltering", a2);
    }

    public static void FaceRecognizerState_setFaceQualityCheck(long a0, com.veldenia.smma.FaceRecognizerState a1, boolean a2) {
        set(a0, "FaceRecognizerState.FaceQualityCheck", a2);
    }

    public static void FaceRecognizerState_setInitialSkipFrames(long a0, com.veldenia.smma.FaceRecognizerState a1, int a2) {
        set(a0, "FaceRecognizerState.InitialSkipFrames", a2);
    }

    public static void FaceRecognizerState_setLivenessType__SWIG_0(long a0, com.veldenia.smma.FaceRecognizerState a1, int a2, int a3) {
        set(a0, "FaceRecognizerState.LivenessType", a3);
    }

    public static void FaceRecognizerState_setLivenessType__SWIG_1(long a0, com.veldenia.smma.FaceRecognizerState a1, int a2) {
        set(a0, "FaceRecognizerState.LivenessType", a2);
    }

    public static void FaceRecognizerState_setTrackMinFrames(long a0, com.veldenia.smma.FaceRecognizerState a1, int a2) {
        set(a0, "FaceRecognizerState.TrackMinFrames", a2);
    }

    public static void FaceRecognizerState_setUseEyesOpen(long a0, com.veldenia.smma.FaceRecognizerState a1, boolean a2) {
        set(a0, "FaceRecognizerState.UseEyesOpen", a2);
    }

    public static long ImageContainer_SWIGSmartPtrUpcast(long a0) {
        return a0;
    }

    public static long ImageContainer_copy__SWIG_0(long a0, com.veldenia.smma.ImageContainer a1, long a2) {
        return child(a0, "ImageContainer_copy__SWIG_0");
    }

    public static long ImageContainer_copy__SWIG_1(long a0, com.veldenia.smma.ImageContainer a1) {
        return child(a0, "ImageContainer_copy__SWIG_1");
    }

    public static long ImageContainer_getImageDescriptor(long a0, com.veldenia.smma.ImageContainer a1) {
        return child(a0, "ImageContainer.ImageDescriptor");
    }

    public static long ImageDescriptor_SWIGSmartPtrUpcast(long a0) {
        return a0;
    }

    public static int ImageDescriptor_getCols(long a0, com.veldenia.smma.ImageDescriptor a1) {
        return (int) get(a0, "ImageDescriptor.Cols", (Integer) 0);
    }

    public static boolean ImageDescriptor_getMirror(long a0, com.veldenia.smma.ImageDescriptor a1) {
        return (boolean) get(a0, "ImageDescriptor.Mirror", (Boolean) false);
    }

    public static int ImageDescriptor_getOrientation(long a0, com.veldenia.smma.ImageDescriptor a1) {
        return (int) get(a0, "ImageDescriptor.Orientation", (Integer) 0);
    }

    public static int ImageDescriptor_getRows(long a0, com.veldenia.smma.ImageDescriptor a1) {
        return (int) get(a0, "ImageDescriptor.Rows", (Integer) 0);
    }

    public static int ImageDescriptor_getType(long a0, com.veldenia.smma.ImageDescriptor a1) {
        return (int) get(a0, "ImageDescriptor.Type", (Integer) 0);
    }

    public static void ImageDescriptor_setCols(long a0, com.veldenia.smma.ImageDescriptor a1, int a2) {
        set(a0, "ImageDescriptor.Cols", a2);
    }

    public static void ImageDescriptor_setImageType(long a0, com.veldenia.smma.ImageDescriptor a1, int a2) {
        set(a0, "ImageDescriptor.ImageType", a2);
    }

    public static void ImageDescriptor_setMirror(long a0, com.veldenia.smma.ImageDescriptor a1, boolean a2) {
        set(a0, "ImageDescriptor.Mirror", a2);
    }

    public static void ImageDescriptor_setOrientation(long a0, com.veldenia.smma.ImageDescriptor a1, int a2) {
        set(a0, "ImageDescriptor.Orientation", a2);
    }

    public static void ImageDescriptor_setRows(long a0, com.veldenia.smma.ImageDescriptor a1, int a2) {
        set(a0, "ImageDescriptor.Rows", a2);
    }

    public static boolean ImageSequence_hasNext(long a0, com.veldenia.smma.ImageSequence a1) {
        return (boolean) get(a0, "ImageSequence_hasNext", (Boolean) false);
    }

    public static long ImageSequence_next(long a0, com.veldenia.smma.ImageSequence a1) {
        return child(a0, "ImageSequence_next");
    }

    public static long ImageSequence_peek(long a0, com.veldenia.smma.ImageSequence a1) {
        return child(a0, "ImageSequence_peek");
    }

    public static void ImageUtils_makeCenterGradientImage__SWIG_0(long a0, long a1, int a2, int a3, String a4) {
        set(a0, "ImageUtils_makeCenterGradientImage__SWIG_0", a4);
    }

    public static long ImageUtils_makeCenterGradientImage__SWIG_1(long a0, long a1, int a2, int a3) {
        return create();
    }

    public static long MultiAuthenticator_SWIGUpcast(long a0) {
        return a0;
    }

    public static long MultiAuthenticator_getAdaptationData(long a0, com.veldenia.smma.MultiAuthenticator a1) {
        return child(a0, "MultiAuthenticator.AdaptationData");
    }

    public static long MultiAuthenticator_getAuthenticationResult(long a0, com.veldenia.smma.MultiAuthenticator a1) {
        long result = create();
        set(result, "AuthenticationResult.User", get(a0, "AuthenticatedUser", ""));
        return result;
    }

    public static int MultiAuthenticator_getCombinationMethod(long a0, com.veldenia.smma.MultiAuthenticator a1) {
        return (int) get(a0, "MultiAuthenticator.CombinationMethod", (Integer) 0);
    }

    public static float MultiAuthenticator_getSecurityFAR(long a0, com.veldenia.smma.MultiAuthenticator a1, int a2) {
        return (float) get(a0, "MultiAuthenticator.SecurityFAR", (Float) 0f);
    }

    public static float MultiAuthenticator_getSecurityFRR(long a0, com.veldenia.smma.MultiAuthenticator a1, int a2) {
        return (float) get(a0, "MultiAuthenticator.SecurityFRR", (Float) 0f);
    }

    public static boolean MultiAuthenticator_hasAuthenticationResult(long a0, com.veldenia.smma.MultiAuthenticator a1) {
        return !get(a0, "AuthenticatedUser", "").isEmpty();
    }

    public static void MultiAuthenticator_load__SWIG_0(long a0, com.veldenia.smma.MultiAuthenticator a1, String[] a2, long a3) {
        set(a0, "MultiAuthenticator_load__SWIG_0", a3);
    }

    public static void MultiAuthenticator_load__SWIG_1(long a0, com.veldenia.smma.MultiAuthenticator a1, String[] a2, byte[] a3) {
        loadUsers(a0, a3);
    }

    public static void MultiAuthenticator_load__SWIG_2(long a0, com.veldenia.smma.MultiAuthenticator a1, String[] a2, String a3) {
        set(a0, "MultiAuthenticator_load__SWIG_2", a3);
    }

    public static void MultiAuthenticator_setCombinationMethod(long a0, com.veldenia.smma.MultiAuthenticator a1, int a2) {
        set(a0, "MultiAuthenticator.CombinationMethod", a2);
    }

    public static void MultiAuthenticator_setSecurityFAR(long a0, com.veldenia.smma.MultiAuthenticator a1, int a2, float a3) {
        set(a0, "MultiAuthenticator.SecurityFAR", a3);
    }

    public static void MultiAuthenticator_setSecurityFRR(long a0, com.veldenia.smma.MultiAuthenticator a1, int a2, float a3) {
        set(a0, "MultiAuthenticator.SecurityFRR", a3);
    }

    public static void MultiAuthenticator_setSecurityLevel__SWIG_0(long a0, com.veldenia.smma.MultiAuthenticator a1, int a2) {
        set(a0, "MultiAuthenticator.SecurityLevel", a2);
    }

    public static void MultiAuthenticator_setSecurityLevel__SWIG_1(long a0, com.veldenia.smma.MultiAuthenticator a1, int a2, int a3) {
        set(a0, "MultiAuthenticator.SecurityLevel", a3);
    }

    public static void MultiAuthenticator_stop(long a0, com.veldenia.smma.MultiAuthenticator a1) {
        set(a0, "Started", Boolean.FALSE);
    }

    public static long MultiEnroller_SWIGUpcast(long a0) {
        return a0;
    }

    public static void MultiEnroller_adapt(long a0, com.veldenia.smma.MultiEnroller a1, int a2, String a3, long a4, com.veldenia.smma.AdaptationData a5) {
        set(a0, "MultiEnroller_adapt", a5);
    }

    public static boolean MultiEnroller_canAdapt(long a0, com.veldenia.smma.MultiEnroller a1, int a2, String a3, long a4, com.veldenia.smma.AdaptationData a5) {
        return (boolean) get(a0, "MultiEnroller_canAdapt", (Boolean) false);
    }

    public static void MultiEnroller_deleteEnrollmentFile(long a0, com.veldenia.smma.MultiEnroller a1, int a2, String a3, String a4) {
        set(a0, "MultiEnroller_deleteEnrollmentFile", a4);
    }

    public static String MultiEnroller_getCurrUser(long a0, com.veldenia.smma.MultiEnroller a1) {
        return get(a0, "MultiEnroller.CurrUser", (String) "");
    }

    public static byte[] MultiEnroller_getEnrollment(long a0, com.veldenia.smma.MultiEnroller a1) {
        return String.join("\n", get(a0, "Users", new String[0])).getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] MultiEnroller_getEnrollmentFile(long a0, com.veldenia.smma.MultiEnroller a1, int a2, String a3, String a4) {
        return get(a0, "MultiEnroller.EnrollmentFile", (byte[]) null);
    }

    public static String[] MultiEnroller_getEnrollmentFilenames(long a0, com.veldenia.smma.MultiEnroller a1, int a2, String a3) {
        return get(a0, "MultiEnroller.EnrollmentFilenames", (String[]) null);
    }

    public static long MultiEnroller_getMaxTemplates(long a0, com.veldenia.smma.MultiEnroller a1, int a2) {
        return (long) get(a0, "MultiEnroller.MaxTemplates", (Long) 0L);
    }

    public static byte[] MultiEnroller_getMedia(long a0, com.veldenia.smma.MultiEnroller a1) {
        return get(a0, "MultiEnroller.Media", (byte[]) null);
    }

    public static boolean MultiEnroller_isEnrollmentDone(long a0, com.veldenia.smma.MultiEnroller a1) {
        return (boolean) get(a0, "MultiEnroller.EnrollmentDone", (Boolean) false);
    }

    public static void MultiEnroller_loadMedia__SWIG_0(long a0, com.veldenia.smma.MultiEnroller a1, String a2) {
        set(a0, "MultiEnroller_loadMedia__SWIG_0", a2);
    }

    public static void MultiEnroller_loadMedia__SWIG_1(long a0, com.veldenia.smma.MultiEnroller a1, byte[] a2) {
        set(a0, "MultiEnroller.Media", a2);
    }

    public static void MultiEnroller_load__SWIG_0(long a0, com.veldenia.smma.MultiEnroller a1, String[] a2, long a3) {
        set(a0, "MultiEnroller_load__SWIG_0", a3);
    }

    public static void MultiEnroller_load__SWIG_1(long a0, com.veldenia.smma.MultiEnroller a1, String[] a2, byte[] a3) {
        loadUsers(a0, a3);
    }

    public static void MultiEnroller_load__SWIG_2(long a0, com.veldenia.smma.MultiEnroller a1, String[] a2, String a3) {
        set(a0, "MultiEnroller_load__SWIG_2", a3);
    }

    public static void MultiEnroller_regenerate__SWIG_0(long a0, com.veldenia.smma.MultiEnroller a1, String[] a2, String a3, String a4, String a5) {
        set(a0, "MultiEnroller_regenerate__SWIG_0", a5);
    }

    public static void MultiEnroller_regenerate__SWIG_1(long a0, com.veldenia.smma.MultiEnroller a1, String[] a2, String a3, String a4) {
        set(a0, "MultiEnroller_regenerate__SWIG_1", a4);
    }

    public static byte[] MultiEnroller_regenerate__SWIG_2(long a0, com.veldenia.smma.MultiEnroller a1, String[] a2, byte[] a3, byte[] a4, String a5) {
        return get(a0, "MultiEnroller_regenerate__SWIG_2", (byte[]) null);
    }

    public static byte[] MultiEnroller_regenerate__SWIG_3(long a0, com.veldenia.smma.MultiEnroller a1, String[] a2, byte[] a3, byte[] a4) {
        return get(a0, "MultiEnroller_regenerate__SWIG_3", (byte[]) null);
    }

    public static void MultiEnroller_save(long a0, com.veldenia.smma.MultiEnroller a1, String a2) {
        set(a0, "MultiEnroller_save", a2);
    }

    public static void MultiEnroller_saveMedia(long a0, com.veldenia.smma.MultiEnroller a1, String a2) {
        set(a0, "MultiEnroller_saveMedia", a2);
    }

    public static void MultiEnroller_setCurrUser(long a0, com.veldenia.smma.MultiEnroller a1, String a2) {
        set(a0, "MultiEnroller.CurrUser", a2);
    }

    public static void MultiEnroller_setMaxTemplates(long a0, com.veldenia.smma.MultiEnroller a1, int a2, long a3) {
        set(a0, "MultiEnroller.MaxTemplates", a3);
    }

    public static void MultiEnroller_setSecurityLevel(long a0, com.veldenia.smma.MultiEnroller a1, int a2) {
        set(a0, "MultiEnroller.SecurityLevel", a2);
    }

    public static void MultiEnroller_setUserProperty(long a0, com.veldenia.smma.MultiEnroller a1, String a2, String a3, String a4) {
        set(a0, "MultiEnroller.UserProperty", a4);
    }

    public static void MultiEnroller_start(long a0, com.veldenia.smma.MultiEnroller a1) {
        set(a0, "Started", Boolean.TRUE);
    }

    public static void MultiEnroller_stop(long a0, com.veldenia.smma.MultiEnroller a1) {
        set(a0, "Started", Boolean.FALSE);
    }

    public static void MultiEnroller_unEnrollUser(long a0, com.veldenia.smma.MultiEnroller a1, String a2) {
        set(a0, "MultiEnroller_unEnrollUser", a2);
    }

    public static long MultiRecognizer_SWIGUpcast(long a0) {
        return a0;
    }

    public static void MultiRecognizer_addMetadata(long a0, com.veldenia.smma.MultiRecognizer a1, String a2, String a3) {
        set(a0, "MultiRecognizer_addMetadata", a3);
    }

    public static int MultiRecognizer_canLoad__SWIG_0(long a0, com.veldenia.smma.MultiRecognizer a1, String[] a2, String a3) {
        return (int) get(a0, "MultiRecognizer_canLoad__SWIG_0", (Integer) 0);
    }

    public static int MultiRecognizer_canLoad__SWIG_1(long a0, com.veldenia.smma.MultiRecognizer a1, String[] a2, byte[] a3) {
        return (int) get(a0, "MultiRecognizer_canLoad__SWIG_1", (Integer) 0);
    }

    public static String MultiRecognizer_getAuthStatePath(long a0, com.veldenia.smma.MultiRecognizer a1) {
        return get(a0, "MultiRecognizer.AuthStatePath", (String) "");
    }

    public static String[] MultiRecognizer_getEnrollmentModelTypes__SWIG_0(long a0, com.veldenia.smma.MultiRecognizer a1, String a2) {
        return get(a0, "MultiRecognizer.EnrollmentModelTypes", (String[]) null);
    }

    public static String[] MultiRecognizer_getEnrollmentModelTypes__SWIG_1(long a0, com.veldenia.smma.MultiRecognizer a1, byte[] a2) {
        return get(a0, "MultiRecognizer.EnrollmentModelTypes", (String[]) null);
    }

    public static String[] MultiRecognizer_getEnrollmentModelVersions__SWIG_0(long a0, com.veldenia.smma.MultiRecognizer a1, String a2) {
        return get(a0, "MultiRecognizer.EnrollmentModelVersions", (String[]) null);
    }

    public static String[] MultiRecognizer_getEnrollmentModelVersions__SWIG_1(long a0, com.veldenia.smma.MultiRecognizer a1, byte[] a2) {
        return get(a0, "MultiRecognizer.EnrollmentModelVersions", (String[]) null);
    }

    public static long MultiRecognizer_getFaceRecognizerState(long a0, com.veldenia.smma.MultiRecognizer a1) {
        return child(a0, "MultiRecognizer.FaceRecognizerState");
    }

    public static long MultiRecognizer_getFeatures(long a0, com.veldenia.smma.MultiRecognizer a1, int a2) {
        return child(a0, "MultiRecognizer.Features");
    }

    public static String MultiRecognizer_getHardwareAccelerationScheme(long a0, com.veldenia.smma.MultiRecognizer a1) {
        return get(a0, "MultiRecognizer.HardwareAccelerationScheme", (String) "");
    }

    public static String[] MultiRecognizer_getLoadedModelTypes(long a0, com.veldenia.smma.MultiRecognizer a1) {
        return get(a0, "MultiRecognizer.LoadedModelTypes", (String[]) null);
    }

    public static String[] MultiRecognizer_getLoadedModelVersions(long a0, com.veldenia.smma.MultiRecognizer a1) {
        return get(a0, "MultiRecognizer.LoadedModelVersions", (String[]) null);
    }

    public static String MultiRecognizer_getLogPath(long a0, com.veldenia.smma.MultiRecognizer a1) {
        return get(a0, "MultiRecognizer.LogPath", (String) "");
    }

    public static int MultiRecognizer_getModes(long a0, com.veldenia.smma.MultiRecognizer a1) {
        return (int) get(a0, "MultiRecognizer.Modes", (Integer) 0);
    }

    public static long MultiRecognizer_getPlugins(long a0, com.veldenia.smma.MultiRecognizer a1) {
        return child(a0, "MultiRecognizer.Plugins");
    }

    public static String MultiRecognizer_getSessionLogPath(long a0, com.veldenia.smma.MultiRecognizer a1) {
        return get(a0, "MultiRecognizer.SessionLogPath", (String) "");
    }

    public static String MultiRecognizer_getSessionMetadata(long a0, com.veldenia.smma.MultiRecognizer a1) {
        return get(a0, "MultiRecognizer.SessionMetadata", (String) "");
    }

    public static boolean MultiRecognizer_getUseHardwareAcceleration(long a0, com.veldenia.smma.MultiRecognizer a1) {
        return (boolean) get(a0, "MultiRecognizer.UseHardwareAcceleration", (Boolean) false);
    }

    public static String MultiRecognizer_getUserProperty(long a0, com.veldenia.smma.MultiRecognizer a1, String a2, String a3) {
        return get(a0, "MultiRecognizer.UserProperty", (String) "");
    }

    public static String[] MultiRecognizer_getUsers(long a0, com.veldenia.smma.MultiRecognizer a1) {
        return get(a0, "Users", new String[0]);
    }

    public static long MultiRecognizer_getVoiceRecognizerState(long a0, com.veldenia.smma.MultiRecognizer a1) {
        return child(a0, "MultiRecognizer.VoiceRecognizerState");
    }

    public static boolean MultiRecognizer_isStarted(long a0, com.veldenia.smma.MultiRecognizer a1) {
        return (boolean) get(a0, "Started", (Boolean) false);
    }

    public static void MultiRecognizer_loadEnrollment__SWIG_0(long a0, com.veldenia.smma.MultiRecognizer a1, String a2, boolean a3) {
        set(a0, "MultiRecognizer_loadEnrollment__SWIG_0", a3);
    }

    public static void MultiRecognizer_loadEnrollment__SWIG_1(long a0, com.veldenia.smma.MultiRecognizer a1, String a2) {
        set(a0, "MultiRecognizer_loadEnrollment__SWIG_1", a2);
    }

    public static void MultiRecognizer_loadEnrollment__SWIG_2(long a0, com.veldenia.smma.MultiRecognizer a1, byte[] a2, boolean a3) {
        set(a0, "MultiRecognizer_loadEnrollment__SWIG_2", a3);
    }

    public static void MultiRecognizer_loadEnrollment__SWIG_3(long a0, com.veldenia.smma.MultiRecognizer a1, byte[] a2) {
        set(a0, "MultiRecognizer_loadEnrollment__SWIG_3", a2);
    }

    public static void MultiRecognizer_load__SWIG_0(long a0, com.veldenia.smma.MultiRecognizer a1, String[] a2, String a3) {
        set(a0, "MultiRecognizer_load__SWIG_0", a3);
    }

    public static void MultiRecognizer_load__SWIG_1(long a0, com.veldenia.smma.MultiRecognizer a1, String[] a2, byte[] a3) {
        set(a0, "MultiRecognizer_load__SWIG_1", a3);
    }

    public static void MultiRecognizer_processData(long a0, com.veldenia.smma.MultiRecognizer a1, int a2, long a3, com.veldenia.smma.DataContainer a4) {
        if ((a2 & 2) != 0) {
            processImage(a0, a3);
        }
    }

    public static void MultiRecognizer_setAuthStatePath(long a0, com.veldenia.smma.MultiRecognizer a1, String a2) {
        set(a0, "MultiRecognizer.AuthStatePath", a2);
    }

    public static void MultiRecognizer_setLogPath(long a0, com.veldenia.smma.MultiRecognizer a1, String a2) {
        set(a0, "MultiRecognizer.LogPath", a2);
    }

    public static void MultiRecognizer_setUseHardwareAcceleration__SWIG_0(long a0, com.veldenia.smma.MultiRecognizer a1, boolean a2, String a3) {
        set(a0, "MultiRecognizer.UseHardwareAcceleration", a3);
    }

    public static void MultiRecognizer_setUseHardwareAcceleration__SWIG_1(long a0, com.veldenia.smma.MultiRecognizer a1, boolean a2) {
        set(a0, "MultiRecognizer.UseHardwareAcceleration", a2);
    }

    public static void MultiRecognizer_start(long a0, com.veldenia.smma.MultiRecognizer a1) {
        set(a0, "Started", Boolean.TRUE);
    }

    public static void MultiRecognizer_stop(long a0, com.veldenia.smma.MultiRecognizer a1) {
        set(a0, "Started", Boolean.FALSE);
    }

    public static boolean MultiRecognizer_usesMode(long a0, com.veldenia.smma.MultiRecognizer a1, int a2) {
        return (boolean) get(a0, "MultiRecognizer_usesMode", (Boolean) false);
    }

    public static int RecognizerState_getMaxEnrollments(long a0, com.veldenia.smma.RecognizerState a1) {
        return (int) get(a0, "RecognizerState.MaxEnrollments", (Integer) 0);
    }

    public static boolean Recognizer_isStarted(long a0, com.veldenia.smma.Recognizer a1) {
        return (boolean) get(a0, "Started", (Boolean) false);
    }

    public static void Recognizer_start(long a0, com.veldenia.smma.Recognizer a1) {
        set(a0, "Started", Boolean.TRUE);
    }

    public static void Recognizer_stop(long a0, com.veldenia.smma.Recognizer a1) {
        set(a0, "Started", Boolean.FALSE);
    }

    public static String SourceMetadata_getTag(long a0, com.veldenia.smma.SourceMetadata a1) {
        return get(a0, "SourceMetadata.Tag", (String) "");
    }

    public static String SourceMetadata_toString(long a0, com.veldenia.smma.SourceMetadata a1) {
        return get(a0, "SourceMetadata_toString", (String) "");
    }

    public static long TOFContainer_SWIGSmartPtrUpcast(long a0) {
        return a0;
    }

    public static long TOFContainer_getConf(long a0, com.veldenia.smma.TOFContainer a1) {
        return child(a0, "TOFContainer.Conf");
    }

    public static long TOFContainer_getDepth__SWIG_0(long a0, com.veldenia.smma.TOFContainer a1, float a2) {
        return child(a0, "TOFContainer.Depth");
    }

    public static long TOFContainer_getDepth__SWIG_1(long a0, com.veldenia.smma.TOFContainer a1) {
        return child(a0, "TOFContainer.Depth");
    }

    public static long TOFContainer_getImage(long a0, com.veldenia.smma.TOFContainer a1, String a2, boolean a3) {
        return child(a0, "TOFContainer.Image");
    }

    public static String[] TOFContainer_getImageNames() {
        return get(0L, "TOFContainer.ImageNames", (String[]) null);
    }

    public static long TOFContainer_getIr(long a0, com.veldenia.smma.TOFContainer a1, boolean a2) {
        return child(a0, "TOFContainer.Ir");
    }

    public static long TOFContainer_getIr8(long a0, com.veldenia.smma.TOFContainer a1, boolean a2) {
        return child(a0, "TOFContainer.Ir8");
    }

    public static long TOFContainer_getNoise(long a0, com.veldenia.smma.TOFContainer a1) {
        return child(a0, "TOFContainer.Noise");
    }

    public static long TOFContainer_getPreview(long a0, com.veldenia.smma.TOFContainer a1) {
        return child(a0, "TOFContainer.Preview");
    }

    public static long TOFContainer_makeTOFContainer(long a0, long a1, com.veldenia.smma.ImageContainer a2, long a3, com.veldenia.smma.ImageContainer a4, long a5, com.veldenia.smma.ImageContainer a6, long a7, com.veldenia.smma.ImageContainer a8, long a9) {
        return create();
    }

    public static long VoiceRecognizerState_SWIGUpcast(long a0) {
        return a0;
    }

    public static long[] VoiceRecognizerState_getEndpoints(long a0, com.veldenia.smma.VoiceRecognizerState a1) {
        return get(a0, "VoiceRecognizerState.Endpoints", (long[]) null);
    }

    public static float VoiceRecognizerState_getEnergy(long a0, com.veldenia.smma.VoiceRecognizerState a1) {
        return (float) get(a0, "VoiceRecognizerState.Energy", (Float) 0f);
    }

    public static int VoiceRecognizerState_getMaxEnrollments(long a0, com.veldenia.smma.VoiceRecognizerState a1) {
        return (int) get(a0, "VoiceRecognizerState.MaxEnrollments", (Integer) 0);
    }

    public static int VoiceRecognizerState_getNoiseStatus(long a0, com.veldenia.smma.VoiceRecognizerState a1) {
        return (int) get(a0, "VoiceRecognizerState.NoiseStatus", (Integer) 0);
    }

    public static String VoiceRecognizerState_getNoiseStatusString__SWIG_0(long a0, com.veldenia.smma.VoiceRecognizerState a1) {
        return get(a0, "VoiceRecognizerState.NoiseStatusString", (String) "");
    }

    public static String VoiceRecognizerState_getNoiseStatusString__SWIG_1(int a0) {
        return get(0L, "VoiceRecognizerState.NoiseStatusString", (String) "");
    }

    public static long VoiceRecognizerState_getNumEndpoints(long a0, com.veldenia.smma.VoiceRecognizerState a1) {
        return (long) get(a0, "VoiceRecognizerState.NumEndpoints", (Long) 0L);
    }

    public static long VoiceRecognizerState_getNumGoodEndpoints(long a0, com.veldenia.smma.VoiceRecognizerState a1) {
        return (long) get(a0, "VoiceRecognizerState.NumGoodEndpoints", (Long) 0L);
    }

    public static int VoiceRecognizerState_getQualityCheckLevel(long a0, com.veldenia.smma.VoiceRecognizerState a1) {
        return (int) get(a0, "VoiceRecognizerState.QualityCheckLevel", (Integer) 0);
    }

    public static boolean VoiceRecognizerState_isDone(long a0, com.veldenia.smma.VoiceRecognizerState a1) {
        return (boolean) get(a0, "VoiceRecognizerState.Done", (Boolean) false);
    }

    public static void VoiceRecognizerState_setExpectBatchAudio(long a0, com.veldenia.smma.VoiceRecognizerState a1, boolean a2) {
        set(a0, "VoiceRecognizerState.ExpectBatchAudio", a2);
    }

    public static void VoiceRecognizerState_setQualityCheckLevel(long a0, com.veldenia.smma.VoiceRecognizerState a1, int a2) {
        set(a0, "VoiceRecognizerState.QualityCheckLevel", a2);
    }

    public static int combinationMethodFromString(String a0) {
        return (int) get(0L, "combinationMethodFromString", (Integer) 0);
    }

    public static String combinationMethodToString(int a0) {
        return get(0L, "combinationMethodToString", (String) "");
    }

    public static void delete_AVDataStore(long a0) {
        delete(a0);
    }

    public static void delete_AdaptationData(long a0) {
        delete(a0);
    }

    public static void delete_AudioContainer(long a0) {
        delete(a0);
    }

    public static void delete_AudioDescriptor(long a0) {
        delete(a0);
    }

    public static void delete_AuthenticationResult(long a0) {
        delete(a0);
    }

    public static void delete_DataContainer(long a0) {
        delete(a0);
    }

    public static void delete_DataDescriptor(long a0) {
        delete(a0);
    }

    public static void delete_FaceLivenessChallengeState(long a0) {
        delete(a0);
    }

    public static void delete_FaceRecognizerState(long a0) {
        delete(a0);
    }

    public static void delete_ImageContainer(long a0) {
        delete(a0);
    }

    public static void delete_ImageDescriptor(long a0) {
        delete(a0);
    }

    public static void delete_ImageSequence(long a0) {
        delete(a0);
    }

    public static void delete_ImageUtils(long a0) {
        delete(a0);
    }

    public static void delete_MultiAuthenticator(long a0) {
        delete(a0);
    }

    public static void delete_MultiEnroller(long a0) {
        delete(a0);
    }

    public static void delete_MultiRecognizer(long a0) {
        delete(a0);
    }

    public static void delete_Recognizer(long a0) {
        delete(a0);
    }

    public static void delete_RecognizerState(long a0) {
        delete(a0);
    }

    public static void delete_SourceMetadata(long a0) {
        delete(a0);
    }

    public static void delete_TOFContainer(long a0) {
        delete(a0);
    }

    public static void delete_VoiceRecognizerState(long a0) {
        delete(a0);
    }

    public static long getAllCombinationMethods() {
        return create();
    }

    public static long getAllImageTypes() {
        return create();
    }

    public static long getAllLivenessResults() {
        return create();
    }

    public static long getAllLivenessTypes() {
        return create();
    }

    public static long getAllLoadCompatibilities() {
        return create();
    }

    public static long getAllModes() {
        return create();
    }

    public static int[] getAllSecurityLevels() {
        return get(0L, "getAllSecurityLevels", (int[]) null);
    }

    public static String[] getFilteredDirListing__SWIG_0(String a0, String a1, String a2) {
        return get(0L, "getFilteredDirListing__SWIG_0", (String[]) null);
    }

    public static String[] getFilteredDirListing__SWIG_1(String a0, String a1, String a2, String a3) {
        return get(0L, "getFilteredDirListing__SWIG_1", (String[]) null);
    }

    public static String getSmmaCopyright() {
        return get(0L, "getSmmaCopyright", (String) "");
    }

    public static long getSmmaExpiration() {
        return (long) get(0L, "getSmmaExpiration", (Long) 0L);
    }

    public static String getSmmaVersion() {
        return get(0L, "getSmmaVersion", (String) "");
    }

    public static String getSmmamVersion() {
        return get(0L, "getSmmamVersion", (String) "");
    }

    public static int imageTypeFromString(String a0) {
        return (int) get(0L, "imageTypeFromString", (Integer) 0);
    }

    public static String imageTypeToString(int a0) {
        return get(0L, "imageTypeToString", (String) "");
    }

    public static boolean isSingleMode(int a0) {
        return (boolean) get(0L, "isSingleMode", (Boolean) false);
    }

    public static boolean isSmmaExpired() {
        return (boolean) get(0L, "isSmmaExpired", (Boolean) false);
    }

    public static int livenessResultFromString(String a0) {
        return (int) get(0L, "livenessResultFromString", (Integer) 0);
    }

    public static String livenessResultToString(int a0) {
        return get(0L, "livenessResultToString", (String) "");
    }

    public static int livenessTypeFromString(String a0) {
        return (int) get(0L, "livenessTypeFromString", (Integer) 0);
    }

    public static String livenessTypeToString(int a0) {
        return get(0L, "livenessTypeToString", (String) "");
    }

    public static int loadCompatibilityFromString(String a0) {
        return (int) get(0L, "loadCompatibilityFromString", (Integer) 0);
    }

    public static String loadCompatibilityToString(int a0) {
        return get(0L, "loadCompatibilityToString", (String) "");
    }

    public static long makeAudioContainer(long a0, byte[] a1, long a2, com.veldenia.smma.AudioDescriptor a3) {
        return create();
    }

    public static long makeCameraSequence__SWIG_0(int a0, int a1) {
        return create();
    }

    public static long makeCameraSequence__SWIG_1(int a0) {
        return create();
    }

    public static long makeCameraSequence__SWIG_2() {
        return create();
    }

    public static long makeImageContainer__SWIG_0(long a0, byte[] a1, long a2, com.veldenia.smma.ImageDescriptor a3, long a4) {
        return imageContainer(a0, a1, a2);
    }

    public static long makeImageContainer__SWIG_1(long a0, byte[] a1, long a2, com.veldenia.smma.ImageDescriptor a3) {
        return imageContainer(a0, a1, a2);
    }

    public static long makeReferenceAudioContainer(long a0, byte[] a1, long a2, com.veldenia.smma.AudioDescriptor a3) {
        return create();
    }

    public static int modeFromString(String a0) {
        return (int) get(0L, "modeFromString", (Integer) 0);
    }

    public static String modeToString(int a0) {
        return get(0L, "modeToString", (String) "");
    }

    public static long new_AVDataStore__SWIG_0(String a0, String a1) {
        return create(a0, a1);
    }

    public static long new_AVDataStore__SWIG_1(String a0) {
        return create(a0);
    }

    public static long new_AudioDescriptor__SWIG_0() {
        return create();
    }

    public static long new_AudioDescriptor__SWIG_1(int a0, long a1, int a2) {
        return create(a0, a1, a2);
    }

    public static long new_AudioDescriptor__SWIG_2(long a0, com.veldenia.smma.AudioDescriptor a1) {
        return create(a0, a1);
    }

    public static long new_DataDescriptor__SWIG_0() {
        return create();
    }

    public static long new_DataDescriptor__SWIG_1(long a0, com.veldenia.smma.DataDescriptor a1) {
        return create(a0, a1);
    }

    public static long new_ImageDescriptor__SWIG_0() {
        return create();
    }

    public static long new_ImageDescriptor__SWIG_1(int a0, int a1, int a2, boolean a3, int a4) {
        return imageDescriptor(a0, a1);
    }

    public static long new_ImageDescriptor__SWIG_2(int a0, int a1, int a2, boolean a3) {
        return imageDescriptor(a0, a1);
    }

    public static long new_ImageDescriptor__SWIG_3(int a0, int a1, int a2) {
        return imageDescriptor(a0, a1);
    }

    public static long new_ImageDescriptor__SWIG_4(int a0, int a1) {
        return imageDescriptor(a0, a1);
    }

    public static long new_ImageDescriptor__SWIG_5(long a0, com.veldenia.smma.ImageDescriptor a1) {
        return create(a0, a1);
    }

    public static long new_MultiAuthenticator() {
        return create();
    }

    public static long new_MultiEnroller() {
        return create();
    }

    public static long new_SourceMetadata__SWIG_0(String a0) {
        return create(a0);
    }

    public static long new_SourceMetadata__SWIG_1() {
        return create();
    }

    public static void overrideTempDir(String a0) {
        set(0L, "overrideTempDir", Boolean.TRUE);
    }

    public static long readAudio__SWIG_0(String a0, int a1, boolean a2, long a3) {
        return create();
    }

    public static long readAudio__SWIG_1(String a0, int a1, boolean a2) {
        return create();
    }

    public static long readAudio__SWIG_2(String a0, int a1) {
        return create();
    }

    public static long readAudio__SWIG_3(String a0) {
        return create();
    }

    public static long readAudio__SWIG_4(String[] a0, int a1, int a2) {
        return create();
    }

    public static long readAudio__SWIG_5(String[] a0, int a1) {
        return create();
    }

    public static long readAudio__SWIG_6(String[] a0) {
        return create();
    }

    public static long readImageSequence__SWIG_0(String a0) {
        return create();
    }

    public static long readImageSequence__SWIG_1(String[] a0) {
        return create();
    }

    public static long readImageSequence__SWIG_2(String a0, String a1, String a2) {
        return create();
    }

    public static long readImageSequence__SWIG_3(String a0, String a1, String a2, String a3) {
        return create();
    }

    public static long readImage__SWIG_0(String a0, boolean a1, long a2) {
        return create();
    }

    public static long readImage__SWIG_1(String a0, boolean a1) {
        return create();
    }

    public static long readImage__SWIG_2(String a0) {
        return create();
    }

    public static long readImage__SWIG_3(byte[] a0, String a1, long a2, long a3) {
        return create();
    }

    public static long readImage__SWIG_4(byte[] a0, String a1, long a2) {
        return create();
    }

    public static void saveAssetManager(android.content.res.AssetManager a0) {
        set(0L, "saveAssetManager", Boolean.TRUE);
    }

    public static byte[] saveBitmap(long a0, com.veldenia.smma.ImageContainer a1) {
        return get(a0, "saveBitmap", (byte[]) null);
    }

    public static int securityLevelFromString(String a0) {
        return (int) get(0L, "securityLevelFromString", (Integer) 0);
    }

    public static String securityLevelToString(int a0) {
        return get(0L, "securityLevelToString", (String) "");
    }

}
