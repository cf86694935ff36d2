package com.seldafen.plugins.barcodereader.presentation.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/**
 * The sight drawn over the camera preview: a dimmed screen with a clear square in the middle and
 * its corners marked; [fullScreen] leaves the whole preview clear.
 */
class CameraSightView(context: Context, private val fullScreen: Boolean) : View(context) {

    private val maskPaint = Paint().apply { color = Color.argb(128, 0, 0, 0) }
    private val cornerPaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 4 * context.resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (fullScreen) return
        val side = minOf(width, height) * 2 / 3
        val left = (width - side) / 2f
        val top = (height - side) / 2f
        val right = left + side
        val bottom = top + side
        canvas.drawRect(0f, 0f, width.toFloat(), top, maskPaint)
        canvas.drawRect(0f, bottom, width.toFloat(), height.toFloat(), maskPaint)
        canvas.drawRect(0f, top, left, bottom, maskPaint)
        canvas.drawRect(right, top, width.toFloat(), bottom, maskPaint)
        val arm = side / 8f
        for ((x, y, dx, dy) in listOf(
            arrayOf(left, top, arm, arm), arrayOf(right, top, -arm, arm),
            arrayOf(left, bottom, arm, -arm), arrayOf(right, bottom, -arm, -arm)
        )) {
            canvas.drawLine(x, y, x + dx, y, cornerPaint)
            canvas.drawLine(x, y, x, y + dy, cornerPaint)
        }
    }
}
