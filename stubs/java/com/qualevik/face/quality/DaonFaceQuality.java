// Stand-in for the native face quality engine (not served). It measures the luminance plane of each
// frame (exposure, sharpness, lighting balance, grey-level spread, texture); it has no face model, so
// a frame with texture counts as one frame-filling frontal face at the centre of the image.
package com.qualevik.face.quality;

import android.content.res.AssetManager;

import java.io.File;

public class DaonFaceQuality {

    private float thresholdFace = 0.5f;
    private float thresholdOneFace = 0.5f;
    private float thresholdEyesFound = 0.5f;
    private float thresholdEyesOpen = 0.5f;
    private float thresholdLighting = 0.5f;
    private float thresholdFrontal = 0.5f;
    private float thresholdGlobal = 0.5f;
    private float minFaceSize = 0f;
    private int thresholdEyeDistance = 60;
    private int thresholdRoll = 10;
    private int thresholdSharpness = 10;
    private int thresholdExposure = 20;
    private int thresholdGrayscale = 20;

    private boolean closed;
    private boolean hadFace;
    private float texture;
    private int exposure;
    private int sharpness;
    private float lighting;
    private int grayscale;
    private int width;
    private int height;

    public DaonFaceQuality(AssetManager assets) {
    }

    public void loadConfigXML(String path) throws DaonFaceQualityException {
        if (!new File(path).isFile()) {
            throw new DaonFaceQualityException(2, "Config file not found: " + path);
        }
    }

    /** Measures one frame; width and height are those the frame is to be read with. */
    public void ProcessFrame(byte[] data, int width, int height, int rotation, int flags, boolean tracking)
            throws DaonFaceQualityException {
        if (closed) {
            throw new DaonFaceQualityException(1, "Engine closed");
        }
        if (data == null || data.length < width * height) {
            throw new DaonFaceQualityException(3, "Frame smaller than " + width + "x" + height);
        }
        this.width = width;
        this.height = height;
        int n = width * height;
        long sum = 0;
        long sumSq = 0;
        long gradient = 0;
        long left = 0;
        long right = 0;
        boolean[] levels = new boolean[256];
        for (int i = 0; i < n; i++) {
            int lum = data[i] & 0xff;
            sum += lum;
            sumSq += (long) lum * lum;
            levels[lum] = true;
            int x = i % width;
            if (x > 0) {
                gradient += Math.abs(lum - (data[i - 1] & 0xff));
            }
            if (x < width / 2) {
                left += lum;
            } else {
                right += lum;
            }
        }
        float mean = (float) sum / n;
        float variance = (float) sumSq / n - mean * mean;
        int distinct = 0;
        for (boolean level : levels) {
            if (level) {
                distinct++;
            }
        }
        boolean wasFace = texture >= thresholdFace;
        texture = Math.min(1f, (float) Math.sqrt(Math.max(variance, 0f)) / 32f);
        exposure = Math.round(mean * 100f / 255f);
        sharpness = (int) Math.min(100, gradient * 4 / Math.max(1, n));
        int half = Math.max(1, n / 2);
        lighting = 1f - Math.abs(left - right) / (255f * half);
        grayscale = distinct * 100 / 256;
        hadFace = tracking && wasFace;
    }

    public void close() {
        closed = true;
    }

    public float getFaceFoundConfidence() { return texture; }
    public float getOnlyOneFaceConfidence() { return texture; }
    public float getFaceContinuityConfidence() { return hadFace ? texture : 0f; }
    public float getFrontalPoseConfidence() { return texture; }
    public float getEyesFoundConfidence() { return texture; }
    public float getEyesOpenConfidence() { return texture; }
    public float getUniformLightingConfidence() { return lighting; }
    public float getGlobalFaceQualityScore() {
        return texture * lighting * (isExposurePass() ? 1f : 0.5f) * (isSharpnessPass() ? 1f : 0.5f);
    }
    public int getInterEyesDistance() { return texture >= thresholdFace ? Math.round(Math.min(width, height) * 0.18f) : 0; }
    public int getPoseAngleRoll() { return 0; }
    public int getSharpness() { return sharpness; }
    public int getExposure() { return exposure; }
    public int getGrayscaleDensity() { return grayscale; }

    public boolean isOnlyOneFacePass() { return texture >= thresholdOneFace; }
    public boolean isFaceContinuityPass() { return getFaceContinuityConfidence() >= thresholdFace; }
    public boolean isFrontalPosePass() { return texture >= thresholdFrontal; }
    public boolean isEyesFoundPass() { return texture >= thresholdEyesFound; }
    public boolean isEyesOpenPass() { return texture >= thresholdEyesOpen; }
    public boolean isPoseAngleRollPass() { return Math.abs(getPoseAngleRoll()) <= thresholdRoll; }
    public boolean isUniformLightingPass() { return lighting >= thresholdLighting; }
    public boolean isSharpnessPass() { return sharpness >= thresholdSharpness; }
    public boolean isExposurePass() { return exposure >= thresholdExposure && exposure <= 100 - thresholdExposure / 4; }
    public boolean isGrayscaleDensityPass() { return grayscale >= thresholdGrayscale; }

    private boolean hasFace() { return texture >= thresholdFace && texture * Math.min(width, height) >= minFaceSize; }
    public int getFaceCntrPositionX() { return hasFace() ? width / 2 : -1; }
    public int getFaceCntrPositionY() { return hasFace() ? height / 2 : -1; }
    public int getFaceBoxUpperLeftCornerX() { return width / 4; }
    public int getFaceBoxUpperLeftCornerY() { return height / 4; }
    public int getFaceBoxLowerRightCornerX() { return width * 3 / 4; }
    public int getFaceBoxLowerRightCornerY() { return height * 3 / 4; }
    public int getLeftEyePositionX() { return width / 2 - getInterEyesDistance() / 2; }
    public int getLeftEyePositionY() { return height * 2 / 5; }
    public int getRightEyePositionX() { return width / 2 + getInterEyesDistance() / 2; }
    public int getRightEyePositionY() { return height * 2 / 5; }

    public float getThresholdFaceConfidence() { return thresholdFace; }
    public float getThresholdGlobalFaceQualityScore() { return thresholdGlobal; }
    public int getThresholdInterEyesDistance() { return thresholdEyeDistance; }

    public void setThresholdFaceConfidence(float value) { thresholdFace = value; }
    public void setThresholdOnlyOneFaceConfidence(float value) { thresholdOneFace = value; }
    public void setThresholdEyesFoundConfidence(float value) { thresholdEyesFound = value; }
    public void setThresholdEyesOpenConfidence(float value) { thresholdEyesOpen = value; }
    public void setThresholdUniformLightingConfidence(float value) { thresholdLighting = value; }
    public void setThresholdFrontalPoseConfidence(float value) { thresholdFrontal = value; }
    public void setThresholdGlobalFaceQualityScore(float value) { thresholdGlobal = value; }
    public void setMinFaceDetectionSize(float value) { minFaceSize = value; }
    public void setThresholdInterEyesDistance(int value) { thresholdEyeDistance = value; }
    public void setThresholdRollAngleInDegrees(int value) { thresholdRoll = value; }
    public void setThresholdSharpness(int value) { thresholdSharpness = value; }
    public void setThresholdExposure(int value) { thresholdExposure = value; }
    public void setThresholdGrayscaleDensity(int value) { thresholdGrayscale = value; }
}
