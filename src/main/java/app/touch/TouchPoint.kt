package app.touch

/**
 * Simple class that represents a x,y position on the screen
 * */
class TouchPoint(
    var x: Int,
    var y: Int,
)
