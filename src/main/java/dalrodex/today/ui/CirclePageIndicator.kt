/*
 * Draws a row of dots for a ViewPager and follows its page changes. setViewPager registers the
 * view as the pager's listener. onPageSelected stores the new position and redraws. Every callback
 * is also passed on to the optional extra listener. Both the measured size and the dot positions
 * come from the adapter's page count and the radius, so each dot gets a cell three radii wide.
 */
package dalrodex.today.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/** One dot per page of a [ViewPager]; the shown page's dot takes the selected colour. */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : View(context, attributeSet), ViewPager.OnPageChangeListener {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pager: ViewPager? = null
    private var listener: ViewPager.OnPageChangeListener? = null
    private var selectedColor = Color.BLACK
    private var radius = 8
    private var selected = 0

    fun setViewPager(viewPager: ViewPager) {
        // Unregisters from the previous pager first, so an old pager can no longer move the
        // selected dot.
        pager?.removeOnPageChangeListener(this)
        pager = viewPager
        selected = viewPager.currentItem
        viewPager.addOnPageChangeListener(this)
        invalidate()
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
        invalidate()
    }

    fun setRadius(radiusPx: Int) {
        radius = radiusPx
        // The measured width and height are both derived from the radius, so a new layout pass is
        // needed, not only a redraw.
        requestLayout()
    }

    /** Page changes are handed on to [listener] too. */
    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        this.listener = listener
    }

    /**
     * Asks for three radii per page and one dot's diameter. resolveSize keeps an exact parent size
     * and caps at an at-most limit. With no pager or no adapter the count is 0, so the requested
     * width is 0 and nothing is drawn.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(count() * radius * 3, widthMeasureSpec),
            resolveSize(radius * 2, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Centres the row. With width 100, 3 pages and radius 8, start is (100 - 72 + 8) / 2 = 18
        // and the centres are 26, 50 and 74, so the dots span 18 to 82 around the middle, 50.
        val start = (width - count() * radius * 3 + radius) / 2f
        for (page in 0 until count()) {
            paint.color = if (page == selected) selectedColor else Color.LTGRAY
            canvas.drawCircle(start + page * radius * 3 + radius, height / 2f, radius.toFloat(), paint)
        }
    }

    override fun onPageSelected(position: Int) {
        selected = position
        invalidate()
        listener?.onPageSelected(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        listener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageScrollStateChanged(state: Int) {
        listener?.onPageScrollStateChanged(state)
    }

    private fun count() = pager?.adapter?.count ?: 0
}
