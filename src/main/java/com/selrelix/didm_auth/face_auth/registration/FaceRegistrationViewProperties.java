/*
 * Supplies the face registration screens with their display settings: message texts, colors, text
 * sizes, a font, gesture animation resource IDs and server response dialog texts. Each getter
 * resolves its value in three steps: a value set on this instance through the matching setter,
 * then the value stored in encrypted persistence under a FACE_REGISTRATION_ key, then a hard-coded
 * default. Setters only hold values in memory and never write to persistence. While a property is
 * unset, its getter reads persistence again on every call, so a newly stored value shows up on the
 * next call.
 */
package com.selrelix.didm_auth.face_auth.registration;

import android.content.Context;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.didm_selfid_sdk.liveness.model.Gesture;
import com.selrelix.didm_selfid_sdk.liveness.model.LivenessTypography;

import component.AppComponentProvider;

public class FaceRegistrationViewProperties {
  /**
   * Obtained once in the constructor and shared by every getter; the setters never touch it.
   */
  private final PersistenceEncrypted persistence;
  /**
   * Each of these fields is a per-instance override. Null means unset, in which case the getter
   * falls back to persistence and then to its default.
   */
  private String faceCameraPermissionErrorValue;
  /**
   * Unlike its neighbours this field has no Value suffix. It is read only by getFaceLivenessFont
   * and written only by setFaceLivenessFont.
   */
  private Integer faceLivenessFont;
  private String faceLivenessShapeBackgroundColorValue;
  /**
   * Read and written only by the FaceLivenessUnsuccess accessors, despite its Field suffix.
   */
  private String faceLivenessUnsuccessField;
  private String faceSuccessMessageProgressBarColorValue;
  private String faceSuccessMessageTextValue;
  private Integer faceSuccessMessageTextSizeValue;
  private String faceTipsExitMessageTextValue;
  private Integer faceTipsExitMessageTextSizeValue;
  private String faceTipsMessageColorValue;
  private String faceTipsTooCloseMessageTextValue;
  private Integer faceTipsTooCloseMessageTextSizeValue;
  private Integer gestureBlinkGifValue;
  private String gestureBlinkTextValue;
  private String gestureColorValue;
  private Integer gestureNeutralGifValue;
  private String gestureNeutralTextValue;
  private String gestureProgressBarColorValue;
  private Integer gestureSideToSideGifValue;
  private String gestureSideToSideTextValue;
  private Integer gestureSmileGifValue;
  private String gestureSmileTextValue;
  private Integer gestureTextSizeValue;
  private String serverResponseCode1002Value;
  private String serverResponseCode1011Value;
  private String serverResponseCode1012Value;
  private String serverResponseCode1014Value;
  private String serverResponseCode1020Value;
  private String serverResponseCode98Value;
  private String serverResponseCode99Value;
  private String serverResponseDialogCancelValue;
  private String serverResponseDialogOkValue;
  private String serverResponseDialogRetryValue;
  private String serverResponseDialogTitleValue;
  
  public FaceRegistrationViewProperties(Context context)
  {
    // Uses the application context rather than the passed context, so this object does not keep a
    // reference to the context it was given.
    persistence = AppComponentProvider.getComponent(context.getApplicationContext()).persistenceEncrypted();
  }
  
  // Returns the explicitly set value, or the stored one (with a default) when none was set
  private Integer resolveInt(Integer value, String key, Integer defaultValue)
  {
    if (value == null) {
      // The default is unboxed before the lookup, so defaultValue must not be null. A stored int
      // is boxed back so callers always get an Integer from this branch.
      return Integer.valueOf(persistence.get(key, defaultValue.intValue()));
    }
    return value;
  }
  
  // Returns the explicitly set value, or the stored one (with a default) when none was set
  private String resolveString(String value, String key, String defaultValue)
  {
    if (value == null) {
      // Unlike the int path, the default is passed through as a String, so whatever persistence
      // returns for a missing key comes back unchanged.
      return persistence.get(key, defaultValue);
    }
    return value;
  }
  
  public String getFaceCameraPermissionError()
  {
    // If nothing is set or stored, the bracketed placeholder text is returned exactly as written.
    return resolveString(faceCameraPermissionErrorValue, "FACE_REGISTRATION_CAMERA_PERMISSION_ERROR", "<FaceRegistrationViewProperties.FACE_CAMERA_PERMISSION_ERROR>");
  }
  
  public Integer getFaceLivenessFont()
  {
    // The LivenessTypography is constructed on every call, even when an override is set, because
    // Java evaluates the argument before resolveInt checks the override.
    return resolveInt(faceLivenessFont, "FACE_REGISTRATION_LIVENESS_FONT", Integer.valueOf(new LivenessTypography().getResourceId()));
  }
  
  public String getFaceLivenessShapeBackgroundColor()
  {
    // Colors are plain strings here. Nothing in this class parses or checks their format, so a
    // stored or set value is passed on as given.
    return resolveString(faceLivenessShapeBackgroundColorValue, "FACE_REGISTRATION_LIVENESS_SHAPE_BACKGROUND_COLOR", "#66FFFFFF");
  }
  
  public String getFaceLivenessUnsuccess()
  {
    return resolveString(faceLivenessUnsuccessField, "FACE_REGISTRATION_LIVENESS_UNSUCCESS", "<FaceRegistrationViewProperties.FACE_LIVENESS_UNSUCCESS>");
  }
  
  public String getFaceSuccessMessageProgressBarColor()
  {
    return resolveString(faceSuccessMessageProgressBarColorValue, "FACE_REGISTRATION_SUCCESS_MESSAGE_PROGRESS_BAR_COLOR", "#2AA5DE");
  }
  
  public String getFaceSuccessMessageText()
  {
    return resolveString(faceSuccessMessageTextValue, "FACE_REGISTRATION_SUCCESS_MESSAGE_TEXT", "<FaceRegistrationViewProperties.FACE_SUCCESS_MESSAGE_TEXT>");
  }
  
  public Integer getFaceSuccessMessageTextSize()
  {
    // Worked example: with nothing set or stored this returns 25. After
    // setFaceSuccessMessageTextSize(30) it returns 30 whatever is stored. After
    // setFaceSuccessMessageTextSize(null) it returns the stored size, or 25 again.
    return resolveInt(faceSuccessMessageTextSizeValue, "FACE_REGISTRATION_SUCCESS_MESSAGE_TEXT_SIZE", Integer.valueOf(25));
  }
  
  public String getFaceTipsExitMessageText()
  {
    return resolveString(faceTipsExitMessageTextValue, "FACE_REGISTRATION_TIPS_EXIT_MESSAGE_TEXT", "<FaceRegistrationViewProperties.FACE_TIPS_EXIT_MESSAGE_TEXT>");
  }
  
  public Integer getFaceTipsExitMessageTextSize()
  {
    return resolveInt(faceTipsExitMessageTextSizeValue, "FACE_REGISTRATION_TIPS_EXIT_MESSAGE_TEXT_SIZE", Integer.valueOf(25));
  }
  
  public String getFaceTipsMessageColor()
  {
    // The key ends in TEXT_COLOR while the getter name ends in Color. Code that writes this
    // setting to persistence must use the key exactly as written here.
    return resolveString(faceTipsMessageColorValue, "FACE_REGISTRATION_TIPS_MESSAGE_TEXT_COLOR", "#00263A");
  }
  
  public String getFaceTipsTooCloseMessageText()
  {
    return resolveString(faceTipsTooCloseMessageTextValue, "FACE_REGISTRATION_TIPS_TOO_CLOSE_MESSAGE_TEXT", "<FaceRegistrationViewProperties.FACE_TIPS_TOO_CLOSE_MESSAGE_TEXT>");
  }
  
  public Integer getFaceTipsTooCloseMessageTextSize()
  {
    return resolveInt(faceTipsTooCloseMessageTextSizeValue, "FACE_REGISTRATION_TIPS_TOO_CLOSE_MESSAGE_TEXT_SIZE", Integer.valueOf(25));
  }
  
  public Integer getGestureBlinkGif()
  {
    // Gesture.BLINK.getResourceId() is evaluated on every call, even when an override is set, and
    // its result becomes the default only when nothing is stored under the key.
    return resolveInt(gestureBlinkGifValue, "FACE_REGISTRATION_GESTURE_BLINK_GIF", Integer.valueOf(Gesture.BLINK.getResourceId()));
  }
  
  public String getGestureBlinkText()
  {
    return resolveString(gestureBlinkTextValue, "FACE_REGISTRATION_GESTURE_BLINK_TEXT", "<FaceRegistrationViewProperties.GESTURE_BLINK_TEXT>");
  }
  
  public String getGestureColor()
  {
    return resolveString(gestureColorValue, "FACE_REGISTRATION_GESTURE_COLOR", "#00263A");
  }
  
  public Integer getGestureNeutralGif()
  {
    return resolveInt(gestureNeutralGifValue, "FACE_REGISTRATION_GESTURE_NEUTRAL_GIF", Integer.valueOf(Gesture.NEUTRAL.getResourceId()));
  }
  
  public String getGestureNeutralText()
  {
    return resolveString(gestureNeutralTextValue, "FACE_REGISTRATION_GESTURE_NEUTRAL_TEXT", "<FaceRegistrationViewProperties.GESTURE_NEUTRAL_TEXT>");
  }
  
  public String getGestureProgressBarColor()
  {
    // This key has no GESTURE segment, unlike the other gesture keys. Anything storing this color
    // must use FACE_REGISTRATION_PROGRESS_BAR_COLOR.
    return resolveString(gestureProgressBarColorValue, "FACE_REGISTRATION_PROGRESS_BAR_COLOR", "#00263A");
  }
  
  public Integer getGestureSideToSideGif()
  {
    // Follows the same three-step resolution as the other gesture animation getters, with the
    // side-to-side gesture's resource ID as the final default.
    return resolveInt(gestureSideToSideGifValue, "FACE_REGISTRATION_GESTURE_SIDE_TO_SIDE_GIF", Integer.valueOf(Gesture.SIDE_TO_SIDE.getResourceId()));
  }
  
  public String getGestureSideToSideText()
  {
    return resolveString(gestureSideToSideTextValue, "FACE_REGISTRATION_GESTURE_SIDE_TO_SIDE_TEXT", "<FaceRegistrationViewProperties.GESTURE_SIDE_TO_SIDE_TEXT>");
  }
  
  public Integer getGestureSmileGif()
  {
    return resolveInt(gestureSmileGifValue, "FACE_REGISTRATION_GESTURE_SMILE_GIF", Integer.valueOf(Gesture.SMILE.getResourceId()));
  }
  
  public String getGestureSmileText()
  {
    return resolveString(gestureSmileTextValue, "FACE_REGISTRATION_GESTURE_SMILE_TEXT", "<FaceRegistrationViewProperties.GESTURE_SMILE_TEXT>");
  }
  
  public Integer getGestureTextSize()
  {
    // A single size is shared by all gesture texts: 25 when nothing is set or stored.
    return resolveInt(gestureTextSizeValue, "FACE_REGISTRATION_GESTURE_TEXT_SIZE", Integer.valueOf(25));
  }
  
  public String getServerResponseCode1002()
  {
    // Each server response code getter has its own override field and its own key ending in the
    // code number. No mapping from codes to texts exists outside these paired accessors.
    return resolveString(serverResponseCode1002Value, "FACE_REGISTRATION_SERVER_RESPONSE_CODE_1002", "<FaceRegistrationViewProperties.SERVER_RESPONSE_CODE_1002>");
  }
  
  public String getServerResponseCode1011()
  {
    return resolveString(serverResponseCode1011Value, "FACE_REGISTRATION_SERVER_RESPONSE_CODE_1011", "<FaceRegistrationViewProperties.SERVER_RESPONSE_CODE_1011>");
  }
  
  public String getServerResponseCode1012()
  {
    return resolveString(serverResponseCode1012Value, "FACE_REGISTRATION_SERVER_RESPONSE_CODE_1012", "<FaceRegistrationViewProperties.SERVER_RESPONSE_CODE_1012>");
  }
  
  public String getServerResponseCode1014()
  {
    return resolveString(serverResponseCode1014Value, "FACE_REGISTRATION_SERVER_RESPONSE_CODE_1014", "<FaceRegistrationViewProperties.SERVER_RESPONSE_CODE_1014>");
  }
  
  public String getServerResponseCode1020()
  {
    return resolveString(serverResponseCode1020Value, "FACE_REGISTRATION_SERVER_RESPONSE_CODE_1020", "<FaceRegistrationViewProperties.SERVER_RESPONSE_CODE_1020>");
  }
  
  public String getServerResponseCode98()
  {
    return resolveString(serverResponseCode98Value, "FACE_REGISTRATION_SERVER_RESPONSE_CODE_98", "<FaceRegistrationViewProperties.SERVER_RESPONSE_CODE_98>");
  }
  
  public String getServerResponseCode99()
  {
    return resolveString(serverResponseCode99Value, "FACE_REGISTRATION_SERVER_RESPONSE_CODE_99", "<FaceRegistrationViewProperties.SERVER_RESPONSE_CODE_99>");
  }
  
  public String getServerResponseDialogCancel()
  {
    return resolveString(serverResponseDialogCancelValue, "FACE_REGISTRATION_SERVER_RESPONSE_DIALOG_CANCEL", "<FaceRegistrationViewProperties.SERVER_RESPONSE_DIALOG_CANCEL>");
  }
  
  public String getServerResponseDialogOk()
  {
    return resolveString(serverResponseDialogOkValue, "FACE_REGISTRATION_SERVER_RESPONSE_DIALOG_OK", "<FaceRegistrationViewProperties.SERVER_RESPONSE_DIALOG_OK>");
  }
  
  @Deprecated
  public String getServerResponseDialogRetry()
  {
    // Resolves like the other dialog texts. Being deprecated does not change how the value is
    // looked up.
    return resolveString(serverResponseDialogRetryValue, "FACE_REGISTRATION_SERVER_RESPONSE_DIALOG_RETRY", "<FaceRegistrationViewProperties.SERVER_RESPONSE_DIALOG_RETRY>");
  }
  
  public String getServerResponseDialogTitle()
  {
    return resolveString(serverResponseDialogTitleValue, "FACE_REGISTRATION_SERVER_RESPONSE_DIALOG_TITLE", "<FaceRegistrationViewProperties.SERVER_RESPONSE_DIALOG_TITLE>");
  }
  
  /**
   * Setters store only in this instance, so another instance built from the same context still
   * sees the persisted or default value. Passing null clears the override.
   */
  public void setFaceCameraPermissionError(String value)
  {
    faceCameraPermissionErrorValue = value;
  }
  
  /**
   * Expects a resource ID such as the one LivenessTypography supplies. No check is made that the
   * ID exists.
   */
  public void setFaceLivenessFont(Integer value)
  {
    faceLivenessFont = value;
  }
  
  public void setFaceLivenessShapeBackgroundColor(String value)
  {
    faceLivenessShapeBackgroundColorValue = value;
  }
  
  public void setFaceLivenessUnsuccess(String value)
  {
    faceLivenessUnsuccessField = value;
  }
  
  public void setFaceSuccessMessageProgressBarColor(String value)
  {
    faceSuccessMessageProgressBarColorValue = value;
  }
  
  public void setFaceSuccessMessageText(String value)
  {
    faceSuccessMessageTextValue = value;
  }
  
  /**
   * Setting a size here takes precedence over any stored size until it is cleared with null.
   */
  public void setFaceSuccessMessageTextSize(Integer value)
  {
    faceSuccessMessageTextSizeValue = value;
  }
  
  public void setFaceTipsExitMessageText(String value)
  {
    faceTipsExitMessageTextValue = value;
  }
  
  public void setFaceTipsExitMessageTextSize(Integer value)
  {
    faceTipsExitMessageTextSizeValue = value;
  }
  
  public void setFaceTipsMessageColor(String value)
  {
    faceTipsMessageColorValue = value;
  }
  
  public void setFaceTipsTooCloseMessageText(String value)
  {
    faceTipsTooCloseMessageTextValue = value;
  }
  
  public void setFaceTipsTooCloseMessageTextSize(Integer value)
  {
    faceTipsTooCloseMessageTextSizeValue = value;
  }
  
  /**
   * Replaces the blink animation resource ID only for this instance; the stored value is left
   * unchanged.
   */
  public void setGestureBlinkGif(Integer value)
  {
    gestureBlinkGifValue = value;
  }
  
  public void setGestureBlinkText(String value)
  {
    gestureBlinkTextValue = value;
  }
  
  public void setGestureColor(String value)
  {
    gestureColorValue = value;
  }
  
  public void setGestureNeutralGif(Integer value)
  {
    gestureNeutralGifValue = value;
  }
  
  public void setGestureNeutralText(String value)
  {
    gestureNeutralTextValue = value;
  }
  
  public void setGestureProgressBarColor(String value)
  {
    gestureProgressBarColorValue = value;
  }
  
  public void setGestureSideToSideGif(Integer value)
  {
    gestureSideToSideGifValue = value;
  }
  
  public void setGestureSideToSideText(String value)
  {
    gestureSideToSideTextValue = value;
  }
  
  public void setGestureSmileGif(Integer value)
  {
    gestureSmileGifValue = value;
  }
  
  public void setGestureSmileText(String value)
  {
    gestureSmileTextValue = value;
  }
  
  public void setGestureTextSize(Integer value)
  {
    gestureTextSizeValue = value;
  }
  
  /**
   * Like every server response setter, this changes only what getServerResponseCode1002 returns
   * from this object.
   */
  public void setServerResponseCode1002(String value)
  {
    serverResponseCode1002Value = value;
  }
  
  public void setServerResponseCode1011(String value)
  {
    serverResponseCode1011Value = value;
  }
  
  public void setServerResponseCode1012(String value)
  {
    serverResponseCode1012Value = value;
  }
  
  public void setServerResponseCode1014(String value)
  {
    serverResponseCode1014Value = value;
  }
  
  public void setServerResponseCode1020(String value)
  {
    serverResponseCode1020Value = value;
  }
  
  public void setServerResponseCode98(String value)
  {
    serverResponseCode98Value = value;
  }
  
  public void setServerResponseCode99(String value)
  {
    serverResponseCode99Value = value;
  }
  
  public void setServerResponseDialogCancel(String value)
  {
    serverResponseDialogCancelValue = value;
  }
  
  public void setServerResponseDialogOk(String value)
  {
    serverResponseDialogOkValue = value;
  }
  
  /**
   * Still stores the override, which getServerResponseDialogRetry returns in place of the stored
   * or default text.
   */
  @Deprecated
  public void setServerResponseDialogRetry(String value)
  {
    serverResponseDialogRetryValue = value;
  }
  
  /**
   * Last of the overrides. Once set, the title getter no longer reads persistence until the value
   * is set back to null.
   */
  public void setServerResponseDialogTitle(String value)
  {
    serverResponseDialogTitleValue = value;
  }
}
