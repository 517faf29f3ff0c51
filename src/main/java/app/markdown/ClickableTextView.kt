/*
 * Text view that, unless selection is on, handles only press and release itself. It maps the touch
 * point to a character offset in the layout, consumes the press when a ClickableSpan covers that
 * offset, and fires the first such span on release. Turning selection on hands every touch back to
 * the normal TextView handling.
 */
package app.markdown

import android.content.Context
import android.text.Layout
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class ClickableTextView(context: Context) : AppCompatTextView(context) {
    private var textSelectable = false

    private fun findClickableSpans(event: MotionEvent): Array<out ClickableSpan> {
        val x: Int = event.x.toInt()
        val y: Int = event.y.toInt()

        // Subtracting total padding and adding scroll turns view coordinates into layout
        // coordinates, so x 120 with padding 20 and scrollX 0 becomes 100.
        val widgetX: Int = x - totalPaddingLeft
        val widgetY: Int = y - totalPaddingTop

        val newX = widgetX + scrollX
        val newY = widgetY + scrollY

        val layout: Layout = layout
        val line = layout.getLineForVertical(newY)
        val off = layout.getOffsetForHorizontal(line, newX.toFloat())

        // Precondition: text must be a Spannable, or this cast throws.
        val buffer = text as Spannable
        return buffer.getSpans(off, off, ClickableSpan::class.java)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        performClick()

        if (textSelectable) {
            return super.onTouchEvent(event)
        }

        // Moves and cancels are left unconsumed here.
        if (event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_DOWN) {
            return false
        }

        val spans = findClickableSpans(event)
        if (spans.isNotEmpty()) {
            // Returning true on DOWN is what lets the matching UP reach this view; the click
            // itself fires only on UP.
            if (event.action == MotionEvent.ACTION_UP) {
                spans[0].onClick(this)
            }
            return true
        }

        return false // no clickable elements
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun setTextIsSelectable(selectable: Boolean) {
        super.setTextIsSelectable(selectable)
        // Recorded after super so onTouchEvent can switch to the default handling.
        textSelectable = selectable
    }
}
