/*
 * Draws a fixed-height rounded bar filled with a horizontal gradient, plus a thumb placed
 * according to a reputation value. setPosition stores the reputation and invalidates the view.
 * onSizeChanged rebuilds the gradient shader for the new width. Each onDraw draws the bar and then
 * the thumb border bitmap at the offset from ColorsCalculation. It then takes the gradient colour
 * at that offset, reports it to the listener and tints the thumb icon with it.
 */
package dalrodex.today.riskreputation.presentation

import riskmodels.RiskReputationResponse
import riskcolors.ColorsCalculation
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import dalrodex.today.R

class ColorfulSeekBar(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Lazy dimensions resolve on first use; canvasHeight is read in init, so it resolves during
     * construction.
     */
    private val thumbIconBottomPadding by lazy { resources.getDimension(R.dimen.thumb_icon_padding_bottom).toInt() }
    private val thumbIconLeftPadding by lazy { resources.getDimension(R.dimen.thumb_icon_padding_left).toInt() }
    private val thumbBorderIconTopPadding by lazy { resources.getDimension(R.dimen.thumb_border_icon_top_padding).toInt() }
    private val canvasHeight by lazy { resources.getDimension(R.dimen.canvas_height).toInt() }
    private val seekbarTopPadding by lazy { resources.getDimension(R.dimen.seekbar_padding_top) }
    private val seekbarBottomPadding by lazy { resources.getDimension(R.dimen.seekbar_padding_bottom) }
    private val barCornerRadius by lazy { resources.getDimension(R.dimen.bar_corner_radius) }

    private val barPaint = Paint()
    private val thumbBorderPaint = Paint()
    private val thumbIconPaint = Paint()
    private val barRect = RectF()

    private var thumbPosition = 0f
    private var thumbCenterY = 0f
    private var barGradient: LinearGradient? = null

    /**
     * A no-op default lets onDraw call the listener without a null check.
     */
    private var onColorChangeListener: ((Int) -> Unit) = { }
    private var reputation: RiskReputationResponse.Reputation? = null
    private val colorsCalculation by lazy { ColorsCalculation(context) }
    private var thumbIconBitmap: Bitmap? = null
    private var thumbBorderBitmap: Bitmap? = null

    init {
        // Integer division happens before conversion, e.g. canvasHeight 41 gives 20f.
        thumbCenterY = (canvasHeight / 2).toFloat()

        barPaint.isAntiAlias = true
        thumbBorderPaint.isAntiAlias = true
        thumbIconPaint.isAntiAlias = true

        // Both bitmaps are rendered once and reused on every draw; a null bitmap just skips that
        // layer.
        thumbIconBitmap = loadDrawableBitmap(R.drawable.ic_thumb_circle_4dp)
        thumbBorderBitmap = loadDrawableBitmap(R.drawable.ic_thumb_border_icon)
    }

    /**
     * SRC_IN keeps the bitmap's alpha and replaces its colour, so the icon shape is filled with
     * the given colour.
     */
    private fun createColorFilter(color: Int): PorterDuffColorFilter =
        PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)

    // Renders the drawable into a bitmap of its intrinsic size; null if the drawable is missing.
    private fun loadDrawableBitmap(drawableId: Int): Bitmap? {
        return ContextCompat.getDrawable(context, drawableId)?.run {
            Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888).apply {
                val canvas = Canvas(this)
                setBounds(0, 0, canvas.width, canvas.height)
                draw(canvas)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // RectF.set takes left, top, right, bottom, so seekbarBottomPadding is used as the bottom
        // coordinate measured from the top.
        barRect.set(
            colorsCalculation.horizontalInset(),
            seekbarTopPadding,
            width - colorsCalculation.horizontalInset(),
            seekbarBottomPadding
        )

        canvas.drawRoundRect(
            barRect,
            barCornerRadius,
            barCornerRadius,
            barPaint
        )

        // The reputation is still null until setPosition is called, and it is passed to
        // thumbOffset as is.
        thumbPosition = colorsCalculation.thumbOffset(reputation, width)

        thumbBorderBitmap?.let {
            canvas.drawBitmap(
                it,
                thumbPosition,
                thumbCenterY - thumbBorderIconTopPadding,
                thumbBorderPaint
            )
        }

        val color = colorsCalculation.colorAt(thumbPosition, width)
        // The listener fires on every redraw, not only when the colour changes, so it can receive
        // the same value repeatedly.
        onColorChangeListener.invoke(color)
        thumbIconPaint.colorFilter = createColorFilter(color)

        thumbIconBitmap?.let {
            canvas.drawBitmap(
                it,
                thumbPosition + thumbIconLeftPadding,
                thumbCenterY - thumbIconBottomPadding,
                thumbIconPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height is always canvasHeight, whatever the parent's height spec.
        setMeasuredDimension(widthMeasureSpec, canvasHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient spans the full width while the bar is inset. For example, with w 1000 and
        // an inset of 20, the bar shows the gradient from 2% to 98%.
        barGradient = LinearGradient(
            0f, 0f, w.toFloat(), 0f,
            colorsCalculation.gradientColors(), null, Shader.TileMode.CLAMP
        )
        barPaint.setShader(barGradient)
    }

    fun setOnColorChangeListener(listener: (Int) -> Unit) {
        onColorChangeListener = listener
    }

    fun setPosition(reputation: RiskReputationResponse.Reputation) {
        this.reputation = reputation
        // invalidate schedules onDraw, which recomputes the thumb offset and colour from the new
        // reputation.
        invalidate()
    }
}
