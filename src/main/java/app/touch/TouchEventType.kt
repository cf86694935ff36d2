/*
 * Maps Android MotionEvent actions onto a small set of touch phases. The enum's ordinals are
 * stored as TouchEventRecord.eventType, so declaration order is part of the serialized format.
 */
package app.touch

import android.view.MotionEvent

/**
 * The type of given touch event
 * */
enum class TouchEventType() {
    TOUCH_START(),
    TOUCH_MOVE(),
    TOUCH_END(),
    TOUCH_CANCEL(),
    POINTER_DOWN(),
    POINTER_UP(),
    /**
     * UNSUPPORTED has ordinal 6, which is the default eventType of a record.
     */
    UNSUPPORTED()
    ;

    companion object {
        fun fromMotionEvent(event: MotionEvent): TouchEventType {
            // actionMasked drops the pointer-index bits, so a second finger's down still matches
            // ACTION_POINTER_DOWN. Hover and other actions fall to UNSUPPORTED.
            return when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> TOUCH_START
                MotionEvent.ACTION_MOVE -> TOUCH_MOVE
                MotionEvent.ACTION_UP -> TOUCH_END
                MotionEvent.ACTION_CANCEL -> TOUCH_CANCEL
                MotionEvent.ACTION_POINTER_DOWN -> POINTER_DOWN
                MotionEvent.ACTION_POINTER_UP -> POINTER_UP
                else -> UNSUPPORTED
            }
        }
    }
}
