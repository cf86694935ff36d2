package com.veldenia.smma.param;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.encrypt.EncryptedMultiEnroller;
import com.veldenia.smma.enrollment.EnrollmentStore;
import com.veldenia.smma.enrollment.FileEnrollmentStore;
import com.veldenia.smma.session.EnrollSession;
import com.veldenia.smma.session.dataprovider.RecognizerDataProvider;
import com.veldenia.smma.session.time.TimeoutProvider;
import com.veldenia.util.ContextUtils;
import com.veldenia.video.CameraPreview;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parameters used for enrolling.
 */
public class EnrollParams extends SmmaParams<MultiEnroller> {

    /**
     * The default Broadcast name for enroll calls
     */
    public static final String DEFAULT_BROADCAST_NAME = "com.veldenia.smma.enroll";

    /**
     * Creator for creating EnrollParams from a Parcel
     */
    public static final Parcelable.Creator<EnrollParams> CREATOR = new Parcelable.Creator<EnrollParams>() {
        @Override
        public EnrollParams createFromParcel(Parcel source) {
            return new EnrollParams(source);
        }

        @Override
        public EnrollParams[] newArray(int size) {
            return new EnrollParams[size];
        }
    };

    /**
     * The userId to enroll with.
     */
    protected String userId;

    /**
     * The store that will save raw enrollment content.
     */
    protected EnrollmentStore mediaStore;

    /**
     * Whether or not to use pre-enroll filtering on faces.
     */
    protected boolean useFaceEnrollFiltering;

    /**
     * Enrollment uses a longer 30000 ms overall timeout and a 10000 ms silence timeout. Audio
     * quality level 3 is stricter than the auth default of 0.
     */
    public EnrollParams(Context context) {
        super(context);
        timeoutMS = 30000;
        silenceTimeoutMS = 10000;
        audioQualityLevel = 3;
        useFaceEnrollFiltering = false;
        broadcastName = DEFAULT_BROADCAST_NAME;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
        if (json.has("userId")) {
            this.userId = json.getString("userId");
        }
        if (json.has("mediaStore")) {
            // A JSON mediaStore is read as a file path. toJSON writes mediaStore.toString(), so
            // that string must be a path that FileEnrollmentStore can reopen.
            this.mediaStore = new FileEnrollmentStore(new File(json.getString("mediaStore")));
        }
    }

    @Override
    protected void initDefaults(Context context, File siteDir) {
        super.initDefaults(context, siteDir);

        File enrollMedia = new File(siteDir, "enroll_media");
        this.mediaStore = new FileEnrollmentStore(enrollMedia);
    }

    public EnrollSession makeRecognitionSession(CameraPreview videoView) {
        List<RecognizerDataProvider> dataProviders = new ArrayList<>();
        // mode 2: face
        if(usesMode(2)) {
            dataProviders.add(makeImageDataProvider(videoView.getContext(), videoView));
        }
        // mode 1: voice
        if(usesMode(1)) {
            dataProviders.add(makeAudioDataProvider());
        }

        // The silence timeout applies only to voice, so face-only sessions get a null silence
        // provider.
        TimeoutProvider silenceTimeoutProvider = null;
        if (usesMode(1)) {
            silenceTimeoutProvider = makeTimeoutProvider(silenceTimeoutMS);
        }

        return new EnrollSession(ContextUtils.getActivity(videoView),
                this,
                dataProviders,
                makeTimeoutProvider(timeoutMS),
                silenceTimeoutProvider,
                makeForegroundExecutor(),
                getBackgroundExecutor());
    }

    public byte[] regenerate() {
        // Rebuilds the enrollment from the stored media and the current enrollment bytes. This
        // needs a non-null mediaStore.
        return newRecognizer().regenerate(getModelAssets(), getMediaStore().getBytes(), getEnrollmentStore().getBytes(), getAuthStatePath().toString());
    }

    public void saveEnrollment(Context context, MultiEnroller enroller) {
        // A key is generated only when an encryptor exists and has none yet, so that the
        // enrollment is written encrypted. Any checked failure is rethrown unchecked and nothing
        // is saved.
        try {
            if (encryptor != null && !encryptor.hasKey()) {
                encryptor.generateKey(context);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        enrollmentStore.setBytes(enroller.getEnrollment());
        // Media is optional: with no mediaStore, only the enrollment is persisted.
        if (mediaStore != null) {
            mediaStore.setBytes(enroller.getMedia());
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("userId", userId);
        // mediaStore is written only when it has been set.
        if (mediaStore != null) {
            json.put("mediaStore", mediaStore.toString());
        }
        return json;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(userId);
        dest.writeInt(useFaceEnrollFiltering ? 1 : 0);
        dest.writeParcelable(mediaStore, flags);
    }

    @Override
    public MultiEnroller loadRecognizer(MultiEnroller enroller) {
        enroller.setUseHardwareAcceleration(useHardwareAcceleration);
        enroller.load(getModelAssetsForModes(), enrollmentStore.getBytes());
        if (mediaStore != null) {
            enroller.loadMedia(mediaStore.getBytes());
        }
        enroller.setAuthStatePath(authStatePath.toString());
        enroller.setLogPath(logDir.toString());
        if (passphrase != null) {
            enroller.addMetadata("phrase", passphrase);
        }
        transferMetadata(enroller);
        if (usesMode(2)) {
            enroller.getFaceRecognizerState().setFaceEnrollFiltering(useFaceEnrollFiltering);
        }
        // With a null userId, the enroller keeps whatever current user it already has.
        if (userId != null) {
            enroller.setCurrUser(userId);
        }
        if (usesMode(2)) {
            enroller.getFaceRecognizerState().setLivenessType(livenessType, livenessSecurityLevel);
        }

        if (usesMode(1)) {
            enroller.getVoiceRecognizerState().setQualityCheckLevel(audioQualityLevel);
        }
        return enroller;
    }

    @Override
    public MultiEnroller makeRecognizer() {
        return loadRecognizer(newRecognizer());
    }

    @Override
    public MultiEnroller newRecognizer() {
        return new EncryptedMultiEnroller(encryptor);
    }

    /** @hide */ protected EnrollParams(Parcel source) {
        super(source);

        // The class's own loader is used to resolve the concrete EnrollmentStore type from the
        // Parcel.
        ClassLoader cl = this.getClass().getClassLoader();
        this.userId = source.readString();
        this.useFaceEnrollFiltering = source.readInt() == 1;
        this.mediaStore = source.readParcelable(cl);
    }

    /**
     * Gets the store that will hold all media from the enrollment
     * @return The EnrollmentStore that will hold enrollment media.
     */
    public EnrollmentStore getMediaStore() {
        return mediaStore;
    }

    /**
     * Whether or not to use pre-enroll filtering on faces. Defaults to false.
     * @return Whether or not to use filtering.
     */
    public boolean getUseFaceEnrollFiltering() {
        return useFaceEnrollFiltering;
    }

    /**
     * The id of the enrolling user.
     * @return The id of the enrolling user.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Sets whether or not to use pre-enroll filtering on faces.
     * @param useFaceEnrollFiltering Whether or not to use pre-enroll filtering on faces.
     */
    public void setFaceEnrollFiltering(boolean useFaceEnrollFiltering) {
        this.useFaceEnrollFiltering = useFaceEnrollFiltering;
    }

    /**
     * Sets the store that will hold all the media data saved from the enrollment
     * @param mediaStore The EnrollmentStore that will hold enrollment media.
     */
    public void setMediaStore(EnrollmentStore mediaStore) {
        this.mediaStore = mediaStore;
    }

    /**
     * Sets the userId to enroll with.
     * @param userId The userId to enroll with.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
