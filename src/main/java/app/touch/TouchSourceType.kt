package app.touch

/** The tool a touch came from, in the order of MotionEvent's TOOL_TYPE_* values (sent by ordinal). */
enum class TouchSourceType { UNSUPPORTED, FINGER, STYLUS, MOUSE, ERASER }
