/*
 * Turns persisted settings into a LivenessConfigProperties for the liveness check, in an
 * authentication and a registration variant that differ in key prefix, default texts and the
 * parsed gate type. Each public builder first parses a stored JSON gestures entry; if that yields
 * nothing it returns null and reads no other key. Otherwise it sets duration, progress bar, tips
 * and background, then applyTipMessages adds the three tip texts. Finally buildGestureMessages
 * builds the gesture list from the transaction's gesture ids, using per-gesture texts and gif ids
 * from buildGestureTexts and buildGestureGifs. A font read once is shared by the tips and the
 * gestures.
 */
package com.selrelix.didm_auth.face_auth.model;

import com.selrelix.selrelix_sdk.data.local.persistence.api.Persistence;
import com.selrelix.didm_auth.common.config.payload.response.faceid.Authentication;
import com.selrelix.didm_auth.common.config.payload.response.faceid.Enrollment;
import com.selrelix.didm_auth.common.config.payload.response.faceid.GestureType;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_selfid_sdk.liveness.model.Gesture;
import com.selrelix.didm_selfid_sdk.liveness.model.GestureMessage;
import com.selrelix.didm_selfid_sdk.liveness.model.LivenessColor;
import com.selrelix.didm_selfid_sdk.liveness.model.LivenessConfigProperties;
import com.selrelix.didm_selfid_sdk.liveness.model.LivenessGif;
import com.selrelix.didm_selfid_sdk.liveness.model.LivenessProgressBar;
import com.selrelix.didm_selfid_sdk.liveness.model.LivenessText;
import com.selrelix.didm_selfid_sdk.liveness.model.LivenessTypography;
import com.selrelix.didm_selfid_sdk.liveness.model.TipsConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

public class ConfigFaceAuthCreatorV7 implements ConfigFaceAuthCreator {

    /**
     * Makes one GestureMessage for each id in gesturesId, in the given order, so duplicate ids
     * give duplicate entries and an empty array gives an empty list. Text and gif id are looked up
     * per gesture type, while color, font and size are the same for every gesture. Example: ids
     * for SMILE then BLINK give a SMILE message then a BLINK message, both in the passed color and
     * size.
     */
    private ArrayList buildGestureMessages(int[] gesturesId, Map<GestureType, String> texts, Map<GestureType, Integer> gifs, String liveness_text_color, int livenessFont, int livenessTextSize) {

        ArrayList gesturesMessage = new ArrayList();

        for (int idGesture : gesturesId) {

            // The GestureType is mapped to the liveness Gesture enum by name, so each type used
            // here needs a Gesture constant with the same name, or valueOf throws
            // IllegalArgumentException.
            GestureType type = GestureType.getById(idGesture);
            GestureMessage gesture = new GestureMessage(Gesture.valueOf(type.name()));

            // texts.get and gifs.get return null for a type outside the four keys that
            // buildGestureTexts and buildGestureGifs fill.
            gesture.setText(new LivenessText(texts.get(type)).setSize(livenessTextSize)
                    .setColor(new LivenessColor(liveness_text_color))
                    .setTypography(new LivenessTypography().setResourceId(livenessFont)));

            gesture.setGif(new LivenessGif(gifs.get(type)));

            gesturesMessage.add(gesture);
        }

        return gesturesMessage;
    }

    /**
     * Fills one gif resource id for each of SIDE_TO_SIDE, NEUTRAL, SMILE and BLINK. The flag
     * selects FACE_REGISTRATION_ or FACE_AUTHENTICATION_ keys, and the Gesture enum's own resource
     * id is passed as the default.
     */
    private Map<GestureType, Integer> buildGestureGifs(Persistence persistence, boolean isRegistration) {

        Map<GestureType, Integer> resourceIdGestures = new EnumMap<GestureType, Integer>(GestureType.class);

        if (isRegistration) {

            resourceIdGestures.put(GestureType.SIDE_TO_SIDE, persistence.get("FACE_REGISTRATION_GESTURE_SIDE_TO_SIDE_GIF", Gesture.SIDE_TO_SIDE.getResourceId()));
            resourceIdGestures.put(GestureType.NEUTRAL, persistence.get("FACE_REGISTRATION_GESTURE_NEUTRAL_GIF", Gesture.NEUTRAL.getResourceId()));
            resourceIdGestures.put(GestureType.SMILE, persistence.get("FACE_REGISTRATION_GESTURE_SMILE_GIF", Gesture.SMILE.getResourceId()));
            resourceIdGestures.put(GestureType.BLINK, persistence.get("FACE_REGISTRATION_GESTURE_BLINK_GIF", Gesture.BLINK.getResourceId()));

        } else {

            resourceIdGestures.put(GestureType.SIDE_TO_SIDE, persistence.get("FACE_AUTHENTICATION_GESTURE_SIDE_TO_SIDE_GIF", Gesture.SIDE_TO_SIDE.getResourceId()));
            resourceIdGestures.put(GestureType.NEUTRAL, persistence.get("FACE_AUTHENTICATION_GESTURE_NEUTRAL_GIF", Gesture.NEUTRAL.getResourceId()));
            resourceIdGestures.put(GestureType.SMILE, persistence.get("FACE_AUTHENTICATION_GESTURE_SMILE_GIF", Gesture.SMILE.getResourceId()));
            resourceIdGestures.put(GestureType.BLINK, persistence.get("FACE_AUTHENTICATION_GESTURE_BLINK_GIF", Gesture.BLINK.getResourceId()));

        }

        return resourceIdGestures;
    }

    /**
     * Sets the too-close (nearby), exit and success texts on properties in one chain. Too-close
     * and exit share tipMessageColor, success uses its own color, all three use the same font, and
     * each has its own size.
     */
    private void applyTipMessages(LivenessConfigProperties properties, String tooCloseMessage, String exitMessage, String successMessage, String tipMessageColor, String successMessageColor, int font, int tooCloseSizeFont, int exitMessageSizeFont, int successMessageSizeFont) {

        properties.setNearbyMessage(new LivenessText(tooCloseMessage)
                .setColor(new LivenessColor(tipMessageColor))
                .setSize(tooCloseSizeFont)
                .setTypography(new LivenessTypography().setResourceId(font)))
                .setExitMessage(new LivenessText(exitMessage)
                        .setColor(new LivenessColor(tipMessageColor))
                        .setSize(exitMessageSizeFont)
                        .setTypography(new LivenessTypography()
                                .setResourceId(font)))
                .setSuccessMessage(new LivenessText(successMessage)
                        .setColor(new LivenessColor(successMessageColor))
                        .setSize(successMessageSizeFont)
                        .setTypography(new LivenessTypography()
                                .setResourceId(font)));
    }

    /**
     * Same shape as buildGestureGifs but for each gesture's instruction text; the flag picks both
     * the key prefix and the set of default strings passed.
     */
    private Map<GestureType, String> buildGestureTexts(Persistence persistence, boolean isRegistration) {

        Map<GestureType, String> textsGestures = new EnumMap<GestureType, String>(GestureType.class);

        if (isRegistration) {

            textsGestures.put(GestureType.SIDE_TO_SIDE, persistence.get("FACE_REGISTRATION_GESTURE_SIDE_TO_SIDE_TEXT", "<FaceRegistrationViewProperties.GESTURE_SIDE_TO_SIDE_TEXT>"));
            textsGestures.put(GestureType.NEUTRAL, persistence.get("FACE_REGISTRATION_GESTURE_NEUTRAL_TEXT", "<FaceRegistrationViewProperties.GESTURE_NEUTRAL_TEXT>"));
            textsGestures.put(GestureType.SMILE, persistence.get("FACE_REGISTRATION_GESTURE_SMILE_TEXT", "<FaceRegistrationViewProperties.GESTURE_SMILE_TEXT>"));
            textsGestures.put(GestureType.BLINK, persistence.get("FACE_REGISTRATION_GESTURE_BLINK_TEXT", "<FaceRegistrationViewProperties.GESTURE_BLINK_TEXT>"));

        } else {

            textsGestures.put(GestureType.SIDE_TO_SIDE, persistence.get("FACE_AUTHENTICATION_GESTURE_SIDE_TO_SIDE_TEXT", "<FaceTransactionViewProperties.GESTURE_SIDE_TO_SIDE_TEXT>"));
            textsGestures.put(GestureType.NEUTRAL, persistence.get("FACE_AUTHENTICATION_GESTURE_NEUTRAL_TEXT", "<FaceTransactionViewProperties.GESTURE_NEUTRAL_TEXT>"));
            textsGestures.put(GestureType.SMILE, persistence.get("FACE_AUTHENTICATION_GESTURE_SMILE_TEXT", "<FaceTransactionViewProperties.GESTURE_SMILE_TEXT>"));
            textsGestures.put(GestureType.BLINK, persistence.get("FACE_AUTHENTICATION_GESTURE_BLINK_TEXT", "<FaceTransactionViewProperties.GESTURE_BLINK_TEXT>"));

        }

        return textsGestures;
    }

    /**
     * Returns null when the stored FACE_AUTHENTICATION_GESTURES_AVAILABLE JSON parses to null or
     * to an Authentication whose isEmpty is true, so callers must check for null before using the
     * result.
     */
    @Override
    public LivenessConfigProperties createAuthenticationConfigFaceAuth(Persistence persistence, TransactionInfo transaction) {

        // The empty default makes Gson.fromJson return null, which is handled like an empty
        // Authentication below.
        String gesturesAvailables = persistence.get("FACE_AUTHENTICATION_GESTURES_AVAILABLE", "");

        // A fresh default Gson is used on each call; malformed stored JSON makes fromJson throw
        // JsonSyntaxException out of this method.
        Gson gson = new Gson();

        Authentication authentication = gson.fromJson(gesturesAvailables, Authentication.class);

        LivenessConfigProperties properties = null;

        // The parsed Authentication only gates the build and supplies the challenge duration; the
        // gestures shown come from the transaction instead.
        if (authentication != null && !authentication.isEmpty()) {

            properties = new LivenessConfigProperties();

            // Read once and reused for the tip messages and every gesture message; the default is
            // the resource id of a new LivenessTypography.
            int font = persistence.get("FACE_AUTHENTICATION_LIVENESS_FONT", new LivenessTypography().getResourceId());
            String backgroundColor = persistence.get("FACE_AUTHENTICATION_LIVENESS_SHAPE_BACKGROUND_COLOR", "#66FFFFFF");

            // TIPS_ENABLED, TIPS_RESPURCE_ID and TIPS_TIME carry no flow prefix, so both flows
            // share one tips setting; the keys are used exactly as spelled, and any other spelling
            // would read a different entry.
            properties.setChallengeDuration(authentication.getChallengeDuration())
                    .setProgressBar(new LivenessProgressBar(new LivenessColor(persistence.get("FACE_AUTHENTICATION_PROGRESS_BAR_COLOR", "#2AA5DE"))))
                    .setTipsConfig(new TipsConfig(persistence.get("TIPS_ENABLED", true))
                            .setResourceId(persistence.get("TIPS_RESPURCE_ID", 0))
                            .setTime(persistence.get("TIPS_TIME", 0L)))
                    .setShapeBackground(new LivenessColor(backgroundColor));

            // The success color comes from the SUCCESS_MESSAGE_PROGRESS_BAR_COLOR key, separate
            // from the progress bar's own color key, though both default to the same value.
            applyTipMessages(properties, persistence.get("FACE_AUTHENTICATION_TIPS_TOO_CLOSE_MESSAGE_TEXT", "<FaceTransactionViewProperties.FACE_TIPS_TOO_CLOSE_MESSAGE_TEXT>"),
                    persistence.get("FACE_AUTHENTICATION_TIPS_EXIT_MESSAGE_TEXT", "<FaceTransactionViewProperties.FACE_TIPS_EXIT_MESSAGE_TEXT>"),
                    persistence.get("FACE_AUTHENTICATION_SUCCESS_MESSAGE_TEXT", "<FaceTransactionViewProperties.FACE_SUCCESS_MESSAGE_TEXT>"),
                    persistence.get("FACE_AUTHENTICATION_TIPS_MESSAGE_TEXT_COLOR", "#00263A"),
                    persistence.get("FACE_AUTHENTICATION_SUCCESS_MESSAGE_PROGRESS_BAR_COLOR", "#2AA5DE"),
                    font,
                    persistence.get("FACE_AUTHENTICATION_TIPS_TOO_CLOSE_MESSAGE_TEXT_SIZE", 25),
                    persistence.get("FACE_AUTHENTICATION_TIPS_EXIT_MESSAGE_TEXT_SIZE", 25),
                    persistence.get("FACE_AUTHENTICATION_SUCCESS_MESSAGE_TEXT_SIZE", 25));

            // false selects the FACE_AUTHENTICATION_ keys and the transaction-view default texts.
            Map<GestureType, String> textsGestures = buildGestureTexts(persistence, false);
            Map<GestureType, Integer> resourceIdGestures = buildGestureGifs(persistence, false);

            // transaction is dereferenced only here, so a null transaction fails only when
            // configuration exists; a null gesture array makes the loop in buildGestureMessages
            // throw.
            properties.setGestures(buildGestureMessages(
                    transaction.getGestures(),
                    textsGestures, resourceIdGestures,
                    persistence.get("FACE_AUTHENTICATION_GESTURE_COLOR", "#00263A"),
                    font, persistence.get("FACE_AUTHENTICATION_GESTURE_TEXT_SIZE", 25)));
        }

        // Stays null unless the stored configuration was present and non-empty.
        return properties;
    }

    /**
     * Registration counterpart of createAuthenticationConfigFaceAuth with the same steps and null
     * rule, but the keys use the FACE_REGISTRATION_ prefix and the gate is an Enrollment.
     */
    @Override
    public LivenessConfigProperties createRegistrationConfigFaceAuth(Persistence persistence, TransactionInfo transaction) {

        // The empty default makes Gson.fromJson return null, which is handled like an empty
        // enrollment below.
        String gesturesAvailables = persistence.get("FACE_REGISTRATION_GESTURES_AVAILABLE", "");

        Gson gson = new Gson();

        Enrollment enrollment = gson.fromJson(gesturesAvailables, Enrollment.class);

        LivenessConfigProperties livenessConfigProperties = null;

        // As in authentication, the Enrollment supplies only the gate and the challenge duration.
        if (enrollment != null && !enrollment.isEmpty()) {

            livenessConfigProperties = new LivenessConfigProperties();

            int font = persistence.get("FACE_REGISTRATION_LIVENESS_FONT", new LivenessTypography().getResourceId());
            String backgroundColor = persistence.get("FACE_REGISTRATION_LIVENESS_SHAPE_BACKGROUND_COLOR", "#66FFFFFF");

            // The tips keys are the same unprefixed ones the authentication builder reads.
            livenessConfigProperties.setChallengeDuration(enrollment.getChallengeDuration())
                    .setProgressBar(new LivenessProgressBar(new LivenessColor(persistence.get("FACE_REGISTRATION_PROGRESS_BAR_COLOR", "#2AA5DE"))))
                    .setTipsConfig(new TipsConfig(persistence.get("TIPS_ENABLED", true))
                            .setResourceId(persistence.get("TIPS_RESPURCE_ID", 0))
                            .setTime(persistence.get("TIPS_TIME", 0L)))
                    .setShapeBackground(new LivenessColor(backgroundColor));

            applyTipMessages(livenessConfigProperties, persistence.get("FACE_REGISTRATION_TIPS_TOO_CLOSE_MESSAGE_TEXT", "<FaceRegistrationViewProperties.FACE_TIPS_TOO_CLOSE_MESSAGE_TEXT>"),
                    persistence.get("FACE_REGISTRATION_TIPS_EXIT_MESSAGE_TEXT", "<FaceRegistrationViewProperties.FACE_TIPS_EXIT_MESSAGE_TEXT>"),
                    persistence.get("FACE_REGISTRATION_SUCCESS_MESSAGE_TEXT", "<FaceRegistrationViewProperties.FACE_SUCCESS_MESSAGE_TEXT>"),
                    persistence.get("FACE_REGISTRATION_TIPS_MESSAGE_TEXT_COLOR", "#00263A"),
                    persistence.get("FACE_REGISTRATION_SUCCESS_MESSAGE_PROGRESS_BAR_COLOR", "#2AA5DE"),
                    font,
                    persistence.get("FACE_REGISTRATION_TIPS_TOO_CLOSE_MESSAGE_TEXT_SIZE", 25),
                    persistence.get("FACE_REGISTRATION_TIPS_EXIT_MESSAGE_TEXT_SIZE", 25),
                    persistence.get("FACE_REGISTRATION_SUCCESS_MESSAGE_TEXT_SIZE", 25));

            // true selects the registration keys and default texts.
            Map<GestureType, String> textsGestures = buildGestureTexts(persistence, true);
            Map<GestureType, Integer> resourceIdGestures = buildGestureGifs(persistence, true);

            livenessConfigProperties.setGestures(buildGestureMessages(
                    transaction.getGestures(),
                    textsGestures, resourceIdGestures,
                    persistence.get("FACE_REGISTRATION_GESTURE_COLOR", "#00263A"),
                    font,
                    persistence.get("FACE_REGISTRATION_GESTURE_TEXT_SIZE", 25)));
        }

        return livenessConfigProperties;
    }

    /**
     * Always false for this class, so callers testing isEmpty treat it as a usable creator.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }
}
