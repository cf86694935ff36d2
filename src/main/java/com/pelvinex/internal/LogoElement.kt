/*
 * Plays an animated logo. setListener tints the two masks with the backdrop colour and the two
 * shapes and three letters with the foreground colour. present makes the view visible and posts
 * runLogoAnimations. That method starts the vector animations on the masks and letters and slides
 * the whole view in from the right over 1250 ms. Eighty milliseconds after the slide ends, the
 * view hides itself and calls onFinish.
 */
package com.pelvinex.internal

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Animatable2
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import app.core.AnimationEndCallback
import app.core.Navigator
import app.core.SensoryConfig
import com.pelvinex.R

internal class LogoElement(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), Navigator {
    private val leftMask: ImageView
    private val left: ImageView
    private val rightMask: ImageView
    private val right: ImageView
    private val letterI: ImageView
    private val letterS: ImageView
    private val letterA: ImageView

    init {
        val layoutRoot = LayoutInflater.from(context).inflate(R.layout.logo_layer, this, true)
        leftMask = layoutRoot.findViewById(R.id.v_left_mask)!!
        left = layoutRoot.findViewById(R.id.v_left)!!
        rightMask = layoutRoot.findViewById(R.id.v_right_mask)!!
        right = layoutRoot.findViewById(R.id.v_right)!!
        letterI = layoutRoot.findViewById(R.id.i)!!
        letterS = layoutRoot.findViewById(R.id.s)!!
        letterA = layoutRoot.findViewById(R.id.a)!!
    }

    override fun setListener(config: SensoryConfig) {
        val bgColor = ColorStateList.valueOf(config.backdropColor)
        val fgColor = ColorStateList.valueOf(config.foregroundColor)

        leftMask.imageTintList = bgColor
        rightMask.imageTintList = bgColor

        left.imageTintList = fgColor
        right.imageTintList = fgColor

        letterI.imageTintList = fgColor
        letterS.imageTintList = fgColor
        letterA.imageTintList = fgColor
    }

    private fun startAnimator(animator: ObjectAnimator) {
        animator.start()
    }

    private fun startVectorAnimation(view: ImageView) {
        (view.drawable as Animatable2).apply {
            // Adds a new callback on every call, so repeated presents stack callbacks on the same
            // drawable.
            registerAnimationCallback(AnimationEndCallback(null))
            start()
        }
    }

    /**
     * left and right are not started here; only their tint is set in setListener.
     */
    private fun runLogoAnimations(onFinish: (() -> Unit)?) {
        startVectorAnimation(leftMask)
        startVectorAnimation(rightMask)
        startVectorAnimation(letterI)
        startVectorAnimation(letterS)
        startVectorAnimation(letterA)
        animateSlideIn(onFinish)
    }

    /**
     * Does not cancel a running slide or its delayed hide, so onFinish still fires after them.
     */
    override fun dismiss() {
        isVisible = false
    }

    override fun present(context: Context, onFinish: (() -> Unit)?) {
        isVisible = true
        // Posting lets the view lay out before animateSlideIn reads width; a width of 0 would give
        // the slide no distance.
        post { runLogoAnimations(onFinish) }
    }

    private fun animateSlideIn(onFinish: (() -> Unit)?) {
        // Control points (0.9, 0) and (0.1, 1) make the motion start and end slowly, with most of
        // the travel in the middle.
        val interpolator = PathInterpolatorCompat.create(0.90f, 0.00f, 0.10f, 1.00f)
        // Starts a third of the view's width to the right and ends at 0; for example, a 900 px
        // wide view starts at 299.7 px.
        val slide = ObjectAnimator.ofFloat(this, "translationX", 0.333f * width, 0f).apply {
            this.interpolator = interpolator
            duration = 1_250
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                // Android also calls onAnimationEnd after a cancel, so a cancelled slide still
                // hides the view and calls onFinish.
                override fun onAnimationEnd(animation: Animator) { // Hide and finish 80ms after the slide ends
                    postDelayed(80) {
                        isVisible = false
                        onFinish?.invoke()
                    }
                }
            })
        }

        // The slide starts on a later message than the vector drawables, so it can begin slightly
        // after them.
        post { startAnimator(slide) }
    }
}
