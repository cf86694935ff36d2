/*
 * Holds per-instance overrides for the text, colors, sizes and animation resource ids used by the
 * face liveness screens, and works out each value when it is read. Every getter passes its field,
 * a persistence key and a built-in default to one of two private resolvers. A non-null field is
 * returned as is; otherwise the encrypted persistence obtained in the constructor is queried with
 * that key and default. Setters only store into fields, so they can be called in any order before
 * or after the getters. Nothing is cached: each read repeats the lookup unless an override is set.
 */
package com.selrelix.didm_auth.face_auth.transaction;

import android.content.Context;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.didm_selfid_sdk.liveness.model.Gesture;
import com.selrelix.didm_selfid_sdk.liveness.model.LivenessTypography;

import component.AppComponentProvider;

public class FaceTransactionViewProperties {

    /**
     * Fixed at construction and shared by both resolvers. It is consulted only for values whose
     * override field is null, and this class never writes to it.
     */
    private final PersistenceEncrypted persistence;

    /**
     * Every override field starts null, which the resolvers read as "not set". String fields hold
     * display text or color strings, and Integer fields hold sizes or resource ids.
     */
    private String faceCameraPermissionError;
    private Integer faceLivenessFont;
    private String faceLivenessShapeBackgroundColor;
    private String faceLivenessUnsuccess;
    private String faceSuccessMessageProgressBarColor;
    private String faceSuccessMessageText;
    private Integer faceSuccessMessageTextSize;
    private String faceTipsExitMessageText;
    private Integer faceTipsExitMessageTextSize;
    private String faceTipsMessageColor;
    private String faceTipsTooCloseMessageText;
    private Integer faceTipsTooCloseMessageTextSize;
    /**
     * The four Gif fields hold resource ids whose defaults come from the matching Gesture
     * constants rather than from literals.
     */
    private Integer gestureBlinkGif;
    private String gestureBlinkText;
    private String gestureColor;
    private Integer gestureNeutralGif;
    private String gestureNeutralText;
    private String gestureProgressBarColor;
    private Integer gestureSideToSideGif;
    private String gestureSideToSideText;
    private Integer gestureSmileGif;
    private String gestureSmileText;
    private Integer gestureTextSize;
    /**
     * The server response fields are named by number only. This class stores and resolves each one
     * independently and does no mapping from a response code to a field itself.
     */
    private String serverResponseCode1002;
    private String serverResponseCode1010;
    private String serverResponseCode1011;
    private String serverResponseCode1012;
    private String serverResponseCode1020;
    private String serverResponseCode1021;
    private String serverResponseCode1022;
    private String serverResponseCode98;
    private String serverResponseCode99;
    private String serverResponseDialogCancel;
    private String serverResponseDialogOk;
    private String serverResponseDialogRetry;
    private String serverResponseDialogTitle;

    /**
     * The app component is resolved from the application context, and no field keeps the Context
     * that was passed in. A null context throws NullPointerException here, before any field is
     * touched.
     */
    public FaceTransactionViewProperties(final Context context) {
        persistence = AppComponentProvider.getComponent(context.getApplicationContext())
                .persistenceEncrypted();
    }

    /**
     * The text getters all follow one pattern: the override comes first, then the stored value
     * under the key, with a bracketed marker string passed as the default.
     */
    public String getFaceCameraPermissionError() {
        return resolveString(faceCameraPermissionError,
                "FACE_AUTHENTICATION_CAMERA_PERMISSION_ERROR",
                "<FaceTransactionViewProperties.FACE_CAMERA_PERMISSION_ERROR>");
    }

    /**
     * A new LivenessTypography is built on every call, even when an override is set, because Java
     * evaluates all arguments before resolveInteger runs. Its getResourceId() result serves as the
     * default font id.
     */
    public Integer getFaceLivenessFont() {
        return resolveInteger(faceLivenessFont,
                "FACE_AUTHENTICATION_LIVENESS_FONT",
                new LivenessTypography().getResourceId());
    }

    /**
     * Color values stay strings throughout and no format check happens here. Whatever was set or
     * stored reaches the caller unchanged, and parsing is left to the code that applies it.
     */
    public String getFaceLivenessShapeBackgroundColor() {
        return resolveString(faceLivenessShapeBackgroundColor,
                "FACE_AUTHENTICATION_LIVENESS_SHAPE_BACKGROUND_COLOR",
                "#66FFFFFF");
    }

    public String getFaceLivenessUnsuccess() {
        return resolveString(faceLivenessUnsuccess,
                "FACE_AUTHENTICATION_LIVENESS_UNSUCCESS",
                "<FaceTransactionViewProperties.FACE_LIVENESS_UNSUCCESSFUL>");
    }

    public String getFaceSuccessMessageProgressBarColor() {
        return resolveString(faceSuccessMessageProgressBarColor,
                "FACE_AUTHENTICATION_SUCCESS_MESSAGE_PROGRESS_BAR_COLOR",
                "#2AA5DE");
    }

    public String getFaceSuccessMessageText() {
        return resolveString(faceSuccessMessageText,
                "FACE_AUTHENTICATION_SUCCESS_MESSAGE_TEXT",
                "<FaceTransactionViewProperties.FACE_SUCCESS_MESSAGE_TEXT>");
    }

    /**
     * Sizes default to 25. For example, with no override, resolveInteger(null, key, 25) calls
     * persistence.get(key, 25). After setFaceSuccessMessageTextSize(30), the getter returns 30
     * without touching persistence.
     */
    public Integer getFaceSuccessMessageTextSize() {
        return resolveInteger(faceSuccessMessageTextSize,
                "FACE_AUTHENTICATION_SUCCESS_MESSAGE_TEXT_SIZE",
                25);
    }

    public String getFaceTipsExitMessageText() {
        return resolveString(faceTipsExitMessageText,
                "FACE_AUTHENTICATION_TIPS_EXIT_MESSAGE_TEXT",
                "<FaceTransactionViewProperties.FACE_TIPS_EXIT_MESSAGE_TEXT>");
    }

    public Integer getFaceTipsExitMessageTextSize() {
        return resolveInteger(faceTipsExitMessageTextSize,
                "FACE_AUTHENTICATION_TIPS_EXIT_MESSAGE_TEXT_SIZE",
                25);
    }

    /**
     * The key here ends in TEXT_COLOR rather than matching the getter name. Values already stored
     * depend on the exact key string, so renaming it would leave them unread.
     */
    public String getFaceTipsMessageColor() {
        return resolveString(faceTipsMessageColor,
                "FACE_AUTHENTICATION_TIPS_MESSAGE_TEXT_COLOR",
                "#00263A");
    }

    public String getFaceTipsTooCloseMessageText() {
        return resolveString(faceTipsTooCloseMessageText,
                "FACE_AUTHENTICATION_TIPS_TOO_CLOSE_MESSAGE_TEXT",
                "<FaceTransactionViewProperties.FACE_TIPS_TOO_CLOSE_MESSAGE_TEXT>");
    }

    public Integer getFaceTipsTooCloseMessageTextSize() {
        return resolveInteger(faceTipsTooCloseMessageTextSize,
                "FACE_AUTHENTICATION_TIPS_TOO_CLOSE_MESSAGE_TEXT_SIZE",
                25);
    }

    /**
     * The gesture animation defaults come from Gesture.BLINK, NEUTRAL, SIDE_TO_SIDE and SMILE. As
     * with the font, getResourceId() is evaluated on every call whether or not its result is used.
     */
    public Integer getGestureBlinkGif() {
        return resolveInteger(gestureBlinkGif,
                "FACE_AUTHENTICATION_GESTURE_BLINK_GIF",
                Gesture.BLINK.getResourceId());
    }

    public String getGestureBlinkText() {
        return resolveString(gestureBlinkText,
                "FACE_AUTHENTICATION_GESTURE_BLINK_TEXT",
                "<FaceTransactionViewProperties.GESTURE_BLINK_TEXT>");
    }

    /**
     * This getter shares its default string with the tips message color but reads its own key and
     * field, so the two can be configured independently.
     */
    public String getGestureColor() {
        return resolveString(gestureColor,
                "FACE_AUTHENTICATION_GESTURE_COLOR",
                "#00263A");
    }

    public Integer getGestureNeutralGif() {
        return resolveInteger(gestureNeutralGif,
                "FACE_AUTHENTICATION_GESTURE_NEUTRAL_GIF",
                Gesture.NEUTRAL.getResourceId());
    }

    public String getGestureNeutralText() {
        return resolveString(gestureNeutralText,
                "FACE_AUTHENTICATION_GESTURE_NEUTRAL_TEXT",
                "<FaceTransactionViewProperties.GESTURE_NEUTRAL_TEXT>");
    }

    /**
     * The persistence key here is FACE_AUTHENTICATION_PROGRESS_BAR_COLOR, without the GESTURE
     * segment the other gesture keys carry. Changing it would stop any value stored under the
     * current key from being found.
     */
    public String getGestureProgressBarColor() {
        return resolveString(gestureProgressBarColor,
                "FACE_AUTHENTICATION_PROGRESS_BAR_COLOR",
                "#2AA5DE");
    }

    public Integer getGestureSideToSideGif() {
        return resolveInteger(gestureSideToSideGif,
                "FACE_AUTHENTICATION_GESTURE_SIDE_TO_SIDE_GIF",
                Gesture.SIDE_TO_SIDE.getResourceId());
    }

    public String getGestureSideToSideText() {
        return resolveString(gestureSideToSideText,
                "FACE_AUTHENTICATION_GESTURE_SIDE_TO_SIDE_TEXT",
                "<FaceTransactionViewProperties.GESTURE_SIDE_TO_SIDE_TEXT>");
    }

    public Integer getGestureSmileGif() {
        return resolveInteger(gestureSmileGif,
                "FACE_AUTHENTICATION_GESTURE_SMILE_GIF",
                Gesture.SMILE.getResourceId());
    }

    public String getGestureSmileText() {
        return resolveString(gestureSmileText,
                "FACE_AUTHENTICATION_GESTURE_SMILE_TEXT",
                "<FaceTransactionViewProperties.GESTURE_SMILE_TEXT>");
    }

    /**
     * This single size applies to gesture text in general; the four gesture texts have no separate
     * size fields.
     */
    public Integer getGestureTextSize() {
        return resolveInteger(gestureTextSize,
                "FACE_AUTHENTICATION_GESTURE_TEXT_SIZE",
                25);
    }

    /**
     * Each server-response getter has its own key and bracketed default. Adding a new code means
     * adding a field, a getter, a setter and a key in the same pattern, because nothing here
     * builds keys from a code at runtime.
     */
    public String getServerResponseCode1002() {
        return resolveString(serverResponseCode1002,
                "FACE_AUTHENTICATION_SERVER_RESPONSE_CODE_1002",
                "<FaceTransactionViewProperties.SERVER_RESPONSE_CODE_1002>");
    }

    public String getServerResponseCode1010() {
        return resolveString(serverResponseCode1010,
                "FACE_AUTHENTICATION_SERVER_RESPONSE_CODE_1010",
                "<FaceTransactionViewProperties.SERVER_RESPONSE_CODE_1010>");
    }

    public String getServerResponseCode1011() {
        return resolveString(serverResponseCode1011,
                "FACE_AUTHENTICATION_SERVER_RESPONSE_CODE_1011",
                "<FaceTransactionViewProperties.SERVER_RESPONSE_CODE_1011>");
    }

    public String getServerResponseCode1012() {
        return resolveString(serverResponseCode1012,
                "FACE_AUTHENTICATION_SERVER_RESPONSE_CODE_1012",
                "<FaceTransactionViewProperties.SERVER_RESPONSE_CODE_1012>");
    }

    public String getServerResponseCode1020() {
        return resolveString(serverResponseCode1020,
                "FACE_AUTHENTICATION_SERVER_RESPONSE_CODE_1020",
                "<FaceTransactionViewProperties.SERVER_RESPONSE_CODE_1020>");
    }

    public String getServerResponseCode1021() {
        return resolveString(serverResponseCode1021,
                "FACE_AUTHENTICATION_SERVER_RESPONSE_CODE_1021",
                "<FaceTransactionViewProperties.SERVER_RESPONSE_CODE_1021>");
    }

    public String getServerResponseCode1022() {
        return resolveString(serverResponseCode1022,
                "FACE_AUTHENTICATION_SERVER_RESPONSE_CODE_1022",
                "<FaceTransactionViewProperties.SERVER_RESPONSE_CODE_1022>");
    }

    public String getServerResponseCode98() {
        return resolveString(serverResponseCode98,
                "FACE_AUTHENTICATION_SERVER_RESPONSE_CODE_98",
                "<FaceTransactionViewProperties.SERVER_RESPONSE_CODE_98>");
    }

    public String getServerResponseCode99() {
        return resolveString(serverResponseCode99,
                "FACE_AUTHENTICATION_SERVER_RESPONSE_CODE_99",
                "<FaceTransactionViewProperties.SERVER_RESPONSE_CODE_99>");
    }

    /**
     * The deprecated dialog getters resolve through exactly the same override-then-persistence
     * path as the others, so their behavior matches the non-deprecated getters.
     */
    @Deprecated
    public String getServerResponseDialogCancel() {
        return resolveString(serverResponseDialogCancel,
                "FACE_AUTHENTICATION_SERVER_RESPONSE_DIALOG_CANCEL",
                "<FaceTransactionViewProperties.SERVER_RESPONSE_DIALOG_CANCEL>");
    }

    @Deprecated
    public String getServerResponseDialogOk() {
        return resolveString(serverResponseDialogOk,
                "FACE_AUTHENTICATION_SERVER_RESPONSE_DIALOG_OK",
                "<FaceTransactionViewProperties.SERVER_RESPONSE_DIALOG_OK>");
    }

    @Deprecated
    public String getServerResponseDialogRetry() {
        return resolveString(serverResponseDialogRetry,
                "FACE_AUTHENTICATION_SERVER_RESPONSE_DIALOG_RETRY",
                "<FaceTransactionViewProperties.SERVER_RESPONSE_DIALOG_RETRY>");
    }

    @Deprecated
    public String getServerResponseDialogTitle() {
        return resolveString(serverResponseDialogTitle,
                "FACE_AUTHENTICATION_SERVER_RESPONSE_DIALOG_TITLE",
                "<FaceTransactionViewProperties.SERVER_RESPONSE_DIALOG_TITLE>");
    }

    /**
     * Setters store the reference without validation. Passing null clears the override, and the
     * next get reads from persistence again.
     */
    public void setFaceCameraPermissionError(String faceCameraPermissionError) {
        this.faceCameraPermissionError = faceCameraPermissionError;
    }

    public void setFaceLivenessFont(Integer faceLivenessFont) {
        this.faceLivenessFont = faceLivenessFont;
    }

    public void setFaceLivenessShapeBackgroundColor(String faceLivenessShapeBackgroundColor) {
        this.faceLivenessShapeBackgroundColor = faceLivenessShapeBackgroundColor;
    }

    public void setFaceLivenessUnsuccess(String faceLivenessUnsuccess) {
        this.faceLivenessUnsuccess = faceLivenessUnsuccess;
    }

    public void setFaceSuccessMessageProgressBarColor(String faceSuccessMessageProgressBarColor) {
        this.faceSuccessMessageProgressBarColor = faceSuccessMessageProgressBarColor;
    }

    public void setFaceSuccessMessageText(String faceSuccessMessageText) {
        this.faceSuccessMessageText = faceSuccessMessageText;
    }

    /**
     * An Integer override may be any value, including zero or a negative number. Only null counts
     * as unset, and the override is returned without a range check.
     */
    public void setFaceSuccessMessageTextSize(Integer faceSuccessMessageTextSize) {
        this.faceSuccessMessageTextSize = faceSuccessMessageTextSize;
    }

    public void setFaceTipsExitMessageText(String faceTipsExitMessageText) {
        this.faceTipsExitMessageText = faceTipsExitMessageText;
    }

    public void setFaceTipsExitMessageTextSize(Integer faceTipsExitMessageTextSize) {
        this.faceTipsExitMessageTextSize = faceTipsExitMessageTextSize;
    }

    public void setFaceTipsMessageColor(String faceTipsMessageColor) {
        this.faceTipsMessageColor = faceTipsMessageColor;
    }

    public void setFaceTipsTooCloseMessageText(String faceTipsTooCloseMessageText) {
        this.faceTipsTooCloseMessageText = faceTipsTooCloseMessageText;
    }

    public void setFaceTipsTooCloseMessageTextSize(Integer faceTipsTooCloseMessageTextSize) {
        this.faceTipsTooCloseMessageTextSize = faceTipsTooCloseMessageTextSize;
    }

    /**
     * Expects a resource id, which is later returned as is. An id that does not exist is therefore
     * not detected by this class.
     */
    public void setGestureBlinkGif(Integer gestureBlinkGif) {
        this.gestureBlinkGif = gestureBlinkGif;
    }

    public void setGestureBlinkText(String gestureBlinkText) {
        this.gestureBlinkText = gestureBlinkText;
    }

    public void setGestureColor(String gestureColor) {
        this.gestureColor = gestureColor;
    }

    public void setGestureNeutralGif(Integer gestureNeutralGif) {
        this.gestureNeutralGif = gestureNeutralGif;
    }

    public void setGestureNeutralText(String gestureNeutralText) {
        this.gestureNeutralText = gestureNeutralText;
    }

    public void setGestureProgressBarColor(String gestureProgressBarColor) {
        this.gestureProgressBarColor = gestureProgressBarColor;
    }

    public void setGestureSideToSideGif(Integer gestureSideToSideGif) {
        this.gestureSideToSideGif = gestureSideToSideGif;
    }

    public void setGestureSideToSideText(String gestureSideToSideText) {
        this.gestureSideToSideText = gestureSideToSideText;
    }

    public void setGestureSmileGif(Integer gestureSmileGif) {
        this.gestureSmileGif = gestureSmileGif;
    }

    public void setGestureSmileText(String gestureSmileText) {
        this.gestureSmileText = gestureSmileText;
    }

    public void setGestureTextSize(Integer gestureTextSize) {
        this.gestureTextSize = gestureTextSize;
    }

    /**
     * The override applies to this code on this instance only. The value stored under the
     * persistence key is left untouched, so other instances still see it.
     */
    public void setServerResponseCode1002(String serverResponseCode1002) {
        this.serverResponseCode1002 = serverResponseCode1002;
    }

    public void setServerResponseCode1010(String serverResponseCode1010) {
        this.serverResponseCode1010 = serverResponseCode1010;
    }

    public void setServerResponseCode1011(String serverResponseCode1011) {
        this.serverResponseCode1011 = serverResponseCode1011;
    }

    public void setServerResponseCode1012(String serverResponseCode1012) {
        this.serverResponseCode1012 = serverResponseCode1012;
    }

    public void setServerResponseCode1020(String serverResponseCode1020) {
        this.serverResponseCode1020 = serverResponseCode1020;
    }

    public void setServerResponseCode1021(String serverResponseCode1021) {
        this.serverResponseCode1021 = serverResponseCode1021;
    }

    public void setServerResponseCode1022(String serverResponseCode1022) {
        this.serverResponseCode1022 = serverResponseCode1022;
    }

    public void setServerResponseCode98(String serverResponseCode98) {
        this.serverResponseCode98 = serverResponseCode98;
    }

    public void setServerResponseCode99(String serverResponseCode99) {
        this.serverResponseCode99 = serverResponseCode99;
    }

    /**
     * The deprecated setters still feed their getters, so an override set here is exactly what the
     * matching deprecated getter returns.
     */
    @Deprecated
    public void setServerResponseDialogCancel(String serverResponseDialogCancel) {
        this.serverResponseDialogCancel = serverResponseDialogCancel;
    }

    @Deprecated
    public void setServerResponseDialogOk(String serverResponseDialogOk) {
        this.serverResponseDialogOk = serverResponseDialogOk;
    }

    @Deprecated
    public void setServerResponseDialogRetry(String serverResponseDialogRetry) {
        this.serverResponseDialogRetry = serverResponseDialogRetry;
    }

    @Deprecated
    public void setServerResponseDialogTitle(String serverResponseDialogTitle) {
        this.serverResponseDialogTitle = serverResponseDialogTitle;
    }

    // A value set on this instance wins; otherwise the persisted one, falling back to the default.
    private Integer resolveInteger(Integer fieldValue,
                                   String propertyKey,
                                   Integer defaultValue) {
        // defaultValue is unboxed to pick the int overload of persistence.get, so a null default
        // would throw NullPointerException even when an override is present on the other branch;
        // no, only when fieldValue is null. Every caller here passes a literal or a
        // getResourceId() result. The int that comes back, or the unboxed override, is boxed again
        // for the Integer return type.
        return (fieldValue == null)
                ? persistence.get(propertyKey, defaultValue.intValue())
                : fieldValue.intValue();
    }

    private String resolveString(String fieldValue,
                                 String propertyKey,
                                 String defaultValue) {
        // No unboxing happens on this path, so the default reaches persistence.get unchanged. Any
        // non-null override wins over the stored value, however short the string is.
        return (fieldValue == null)
                ? persistence.get(propertyKey, defaultValue)
                : fieldValue;
    }
}
