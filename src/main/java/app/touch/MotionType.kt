package app.touch

/**
 * Action types are plain Ints, so any Int compiles where one is expected.
 */
class MotionType {
    companion object {
        // Wraps a raw value as an action type constant
        private fun Int.toConstant(): Int = this
        val actionUnknown = 0.toConstant()
        val actionDown = 1.toConstant()
        val actionUp = 2.toConstant()
        val actionMove = 3.toConstant()
    }
}
