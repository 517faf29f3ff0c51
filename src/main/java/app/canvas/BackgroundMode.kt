/*
 * Three ways a background can be treated: unchanged, translucent or opaque.
 */
package app.canvas

internal enum class BackgroundMode {
    UNCHANGED, TRANSLUCENT, OPAQUE
}
