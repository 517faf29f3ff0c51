package ui.painter

import androidx.compose.ui.graphics.ColorFilter
import g4.i_2
import g4.l_2
import h4.n2_2
import h4.o0_2
import j4.f_2
import x5.t

abstract class IconSpec {


    private var paint: n2_2? = null
    private var usingLayer: Boolean = false

    private var colorFilter: ColorFilter? = null

    private var alpha: Float = 1.0f

    private var layoutDirection: t = t.Ltr

    // Lambda form of onDraw for the draw scope
    private val drawLambda: f_2.() -> Unit = { onDraw() }

    /**
     * Override to apply the alpha.
     *
     * @return `true` if the alpha is handled
     */
    protected open fun onApplyAlpha(alpha: Float): Boolean = false

    /**
     * Override to set or clear the color filter for the Painter.
     *
     * @return `true` if the color filter is handled
     */
    protected open fun onApplyColorFilter(colorFilter: ColorFilter?): Boolean = false

    /**
     * Called when the layout direction changes.
     *
     * @return `true` if the layout direction is handled
     */
    protected open fun onLayoutDirectionChanged(layoutDirection: t): Boolean = false


    /**
     * Override this function to draw the content into the given draw scope.
     */
    protected abstract fun f_2.onDraw()

    /**
     * The intrinsic size of the painter, as a packed value.
     */
    abstract val intrinsicSize: Long

    /**
     * Alpha is recorded even when a subclass handles it, so the same value is not applied twice.
     * 1.0 needs no layer; any other value does.
     */
    private fun applyAlpha(alpha: Float) {
        if (this.alpha != alpha) {
            if (!onApplyAlpha(alpha)) {
                if (alpha == 1.0f) {
                    paint?.f(alpha)
                    usingLayer = false
                } else {
                    ensurePaint().f(alpha)
                    usingLayer = true
                }
            }
            this.alpha = alpha
        }
    }

    /**
     * A null filter drops the layer and any non-null filter needs one, unless a subclass takes it.
     */
    private fun applyColorFilter(colorFilter: ColorFilter?) {
        if (this.colorFilter != colorFilter) {
            if (!onApplyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    paint?.e(null)
                    usingLayer = false
                } else {
                    ensurePaint().e(colorFilter)
                    usingLayer = true
                }
            }
            this.colorFilter = colorFilter
        }
    }

    private fun applyLayoutDirection(rtl: t) {
        if (layoutDirection != rtl) {
            onLayoutDirectionChanged(rtl)
            layoutDirection = rtl
        }
    }

    /**
     * Created on first need and reused after that; it stays null while only 1.0 alpha and null
     * filters are seen.
     */
    private fun ensurePaint(): n2_2 {
        var p = paint
        return if (p != null) {
            p
        } else {
            val newPaint = o0_2.a()
            paint = newPaint
            newPaint
        }
    }


    /**
     * Applies alpha, color filter and layout direction, then draws the content
     * with the given packed size, through a layer when one is needed.
     */
    fun f_2.draw(
        size: Long,
        alpha: Float,
        colorFilter: ColorFilter?
    ) {
        applyAlpha(alpha)
        applyColorFilter(colorFilter)
        // `this` is the draw-scope receiver, so this passes the scope's direction, not the private
        // field.
        applyLayoutDirection(this.layoutDirection)

        val width = Float.fromBits((size shr 32).toInt())
        val height = Float.fromBits((size and 0xffffffffL).toInt())
        // Space left after the content. A 100×80 scope drawing 60×40 gives right 40 and bottom 40.
        val right = Float.fromBits((this.a() shr 32).toInt()) - width
        val bottom = Float.fromBits((this.a() and 0xffffffffL).toInt()) - height

        N1().e().j(
            0f,
            0f,
            right,
            bottom
        )

        // Zero alpha or an empty size draws nothing, but the closing call below still runs.
        if (alpha > 0f && width > 0f && height > 0f) {
            try {
                if (usingLayer) {
                    val dstRect = i_2.b(
                        g4.f_2.b.c(),
                        l_2.d((width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL))
                    )
                    val nativeCanvas = N1().g()
                    val localPaint = ensurePaint()
                    // Each k call is paired with m in finally, even when onDraw throws.
                    try {
                        nativeCanvas.k(
                            dstRect,
                            localPaint
                        )
                        onDraw()
                    } finally {
                        nativeCanvas.m()
                    }
                } else {
                    // Neither alpha nor color filter needs a layer, so draw directly
                    onDraw()
                }
            } catch (e: Throwable) {
                // The same call with negated arguments runs here before the rethrow, because the
                // closing call below is skipped on failure.
                N1().e().j(
                    -0f,
                    -0f,
                    -right,
                    -bottom
                )
                throw e
            }
        }

        N1().e().j(
            -0f,
            -0f,
            -right,
            -bottom
        )
    }
}
