package com.veldenia.smma.param;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.veldenia.smma.MultiAuthenticator;
import com.veldenia.smma.encrypt.EncryptedMultiAuthenticator;
import com.veldenia.smma.session.AuthSession;
import com.veldenia.smma.session.dataprovider.RecognizerDataProvider;
import com.veldenia.smma.smma;
import com.veldenia.smma.view.TransparentFrameView;
import com.veldenia.util.ContextUtils;
import com.veldenia.video.CameraPreview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parameters used for matching against an enrollment.
 */
public class AuthParams extends SmmaParams<MultiAuthenticator> {

    /**
     * The default Broadcast name for auth calls
     */
    public static final String DEFAULT_BROADCAST_NAME = "com.veldenia.smma.auth";

    /**
     * Creator for creating AuthParams from a Parcel
     */
    public static final Parcelable.Creator<AuthParams> CREATOR = new Parcelable.Creator<AuthParams>() {
        @Override
        public AuthParams createFromParcel(Parcel source) {
            return new AuthParams(source);
        }

        @Override
        public AuthParams[] newArray(int size) {
            return new AuthParams[size];
        }
    };

    public static final int MIN_SECURITY_LEVEL = 1;
    public static final int DEFAULT_SECURITY_LEVEL = 3;
    public static final int MAX_SECURITY_LEVEL = 5;

    /**
     * Security level of the authentication (1-5).
     */
    protected int securityLevel;

    /**
     * The method used to combine the results from the different modes.
     */
    protected int combinationMethod;

    /**
     * The Object used to get the target icon for liveness challenges.
     */
    protected Object targetIcon;

    /**
     * The Object used to get the altAuth icon.
     */
    protected Object altAuthIcon;

    /**
     * The transparency of the face target frame.
     */
    protected TransparentFrameView.FrameTransparency faceTransparency;

    /**
     * The number of targets to sequence through for liveness challenge mode.
     */
    protected int numLivenessChallengeTargets;

    /**
     * Whether or not to use eyes open detection as a liveness modality.
     */
    protected boolean eyesOpenDetection;

    /**
     * Security level of face eyes open detection (1-5).
     */
    protected int eyesOpenSecurityLevel;

    /**
     * Starts from the SmmaParams defaults and then overrides the values that differ for
     * authentication: a 7000 ms timeout, audio quality level 0, and the auth broadcast name.
     */
    public AuthParams(Context context) {
        super(context);

        // Both security levels default to 3, which lies inside
        // MIN_SECURITY_LEVEL..MAX_SECURITY_LEVEL (1..5). The setters do not check this range, so
        // out-of-range values are passed on unchanged.
        securityLevel = DEFAULT_SECURITY_LEVEL;
        combinationMethod = 0;
        faceTransparency = TransparentFrameView.FrameTransparency.CLEAR;
        numLivenessChallengeTargets = 3;
        eyesOpenDetection = false;
        eyesOpenSecurityLevel = DEFAULT_SECURITY_LEVEL;
        timeoutMS = 7000;
        audioQualityLevel = 0;
        broadcastName = DEFAULT_BROADCAST_NAME;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
        if (json.has("securityLevel")) {
            // Security levels are stored as strings in JSON and as ints in memory. toJSON writes
            // them back with securityLevelToString, so the two conversions must stay inverse to
            // each other.
            this.securityLevel = smma.securityLevelFromString(json.getString("securityLevel"));
        }
        if (json.has("combinationMethod")) {
            this.combinationMethod = smma.combinationMethodFromString(json.getString("combinationMethod"));
        }
        if (json.has("targetIcon")) {
            // The raw JSON value is kept as it is. getIconDrawable only recognises Integer and
            // String values, and any other type falls through to the activity icon.
            this.targetIcon = json.get("targetIcon");
        }
        if (json.has("altAuthIcon")) {
            this.altAuthIcon = json.get("altAuthIcon");
        }
        if (json.has("faceTransparency")) {
            // valueOf throws IllegalArgumentException for a name that is not a FrameTransparency
            // constant. The name must match exactly, including case, because toJSON writes
            // toString().
            this.faceTransparency = TransparentFrameView.FrameTransparency.valueOf(json.getString("faceTransparency"));
        }
        if (json.has("numLivenessChallengeTargets")) {
            this.numLivenessChallengeTargets = json.getInt("numLivenessChallengeTargets");
        }
        if (json.has("eyesOpenDetection")) {
            this.eyesOpenDetection = json.getBoolean("eyesOpenDetection");
        }
        if (json.has("eyesOpenSecurityLevel")) {
            this.eyesOpenSecurityLevel = smma.securityLevelFromString(json.getString("eyesOpenSecurityLevel"));
        }
    }

    /**
     * Gets a Drawable for an Object.
     * @param context The Context to use for getting a Drawable.
     * @param icon The Object to convert.
     * @return The appropriate Drawable.
     */
    public Drawable getIconDrawable(Context context, Object icon) {
        // An Integer is treated as a drawable resource id and a String as a package name. Anything
        // else, including null, falls back to the icon of the activity behind the context.
        if (icon instanceof Integer) {
            return ContextCompat.getDrawable(context, (Integer) icon);
        }
        if (icon instanceof String) {
            return ContextUtils.getPackageIcon(context, (String) icon);
        }
        return ContextUtils.getActivityIcon(ContextUtils.getActivity(context));
    }

    /**
     * Face is added before voice, so when both modes are used the image provider comes first in
     * the list. If neither mode is used, the session receives an empty provider list.
     */
    public AuthSession makeRecognitionSession(CameraPreview videoView) {
        List<RecognizerDataProvider> dataProviders = new ArrayList<>();
        // mode 2: face
        if(usesMode(2)) {
            dataProviders.add(makeImageDataProvider(videoView.getContext(), videoView));
        }
        // mode 1: voice
        if(usesMode(1)) {
            dataProviders.add(makeAudioDataProvider());
        }

        return new AuthSession(ContextUtils.getActivity(videoView),
                this,
                dataProviders,
                makeTimeoutProvider(timeoutMS),
                makeForegroundExecutor(),
                getBackgroundExecutor());
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("securityLevel", smma.securityLevelToString(securityLevel));
        json.put("combinationMethod", smma.combinationMethodToString(combinationMethod));
        json.put("targetIcon", targetIcon);
        json.put("altAuthIcon", altAuthIcon);
        // faceTransparency must be non-null here and in writeToParcel, otherwise a
        // NullPointerException is thrown.
        json.put("faceTransparency", faceTransparency.toString());
        json.put("numLivenessChallengeTargets", numLivenessChallengeTargets);
        json.put("eyesOpenDetection", eyesOpenDetection);
        json.put("eyesOpenSecurityLevel", smma.securityLevelToString(eyesOpenSecurityLevel));
        return json;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(securityLevel);
        dest.writeInt(combinationMethod);
        dest.writeValue(targetIcon);
        dest.writeValue(altAuthIcon);
        // The enum is stored by ordinal. Reordering or inserting FrameTransparency constants
        // changes how values already in a Parcel are decoded.
        dest.writeInt(faceTransparency.ordinal());
        dest.writeInt(numLivenessChallengeTargets);
        // The boolean is written as an int, 1 or 0, because the constructor reads it back with
        // readInt() == 1.
        dest.writeInt(eyesOpenDetection ? 1 : 0);
        dest.writeInt(eyesOpenSecurityLevel);
    }

    @Override
    public MultiAuthenticator loadRecognizer(MultiAuthenticator authenticator) {
        authenticator.setUseHardwareAcceleration(useHardwareAcceleration);
        authenticator.load(getModelAssetsForModes(), enrollmentStore.getBytes());
        authenticator.setAuthStatePath(authStatePath.toString());
        authenticator.setLogPath(logDir.toString());
        authenticator.setSecurityLevel(securityLevel);
        authenticator.setCombinationMethod(combinationMethod);
        if (passphrase != null) {
            // The passphrase is added under the key "phrase" before transferMetadata runs.
            authenticator.addMetadata("phrase", passphrase);
        }
        transferMetadata(authenticator);
        if (usesMode(2)) {
            authenticator.getFaceRecognizerState().setLivenessType(livenessType, livenessSecurityLevel);
            authenticator.getFaceRecognizerState().setUseEyesOpen(eyesOpenDetection);
            authenticator.getFaceRecognizerState().setEyesOpenSecurityLevel(eyesOpenSecurityLevel);
            // liveness type 4 uses challenge targets
            if (livenessType == 4) {
                authenticator.getFaceRecognizerState().getFaceLivenessChallengeState().setNumberChallengeTargets(numLivenessChallengeTargets);
            }
        }

        if (usesMode(1)) {
            authenticator.getVoiceRecognizerState().setQualityCheckLevel(audioQualityLevel);
        }
        return authenticator;
    }

    @Override
    public MultiAuthenticator makeRecognizer() {
        // Builds a new encrypted authenticator and configures it from these params in one step.
        return loadRecognizer(newRecognizer());
    }

    @Override
    public MultiAuthenticator newRecognizer() {
        return new EncryptedMultiAuthenticator(encryptor);
    }

    /** @hide */ protected AuthParams(Parcel source) {
        super(source);

        this.securityLevel = source.readInt();
        this.combinationMethod = source.readInt();
        this.targetIcon = source.readValue(this.getClass().getClassLoader());
        this.altAuthIcon = source.readValue(this.getClass().getClassLoader());
        // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
        this.faceTransparency = TransparentFrameView.FrameTransparency.values()[source.readInt()];
        this.numLivenessChallengeTargets = source.readInt();
        this.eyesOpenDetection = source.readInt() == 1;
        this.eyesOpenSecurityLevel = source.readInt();
    }

    /**
     * The Object used to get the altAuth icon.
     * @return The Object used for altAuth icon.
     */
    public Object getAltAuthIcon() {
        return altAuthIcon;
    }

    /**
     * The Method used to combine the scores from each authenticator.
     * @return The combination method.
     */
    public int getCombinationMethod() {
        return combinationMethod;
    }

    /**
     * If eyes open detection is enabled.
     * @return Whether or not eyes open detection is enabled.
     */
    public boolean getEyesOpenDetection() {
        return eyesOpenDetection;
    }

    /**
     * The security level to use with eyes open liveness.
     * @return The security level to use with eyes open liveness.
     */
    public int getEyesOpenSecurityLevel() {
        return eyesOpenSecurityLevel;
    }

    /**
     * Gets the transparency of the face target frame.
     * @return The transparency of the face target frame.
     */
    public TransparentFrameView.FrameTransparency getFaceTransparency() {
        return faceTransparency;
    }

    /**
     * Gets the number of challenge targets for challenge response liveness.
     * @return The number of challenge targets for challenge response liveness.
     */
    public int getNumLivenessChallengeTargets() {
        return numLivenessChallengeTargets;
    }

    /**
     * Gets the securityLevel for this AuthParams.
     * @return The securityLevel.
     */
    public int getSecurityLevel() {
        return securityLevel;
    }

    /**
     * The Object used to get the target icon for liveness challenges.
     * @return The Object for getting the target icon for liveness challenges.
     */
    public Object getTargetIcon() {
        return targetIcon;
    }

    /**
     * The Object used get the icon to use for the altAuth drawable.
     * @param altAuthIcon The Object to use for getting the altAuth drawable.
     */
    public void setAltAuthIcon(Object altAuthIcon) {
        this.altAuthIcon = altAuthIcon;
    }

    /**
     * The method used to combine the scores from each authenticator.
     * @param combinationMethod The combination method.
     */
    public void setCombinationMethod(int combinationMethod) {
        this.combinationMethod = combinationMethod;
    }

    /**
     * Sets whether or not to use eyes open detection as a liveness modality.
     * @param eyesOpenDetection Whether or not to use eyes open detection as a liveness modality.
     */
    public void setEyesOpenDetection(boolean eyesOpenDetection) {
        this.eyesOpenDetection = eyesOpenDetection;
    }

    /**
     * The security level to use with eyes open liveness.
     * @param eyesOpenSecurityLevel The security level to use with eyes open liveness.
     */
    public void setEyesOpenSecurityLevel(int eyesOpenSecurityLevel) {
        this.eyesOpenSecurityLevel = eyesOpenSecurityLevel;
    }

    /**
     * Sets the transparency of the frame used for face authentication.
     * @param faceTransparency The transparency level.
     */
    public void setFaceTransparency(TransparentFrameView.FrameTransparency faceTransparency) {
        this.faceTransparency = faceTransparency;
    }

    /**
     * Sets the number of sequenced challenge targets for face liveness challenge response.
     * @param numLivenessChallengeTargets The number of targets.
     */
    public void setNumLivenessChallengeTargets(int numLivenessChallengeTargets) {
        this.numLivenessChallengeTargets = numLivenessChallengeTargets;
    }

    /**
     * The security level (1-5) to set authorization to.
     * @param securityLevel The security level from 1-5.
     */
    public void setSecurityLevel(int securityLevel) {
        this.securityLevel = securityLevel;
    }

    /**
     * The Object for getting the target icon for liveness challenges.
     * @param targetIcon The Object for getting the target icon for liveness challenges.
     */
    public void setTargetIcon(Object targetIcon) {
        this.targetIcon = targetIcon;
    }
}
