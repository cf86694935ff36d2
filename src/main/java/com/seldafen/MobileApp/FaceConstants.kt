/*
 * Holds mode names, intent action and extra keys, and the numeric thresholds that the quality
 * feedback compares analysis scores against.
 */
package com.seldafen.MobileApp

object FaceConstants {

    const val capture3DMode = "3DCapture"
    const val blinkCaptureMode = "blinkCapture"
    const val passiveMode = "passive"

    /**
     * Used together with the pose angle range to decide that the face is not frontal.
     */
    const val minFrontalScore = 0.5f
    const val lifetimeSeconds = 30
    const val captureFrameCount = 3
    const val resultFailed = 0
    const val livenessMode = 2

    const val notificationCancelAction = "notificationCancel"
    const val backButtonAction = "BackButtonPressed"
    const val openCameraAction = "openCamera"
    const val recoveryAction = "recoveryBiometry"
    const val cancelAction = "cancelBiometry"

    const val imgKey = "img"
    const val timeoutKey = "timeout"
    const val lowMemoryKey = "lowMemory"
    const val messageResultKey = "messageResult"
    const val isLivenessKey = "isLiveness"
    const val spoofDetectedKey = "SpoofDetected"

    /**
     * Pose angles from -4 to 4 inclusive pass, and minPoseAngle mirrors this value.
     */
    const val maxPoseAngle = 4
    const val maxExposureScore = 100
    const val maxEyeDistance = 160f
    const val maxLightingScore = 1f

    const val minExposureScore = 20
    const val minSharpnessScore = 20
    /**
     * Eye distances from 105 to 160 pass, and values below or above this range each trigger their
     * own message.
     */
    const val minEyeDistance = 105f
    const val minLightingScore = .5f
    const val minFaceFoundScore = .7f
    const val minEyesOpenScore = .65f
    const val minFaceTrackingScore = 0.7f
    const val minEyesFoundScore = 0.5f
    const val minPoseAngle = -maxPoseAngle

}
