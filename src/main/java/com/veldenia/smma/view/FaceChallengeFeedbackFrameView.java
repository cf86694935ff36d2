/*
 * Draws face-liveness challenge targets over a camera area: a dashed centre oval and four side
 * markers around a padded frame. Side markers are rounded bars or inward-facing half-discs,
 * depending on a boolean resource. updateFlcState copies status, target, feedback and failure
 * codes from a FaceLivenessChallengeState into the inner ChallengeState and posts a redraw. onDraw
 * then rebuilds the padded frame rectangle from the canvas size and paints each target, choosing
 * its colour from the current target, the previously hit target and training mode. The
 * side-drawing helpers read framePadding, which onDraw sets just before calling drawTargets.
 */
package com.veldenia.smma.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.veldenia.smma.FaceLivenessChallengeState;
import com.veldenia.vvutils.R;

import java.util.ArrayList;

public class FaceChallengeFeedbackFrameView extends View {

    public static final int DEFAULT_RADIUS = 32;

    /**
     * updateFlcState stores the challenge's target value straight into ChallengeState.target, and
     * drawTargets compares that value against these codes.
     */
    public static final int TARGET_NONE = 0;
    public static final int TARGET_CENTER = 1;
    public static final int TARGET_UP = 2;
    public static final int TARGET_DOWN = 3;
    public static final int TARGET_RIGHT = 4;
    public static final int TARGET_LEFT = 5;

    /**
     * Drawing order for drawTargets; TARGET_NONE is left out, so it is never drawn.
     */
    protected static final int[] allTargets = {TARGET_CENTER, TARGET_UP, TARGET_DOWN, TARGET_RIGHT, TARGET_LEFT};

    /**
     * Bar length as a fraction of the frame's shorter side; for an 800 px shorter side, a bar is
     * 240 px long and 64 px thick (the 0.08 factor in drawRectangleTarget).
     */
    protected static final float TARGET_RECT_SPAN = 0.30f;
    /**
     * Half-disc diameter as a fraction of the frame's shorter side; for an 800 px shorter side,
     * the radius is 0.25 * 800 / 2 = 100 px.
     */
    protected static final float TARGET_CIRCLE_SPAN = 0.25f;
    /**
     * At Float.MAX_VALUE, the timeDelta comparison in drawTargets is true for every finite
     * timeDelta.
     */
    protected static final float HIT_TARGET_DISPLAY_TIME = Float.MAX_VALUE;

    /**
     * Pixel insets read from the TransparentFrameView styleable, so the same layout attributes can
     * drive both views; each defaults to 0.
     */
    protected int framePaddingLeft;
    protected int framePaddingRight;
    protected int framePaddingTop;
    protected int framePaddingBottom;

    protected int targetColor;
    protected int targetHitColor;
    protected int targetNeutral;

    /**
     * When false, a side target is drawn only while it is the current or the hit target.
     */
    protected boolean showSideTargetLocations = true;
    /**
     * When true, with no current target and no calibration, every side target that is neither
     * current nor hit is drawn in targetColor.
     */
    protected boolean inTrainingMode = false;
    /**
     * Initialised after the View super constructor has stored the context, so getResources works
     * here; true selects bars, false selects half-discs.
     */
    Boolean useRectangleTarget = getResources().getBoolean(R.bool.flc_use_rect_target);
    /**
     * Inner frame rectangle, i.e. the view size minus the four insets, rebuilt on every onDraw.
     */
    RectF framePadding;

    /**
     * Created in the constructor and mutated in place by updateFlcState.
     */
    ChallengeState challengeState;

    ///////////////////////////////////////////////////////////////
    // ChallengeState class
    public class ChallengeState {

        public boolean isRunning;
        public boolean isCalibrating;
        /**
         * target is the current target code; hitTarget holds the previous target when the target
         * changed while the challenge was running.
         */
        public int target;
        public int hitTarget;
        public ArrayList<Integer> delayedFeedback;
        public int authStatus;
        public PointF location;
        public boolean isTraining;
        /**
         * Compared against HIT_TARGET_DISPLAY_TIME to choose the hit colour or the neutral colour.
         */
        public float timeDelta;
        /**
         * The flc* fields hold the raw values last copied from FaceLivenessChallengeState.
         */
        public int flcStatus;
        public int flcTarget;
        public int flcFeedback;
        public int flcFailStatus;

        /**
         * flcStatus starts at 0, so the first updateFlcState call is always applied.
         */
        public ChallengeState() {
            isRunning = false;
            isCalibrating = false;
            target = TARGET_NONE;
            hitTarget = TARGET_NONE;
            delayedFeedback = new ArrayList<>();
            authStatus = -1;
            location = null;
            timeDelta = 3;
            flcStatus = 0;
            flcTarget = 0;
            flcFeedback = 8;
            flcFailStatus = 0;
        }
    }
    ///////////////////////////////////////////////////////////////

    public FaceChallengeFeedbackFrameView(Context context) {
        this(context, null);
    }

    public FaceChallengeFeedbackFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceChallengeFeedbackFrameView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);


        // With the null attrs passed by the shorter constructors, each lookup falls back to 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TransparentFrameView, defStyle, 0);
        framePaddingLeft = a.getDimensionPixelSize(R.styleable.TransparentFrameView_framePaddingLeft, 0);
        framePaddingRight = a.getDimensionPixelSize(R.styleable.TransparentFrameView_framePaddingRight, 0);
        framePaddingTop = a.getDimensionPixelSize(R.styleable.TransparentFrameView_framePaddingTop, 0);
        framePaddingBottom = a.getDimensionPixelSize(R.styleable.TransparentFrameView_framePaddingBottom, 0);
        // Returns the TypedArray to the framework pool; it must not be read after this.
        a.recycle();

        targetColor = context.getResources().getColor(R.color.flc_target);
        targetHitColor = context.getResources().getColor(R.color.flc_target_neutral);
        targetNeutral = context.getResources().getColor(R.color.flc_target_neutral);

        challengeState = new ChallengeState();
    }


    /**
     * Uses the full canvas, not framePadding; on a 1080x1920 canvas the oval's bounds are 270..810
     * by 480..1440.
     */
    protected void drawCenterTarget(Canvas canvas, int color) {
        float height = canvas.getHeight();
        float width = canvas.getWidth();
        float centerX = width / 2f;
        float centerY = height / 2f;

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setColor(color);
        // Dashes are 30 px on and 10 px off, starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{30, 10}, 0));

        // The oval spans half of the canvas in each direction
        float x_top = centerX - (centerX / 2f);
        float y_top = centerY - (centerY / 2f);
        float x_bottom = centerX + (centerX / 2f);
        float y_bottom = centerY + (centerY / 2f);

        RectF rect = new RectF(x_top, y_top, x_bottom, y_bottom);
        canvas.drawOval(rect, paint);
    }

    /**
     * Draws a pie wedge whose square bounds are centred on a frame edge midpoint; Android measures
     * angles clockwise from 3 o'clock, so each start angle makes the 180° wedge bulge into the
     * frame (UP: 0..180 is the lower half).
     */
    protected void drawCircleTarget(Canvas canvas, int location, Paint paint) {

        float height = canvas.getHeight();
        float width = canvas.getWidth();
        float left = framePadding.left;
        float right = framePadding.right;
        float top = framePadding.top;
        float bottom = framePadding.bottom;
        float faceHeight = framePadding.height();
        float faceWidth = framePadding.width();

        // This is the radius, half of TARGET_CIRCLE_SPAN times the shorter frame side.
        float circleSpan = (TARGET_CIRCLE_SPAN * Math.min(faceHeight, faceWidth)) / 2f;

        float centerX = width / 2f;
        float centerY = height / 2f;

        float startAngle = 270;
        float x_start = centerX;
        float y_start = centerY;
        if (location == TARGET_UP) {
            startAngle = 0;
            x_start = centerX - circleSpan;
            y_start = top - circleSpan;
        } else if (location == TARGET_DOWN) {
            startAngle = 180;
            x_start = centerX - circleSpan;
            y_start = bottom - circleSpan;
        } else if (location == TARGET_RIGHT) {
            startAngle = 90;
            x_start = right - circleSpan;
            y_start = centerY - circleSpan;
        } else if (location == TARGET_LEFT) {
            startAngle = 270;
            x_start = left - circleSpan;
            y_start = centerY - circleSpan;
        } else {
            // Codes other than the four side targets draw nothing.
            return;
        }

        float diameter = circleSpan * 2;
        RectF rect = new RectF(x_start, y_start, x_start + diameter, y_start + diameter);
        canvas.drawArc(rect, startAngle, 180 /* sweep */, true /* useCenter */, paint);
    }

    /**
     * Places a thin bar flush inside the frame edge, centred along it: UP runs from top to top +
     * recHeight, RIGHT from right - recHeight to right.
     */
    protected void drawRectangleTarget(Canvas canvas, int location, Paint paint) {

        float height = canvas.getHeight();
        float width = canvas.getWidth();
        float centerX = width / 2f;
        float centerY = height / 2f;
        float faceWidth = framePadding.width();
        float faceHeight = framePadding.height();
        float left = framePadding.left;
        float right = framePadding.right;
        float top = framePadding.top;
        float bottom = framePadding.bottom;

        float indicatorWidth = Math.min(faceHeight, faceWidth);
        float recHeight = 0.08f * indicatorWidth;
        float recSpan = (TARGET_RECT_SPAN * indicatorWidth);
        float recX1;
        float recY1;
        float recX2;
        float recY2;

        if (location == TARGET_UP) {
            recX1 = centerX - (recSpan / 2f);
            recX2 = centerX + (recSpan / 2f);
            recY1 = top;
            recY2 = top + recHeight;
        } else if (location == TARGET_DOWN) {
            recX1 = centerX - (recSpan / 2f);
            recX2 = centerX + (recSpan / 2f);
            recY1 = bottom - recHeight;
            recY2 = bottom;
        } else if (location == TARGET_RIGHT) {
            recX1 = right - recHeight;
            recX2 = right;
            recY1 = centerY - (recSpan / 2f);
            recY2 = centerY + (recSpan / 2f);
        } else if (location == TARGET_LEFT) {
            recX1 = left;
            recX2 = left + recHeight;
            recY1 = centerY - (recSpan / 2f);
            recY2 = centerY + (recSpan / 2f);
        } else {
            recX1 = 0;
            recX2 = 0;
            recY1 = 0;
            recY2 = 0;
        }

        // If any coordinate is not zero, then we have a rectangle to draw.
        if ((recX1 != 0) || (recX2 != 0) || (recY1 != 0) || (recY2 != 0)) {
            RectF rect = new RectF(recX1, recY1, recX2, recY2);
            // Corner radius, in pixels, for both axes.
            int rcAngle = 4;
            canvas.drawRoundRect(rect, rcAngle, rcAngle, paint);
        }
    }

    /**
     * Both shapes share this filled paint, built anew on every call.
     */
    protected void drawSideTarget(Canvas canvas, int locationType, int color) {

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(color);

        // Unboxes the Boolean read from resources.
        if (useRectangleTarget)
            drawRectangleTarget(canvas, locationType, paint);
        else
            drawCircleTarget(canvas, locationType, paint);
    }

    protected void drawTarget(Canvas canvas, int targetType, int color) {
        if (targetType == TARGET_CENTER)
            drawCenterTarget(canvas, color);
        else
            drawSideTarget(canvas, targetType, color);
    }

    /**
     * Current target wins over hit target, so a code equal to both gets targetColor. Example:
     * target UP, hitTarget LEFT gives UP in targetColor, LEFT in the hit colour, and CENTER, DOWN
     * and RIGHT in neutral (the sides only when showSideTargetLocations is true).
     */
    protected void drawTargets(Canvas canvas) {

        if (challengeState != null) {
            int target = challengeState.target;
            int hit_target = challengeState.hitTarget;

            for (int i = 0; i < allTargets.length; i++) {
                int targetType = allTargets[i];
                if (targetType == target) {
                    drawTarget(canvas, targetType, targetColor);
                } else if (targetType == hit_target) {
                    // A hit target keeps the hit color while timeDelta is below
                    // HIT_TARGET_DISPLAY_TIME, regardless of training mode.
                    if (challengeState.timeDelta < HIT_TARGET_DISPLAY_TIME)
                        drawTarget(canvas, targetType, targetHitColor);
                    else
                        drawTarget(canvas, targetType, targetNeutral);
                } else {
                    if (targetType == TARGET_CENTER) {
                        drawTarget(canvas, targetType, targetNeutral);
                    } else if (showSideTargetLocations) {
                        int color = targetNeutral;
                        // target <= 0 covers TARGET_NONE, i.e. no target assigned yet.
                        if (inTrainingMode && (target <= 0) && !challengeState.isCalibrating)
                            color = targetColor;

                        drawTarget(canvas, targetType, color);
                    }
                }
            }
        } else {//This is not reached as the code stands
            for (int i = 0; i < allTargets.length; i++) {
                int targetType = allTargets[i];
                if (targetType == TARGET_CENTER)
                    drawTarget(canvas, targetType, targetNeutral);
                else if (showSideTargetLocations)
                    drawTarget(canvas, targetType, targetNeutral);
            }
        }
    }

    /**
     * Zero-size canvases are skipped. Example: 1080x1920 with insets left 40, top 100, right 40,
     * bottom 200 gives a frame of 40,100 to 1040,1720.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = canvas.getWidth();
        final int height = canvas.getHeight();

        if ((width == 0) || (height == 0))
            return;

        framePadding = new RectF(framePaddingLeft, framePaddingTop, (width - framePaddingRight), (height - framePaddingBottom));
        drawTargets(canvas);
    }

    /**
     * Once flcStatus becomes 3, later calls change nothing and target stays TARGET_CENTER.
     * Otherwise a changed target moves the old one into hitTarget only while running: with target
     * UP, running, and new flcTarget RIGHT, hitTarget becomes UP and target becomes RIGHT. When
     * not running, hitTarget is left as it was.
     */
    public void updateFlcState(FaceLivenessChallengeState flcState) {
        // Status 3 means the challenge succeeded; 1 means it is running
        if (challengeState.flcStatus != 3) {
            challengeState.flcStatus = flcState.getChallengeStatus();
            challengeState.flcTarget = flcState.getChallengeTarget();
            challengeState.flcFeedback = flcState.getChallengeFeedback();
            challengeState.flcFailStatus = flcState.getChallengeFailureStatus();

            challengeState.isRunning = (challengeState.flcStatus == 1);
            if (challengeState.flcStatus == 3) {
                challengeState.target = TARGET_CENTER;
            } else {
                if (challengeState.target != challengeState.flcTarget) {
                    if (challengeState.isRunning)
                        challengeState.hitTarget = challengeState.target;

                    challengeState.target = challengeState.flcTarget;
                }
            }
        }
        // postInvalidate works from a non-UI thread and requests a redraw even when the latched
        // status skipped the update.
        postInvalidate();
    }
}
