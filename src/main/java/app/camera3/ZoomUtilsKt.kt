package app.camera3

/**
 * Doubles how far scaleFactor strays from 1: at zoom 2.0, factor 1.1 gives 2.4, 0.9 gives 1.6, and
 * 0.5 gives 0.
 */
fun Float.applyScale(scaleFactor: Float): Float {
    return when {
        scaleFactor > 1f -> this * (((scaleFactor - 1f) * 2) + 1f)
        else -> this * (1f - (1f - scaleFactor) * 2)
    }
}
