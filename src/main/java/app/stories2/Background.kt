/*
 * A page background: a remote image, a single color, or a two-color gradient.
 */
package app.stories2

import androidx.annotation.ColorInt

sealed class Background {
    class RemoteImage(val url: String) : Background()
    class Color(@ColorInt val color: Int) : Background()
    class Gradient(@ColorInt val startColor: Int, @ColorInt val endColor: Int) : Background()
}
