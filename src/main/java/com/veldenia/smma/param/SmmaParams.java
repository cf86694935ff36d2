package com.veldenia.smma.param;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.AudioRecord;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import bolts.Task;

import com.veldenia.audio.AudioUtil;
import com.veldenia.encryptor.Encryptor;
import com.veldenia.encryptor.EncryptorFactory;
import com.veldenia.smma.AudioDescriptor;
import com.veldenia.smma.ImageDescriptor;
import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.enrollment.EnrollmentStore;
import com.veldenia.smma.enrollment.FileEnrollmentStore;
import com.veldenia.smma.session.dataprovider.AudioDataProvider;
import com.veldenia.smma.session.dataprovider.ImageDataProvider;
import com.veldenia.smma.session.executors.HandlerExecutor;
import com.veldenia.smma.session.executors.HandlerThreadResourceExecutor;
import com.veldenia.smma.session.executors.ResourceExecutor;
import com.veldenia.smma.session.time.TimeoutProvider;
import com.veldenia.smma.session.time.TimerTimeoutProvider;
import com.veldenia.smma.smma;
import com.veldenia.util.AssetHelper;
import com.veldenia.video.CameraPreview;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SMMA configuration for a session.
 */
public abstract class SmmaParams<T extends MultiRecognizer> implements Parcelable {
    protected static final String PASSPHRASE_FIELD_NAME = "phrase";
    public static final String FIELD_NAME = SmmaParams.class.getSimpleName();

    protected SmmaParams() {
    }

    public static <T extends SmmaParams> T fromBundle(Bundle bundle, Context context) {
        SmmaParams params = bundle.getParcelable(FIELD_NAME);
        // The parcel constructor cannot reach a Context, so native initialization happens here,
        // once the object exists.
        params.init(context);
        return (T) params;
    }

    public static AudioDescriptor makeAudioDescriptor(AudioRecord audioRecord) {
        // The sample size in bytes is derived from the recorder's encoding; rate and channel count
        // are taken as reported.
        int bytesPerSample = AudioUtil.getSampleSizeFromAudioFormat(audioRecord.getAudioFormat());

        return new AudioDescriptor(audioRecord.getSampleRate(), bytesPerSample, audioRecord.getChannelCount());
    }

    public static ImageDescriptor makeImageDescriptor(
            Camera camera,
            int cameraOrientation) {
        Camera.Parameters cameraParams = camera.getParameters();
        Camera.Size dataSize = cameraParams.getPreviewSize();

        // The preview height is passed before the width, in this constructor's argument order.
        return new ImageDescriptor(
                dataSize.height,
                dataSize.width,
                cameraOrientation,
                false,
                imageTypeFromImageFormat(cameraParams.getPreviewFormat()));
    }

    public static String modesToString(int[] modes) {
        StringBuilder builder = new StringBuilder();

        for (int mode : modes) {
            builder.append(smma.modeToString(mode));
            builder.append(", ");
        }

        // Drops the trailing ", " left by the last mode. The method expects at least one mode:
        // with none, the builder is empty and the length would go negative.
        builder.setLength(builder.length() - 2);
        return builder.toString();
    }

    protected static JSONArray toJSONArray(String[] stringArray) throws JSONException{
        JSONArray array = new JSONArray();

        for ( int i = 0; i < stringArray.length; ++i) {
            array.put( i, stringArray[i] );
        }

        return array;
    }

    protected static String[] toStringArray(JSONArray jsonArray) throws JSONException{
        String[] stringArray = new String[jsonArray.length()];

        for ( int i = 0; i < jsonArray.length(); ++i) {
            stringArray[i] = jsonArray.getString(i);
        }

        return stringArray;
    }

    /**
     * Only keys present in the JSON override current values; absent keys leave fields untouched. A
     * "metadata" key replaces the whole map rather than merging into it.
     */
    public void fromJSON(
            JSONObject json) throws JSONException {
        if (json.has("modelAssets")) {
            modelAssets = toStringArray(json.getJSONArray("modelAssets"));
        }
        if (json.has("enrollmentStore")) {
            // The enrollment store is rebuilt as a file store from the string form that toJSON
            // writes.
            enrollmentStore = new FileEnrollmentStore(new File(json.getString("enrollmentStore")));
        }
        if (json.has("authStatePath")) {
            authStatePath = new File(json.getString("authStatePath"));
        }
        if (json.has("logDir")) {
            logDir = new File(json.getString("logDir"));
        }
        if (json.has("modes")) {
            // Modes travel as text in both directions, converted by smma.modeFromString and
            // smma.modeToString.
            modes = smma.modeFromString(json.getString("modes"));
        }
        if (json.has("timeoutMS")) {
            timeoutMS = json.getInt("timeoutMS");
        }
        if (json.has("silenceTimeoutMS")) {
            silenceTimeoutMS = json.getInt("silenceTimeoutMS");
        }
        if (json.has("useHardwareAcceleration")) {
            useHardwareAcceleration = json.getBoolean("useHardwareAcceleration");
        }
        if (json.has("livenessType")) {
            livenessType = smma.livenessTypeFromString(json.getString("livenessType"));
        }
        if (json.has("livenessSecurityLevel")) {
            livenessSecurityLevel = smma.securityLevelFromString(json.getString("livenessSecurityLevel"));
        }
        if (json.has("audioQualityLevel")) {
            audioQualityLevel = json.getInt("audioQualityLevel");
        }
        if (json.has("passphrase")) {
            passphrase = json.getString("passphrase");
        }
        if (json.has("broadcastName")) {
            broadcastName = json.getString("broadcastName");
        }
        if (json.has("metadata")) {
            JSONObject metadataJson = json.getJSONObject("metadata");
            metadata = new HashMap();
            Iterator<String> keyIterator = metadataJson.keys();

            while (keyIterator.hasNext()) {
                String key = keyIterator.next();

                // Every metadata value is read as a string, matching the Map<String, String> type.
                metadata.put(key, metadataJson.getString(key));
            }
        }
    }

    /**
     * Finds the first asset whose file name, not whole path, starts with the mode's prefix, so
     * "smma/model/face-x" matches mode 2. Any mode other than 1 or 2, including 3, looks for the
     * "combiner" prefix. Returns null when nothing matches.
     */
    protected String getModelAssetForMode(int mode) {
        String assetPattern = "combiner";

        // 2 is the face mode, 1 the voice mode
        if (mode == 2) {
            assetPattern = "face-";
        } else if (mode == 1) {
            assetPattern = "voice-";
        }

        for (String asset : modelAssets) {
            String fileName = new File(asset).getName();

            if (fileName.startsWith(assetPattern)) {
                return asset;
            }
        }

        return null;
    }

    /**
     * For modes 3 the result always has three slots in the order combiner, voice, face, and any
     * slot may be null. Every other value yields zero or one asset.
     */
    protected String[] getModelAssetsForModes() {
        // 3 is face and voice combined
        if (modes == 3) {
            String[] assets = new String[3];

            assets[0] = getModelAssetForMode(3);
            assets[1] = getModelAssetForMode(1);
            assets[2] = getModelAssetForMode(2);

            return assets;
        } else {
            String asset = getModelAssetForMode(modes);
            if (asset == null) {
                return new String[0];
            } else {
                return new String[] { asset };
            }
        }
    }

    public void init(
            Context context) {
        // The native library is loaded once per process. Later calls return at once while
        // smma.isInitialized is true.
        if (!smma.isInitialized) {
            try {
                smma.init(context);
            } catch (java.lang.UnsatisfiedLinkError error) {
                // If the bundled library cannot be linked, this tries a copy placed at
                // libs/libsmma.so in the app's private storage. When that file is absent, the
                // original link error is rethrown.
                File customLibPath = getDynamicLibPath(context);

                if (customLibPath.exists()) {
                    smma.init(context, customLibPath.toString());
                } else {
                    throw error;
                }
            }
        }
    }

    /**
     * Resets the storage paths, passphrase, modes and encryptor. Other fields keep their current
     * values.
     */
    protected void initDefaults(Context context, File defaultEnrollPath) {
        passphrase = null;
        enrollmentStore = new FileEnrollmentStore(new File(defaultEnrollPath, "enrollments"));
        authStatePath = new File(defaultEnrollPath, "auth_state");

        try {
            // On IOException modelAssets keeps its previous value.
            modelAssets = AssetHelper.listAssetPaths(context, "smma/model");
        } catch (IOException ignored) {
        }

        // Enable face (2) and voice (1) for each mode that has a model asset
        modes = 0;
        // Modes are rebuilt from the assets present. With both face- and voice- models, modes
        // becomes 2 | 1 = 3; with only a voice model it becomes 1.
        for (int mode : new int[] { 2, 1 }) {
            if (getModelAssetForMode(mode) != null) {
                modes |= mode;
            }
        }

        // The encryptor is always keyed to getDefaultEnrollPath(context), not to the
        // defaultEnrollPath argument.
        encryptor = EncryptorFactory.makeEncryptorForPlatform("enrollments", getDefaultEnrollPath(context));
    }

    /**
     * Set the path where the enrollments will be stored.
     * <p>
     * Use this if you just want to set the path to a different directory in the default location;
     * <code>
     *     Context context = ...
     *     File path = new File(SmmaParams.getDefaultEnrollPath(context), "other-location");
     *     path.mkdirs();
     *     params.setDefaultEnrollPath(context, path);
     * </code>
     *
     * @param defaultEnrollPath the enroll path containing the files to store enrollments and so forth.
     */
    public void setDefaultEnrollPath(Context context, File defaultEnrollPath) {
        // The directory is created before initDefaults derives the enrollment and auth-state paths
        // inside it.
        defaultEnrollPath.mkdirs();
        initDefaults(context, defaultEnrollPath);
    }

    public void setLivenessType(int livenessType) {
        this.livenessType = livenessType;
    }

    /**
     * Requires modelAssets, enrollmentStore, authStatePath and logDir to be set, since each is
     * dereferenced here. Metadata is emitted only when non-null.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("modelAssets", toJSONArray(modelAssets));
        json.put("enrollmentStore", enrollmentStore.toString());
        json.put("authStatePath", authStatePath.toString());
        json.put("logDir", logDir.toString());
        json.put("modes", smma.modeToString(modes));
        json.put("timeoutMS", timeoutMS);
        json.put("silenceTimeoutMS", silenceTimeoutMS);
        json.put("useHardwareAcceleration", useHardwareAcceleration);
        json.put("livenessType", smma.livenessTypeToString(livenessType));
        json.put("livenessSecurityLevel", smma.securityLevelToString(livenessSecurityLevel));
        json.put("audioQualityLevel", audioQualityLevel);
        json.put("passphrase", passphrase);
        json.put("broadcastName", broadcastName);

        if (metadata != null) {
            JSONObject metadataJson = new JSONObject();

            for (Map.Entry<String, String> entry : metadata.entrySet()) {
                metadataJson.put(entry.getKey(), entry.getValue());
            }

            json.put("metadata", metadataJson);
        }

        return json;
    }

    @Override
    public String toString() {
        try {
            return toJSON().toString();
        } catch (JSONException error) {
            return error.toString();
        }
    }

    /**
     * Copies every metadata entry into the recognizer. A null map adds nothing.
     */
    protected void transferMetadata(T recognizer) {
        if (metadata == null) {
            return;
        }

        for (Map.Entry<String, String> entry : metadata.entrySet()) {
            recognizer.addMetadata(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here is the wire format read back by SmmaParams(Parcel). Any change must
        // be mirrored there, field for field.
        parcel.writeStringArray(modelAssets);
        parcel.writeParcelable(enrollmentStore, flags);
        // authStatePath and logDir are written by toString(), so they must be non-null here. Their
        // setters map null to an empty File for this reason.
        parcel.writeString(authStatePath.toString());
        parcel.writeString(logDir.toString());
        parcel.writeInt(modes);
        parcel.writeInt(timeoutMS);
        parcel.writeInt(silenceTimeoutMS);
        parcel.writeInt(useHardwareAcceleration ? 1 : 0);
        parcel.writeInt(livenessType);
        parcel.writeInt(livenessSecurityLevel);
        parcel.writeInt(audioQualityLevel);
        parcel.writeString(passphrase);
        // writeValue is used so that a null map survives the round trip. The constructor reads it
        // back with readValue and a cast to Map.
        parcel.writeValue(metadata);
        parcel.writeString(broadcastName);
        parcel.writeParcelable(encryptor, flags);
    }

    public void setLivenessType(int livenessType, int livenessSecurityLevel) {
        // Sets the type first, then the level, through the public setters.
        setLivenessType(livenessType);
        setLivenessSecurityLevel(livenessSecurityLevel);
    }

    /**
     * init must run before initDefaults so the native layer is ready before defaults are set up.
     */
    public SmmaParams(Context context) {
        init(context);
        initDefaults(context, getDefaultEnrollPath(context));
    }

    /**
     * This constructor does not load the native library. fromBundle calls init(context) after
     * unparceling to cover that.
     */
    protected SmmaParams(Parcel parcel) {
        ClassLoader loader = this.getClass().getClassLoader();

        modelAssets = parcel.createStringArray();
        enrollmentStore = parcel.readParcelable(loader);
        authStatePath = new File(parcel.readString());
        logDir = new File(parcel.readString());
        modes = parcel.readInt();
        timeoutMS = parcel.readInt();
        silenceTimeoutMS = parcel.readInt();
        // Reads must follow the exact order of writeToParcel; adding, removing or reordering a
        // field on one side without the other shifts every later read.
        useHardwareAcceleration = (parcel.readInt() == 1);
        livenessType = parcel.readInt();
        livenessSecurityLevel = parcel.readInt();
        audioQualityLevel = parcel.readInt();
        passphrase = parcel.readString();
        metadata = (Map) parcel.readValue(loader);
        broadcastName = parcel.readString();
        encryptor = parcel.readParcelable(loader);
    }

    public static File getDefaultEnrollPath(Context context) {
        // getDir creates this app-private directory if it does not exist.
        return context.getDir("trulysecure", Context.MODE_PRIVATE);
    }

    public static File getDefaultLogDir(Context context) {
        return new File(context.getCacheDir(), "smmaLogs");
    }

    public static File getDynamicLibPath(Context context) {
        File libPath = new File(context.getDir("libs", Context.MODE_PRIVATE), "libsmma.so");

        return libPath;
    }

    public static int imageTypeFromImageFormat(int imageFormat) {
        // NV21 preview frames map to image type 11, anything else to 0
        switch (imageFormat) {
            case ImageFormat.NV21:
                return 11;
            default:
                return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAudioQualityLevel() {
        return audioQualityLevel;
    }

    /*
     * @return The path where the authentication state files are stored
     */
    public File getAuthStatePath() {
        return authStatePath;
    }

    protected Executor getBackgroundExecutor() {
        return Task.BACKGROUND_EXECUTOR;
    }

    /**
     * Get the name of the broadcast used by this session.
     *
     * @return The name of the broadcast used by this session
     */
    public String getBroadcastName() {
        return broadcastName;
    }

    public Encryptor getEncryptor() {
        return encryptor;
    }

    /**
     * Get the store where enrollments are kept
     *
     * @return The enrollment store
     */
    public EnrollmentStore getEnrollmentStore() {
        return enrollmentStore;
    }

    /**
     * Get the name of the broadcast used by this session when initializing.
     *
     * @return The broadcast name with the ".init" suffix
     */
    public String getInitBroadcastName() {
        // For a broadcast name "auth", this yields "auth.init".
        return getBroadcastName() + ".init";
    }

    public int getLivenessSecurityLevel() {
        return livenessSecurityLevel;
    }

    /*
     * @return The SMMA liveness type
     */
    public int getLivenessType() {
        return livenessType;
    }

    /*
     * @return The folder where diagnostic logs files are stored
     */
    public File getLogDir() {
        return logDir;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    /*
     * @return The array of authentication model paths
     */
    public String[] getModelAssets() {
        return modelAssets;
    }

    /**
     * @return The bitset of modes used by this configuration.
     */
    public int getModes() {
        return modes;
    }

    /**
     * Create a new recognizer object
     *
     * @return The new recognizer object
     */
    public abstract T makeRecognizer();

    public String getPassphrase() {
        return passphrase;
    }

    public int getSilenceTimeoutMS() {
        return silenceTimeoutMS;
    }

    /*
     * @return Expiration date of SMMA library
     */
    public long getSmmaExpiration() {
        return smma.getSmmaExpiration();
    }

    /*
     * @return SMMA library core version
     */
    public String getSmmaVersion() {
        return smma.getSmmaVersion();
    }

    /*
     * @return SMMAM library version
     */
    public String getSmmamVersion() {
        return smma.getSmmamVersion();
    }

    /*
     * @return The session timeout in milliseconds
     */
    public int getTimeoutMS() {
        return timeoutMS;
    }

    public boolean getUseHardwareAcceleration() {
        return useHardwareAcceleration;
    }

    public boolean isSmmaExpired() {
        return smma.isSmmaExpired();
    }

    /**
     * Loads the enrollments indicated in this SmmaParams object into the given recognizer
     *
     * @param toMutate the recognizer to load the enrollments into
     */
    public abstract T loadRecognizer(T toMutate);

    /**
     * Create a new recognizer object.
     *
     * @return The new recognizer object
     */
    public abstract T newRecognizer();

    protected AudioDataProvider makeAudioDataProvider() {
        return new AudioDataProvider();
    }

    protected ResourceExecutor makeExecutor(String name) {
        return new HandlerThreadResourceExecutor(name);
    }

    protected Executor makeForegroundExecutor() {
        // Work posted here runs on the main looper.
        return new HandlerExecutor(new Handler(Looper.getMainLooper()));
    }

    protected ImageDataProvider makeImageDataProvider(Context context, CameraPreview cameraPreview) {
        // The provider gets the main-thread executor for foreground work and its own
        // handler-thread executor for image work.
        return new ImageDataProvider(context, cameraPreview, makeForegroundExecutor(), makeExecutor("ImageDataProvider"));
    }

    protected TimeoutProvider makeTimeoutProvider(int timeoutMS) {
        return new TimerTimeoutProvider(timeoutMS);
    }

    public void setAudioQualityLevel(
            int audioQualityLevel) {
        this.audioQualityLevel = audioQualityLevel;
    }

    public void setAuthStatePath(
            File authStatePath) {
        // Null is stored as an empty File so toJSON and writeToParcel can still call toString.
        this.authStatePath = (authStatePath == null) ? new File("") : authStatePath;
    }

    public void setBroadcastName(String broadcastName) {
        this.broadcastName = broadcastName;
    }

    /**
     * Set the encryptor object to encrypt/decrypt enrollment data.
     *
     * @param encryptor The encryptor to use
     */
    public void setEncryptor(Encryptor encryptor) {
        this.encryptor = encryptor;
    }

    public void setEnrollmentStore(EnrollmentStore enrollmentStore) {
        // Null becomes a file store on an empty path, keeping the field non-null for
        // serialization.
        this.enrollmentStore = (enrollmentStore == null) ? new FileEnrollmentStore(new File("")) : enrollmentStore;
    }

    public void setLivenessSecurityLevel(
            int livenessSecurityLevel) {
        this.livenessSecurityLevel = livenessSecurityLevel;
    }

    public void setLogDir(
            File logDir) {
        // Null is stored as an empty File for the same serialization reason as authStatePath.
        this.logDir = (logDir == null) ? new File("") : logDir;
    }

    /**
     * Allow creators of SmmaParams to set the metadata map directly
     *
     * @param metadata the metadata to pass to recognizers
     */
    public void setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public void setModelAssets(
            String[] modelAssets) {
        this.modelAssets = modelAssets;
    }

    public void setModes(int modes) {
        this.modes = modes;
    }

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    public void setSilenceTimeoutMS(int silenceTimeoutMS) {
        this.silenceTimeoutMS = silenceTimeoutMS;
    }

    public void setTimeoutMS(
            int timeoutMS) {
        this.timeoutMS = timeoutMS;
    }

    public void setUseHardwareAcceleration(
            boolean useHardwareAcceleration) {
        this.useHardwareAcceleration = useHardwareAcceleration;
    }

    /**
     * Check to see if the current mode configuration of the SmmaParams
     * will match AT LEAST the modes passed in
     *
     * @param mode bitwise mode that will compare to the modes of the configuration
     * @return true if they still match
     */
    public boolean usesMode(int mode) {
        // True only if every bit of mode is set. With modes 3, usesMode(1) is true; with modes 1,
        // usesMode(3) is false.
        return (modes & mode) == mode;
    }

    /** The path to the log file and related data */
    protected File logDir = new File("");

    /** The array of models used by the session */
    protected String[] modelAssets;

    /**
     * The store where enrollments are kept and subsequently loaded for
     * authentication.
     */
    protected EnrollmentStore enrollmentStore;

    /** The path where the authentication state files are stored. */
    protected File authStatePath;

    /** The set of modes supported by this application's current configuration. */
    protected int modes = 3;

    /** The session timeout in milliseconds. */
    protected int timeoutMS;

    /** The session silence timeout in milliseconds. */
    protected int silenceTimeoutMS;

    /** If set to true, the library will attempt to use hardware acceleration */
    protected boolean useHardwareAcceleration = false;

    /** Liveness detection type (if any). */
    protected int livenessType = 0;

    /** The SMMA security liveness setting. */
    protected int livenessSecurityLevel = 3;

    /** The SMMA audio quality threshold setting. */
    protected int audioQualityLevel;

    /** The SMMA authentication passphrase (if any) */
    protected String passphrase;

    /** The metadata added to recognizers */
    protected Map<String, String> metadata;

    /**
     * The name of the broadcast for this session.
     */
    protected String broadcastName;

    /**
     * The encryptor that is used to encrypt authentication data before it is
     * written to storage
     */
    protected Encryptor encryptor;
}
