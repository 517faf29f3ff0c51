/*
 * Draws a horizontal line under each attached RecyclerView child except the last, on top of the
 * item content. The Paint is set up once from the constructor values and reused for every line.
 */
package ru.fendatia.cbr.internal.core.presentation.base.adapter.decorator

import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

internal class SeparatorItemDecoration(
    private val marginLeft: Float,
    private val marginRight: Float,
    private val separatorHeight: Float,
    private val color: Int
) : RecyclerView.ItemDecoration() {

    private val paint: Paint = Paint()

    init {
        paint.color = color
        paint.strokeWidth = separatorHeight
    }

    /**
     * onDrawOver runs after the children are drawn, so the lines sit above item content. Indexes
     * count attached children, not adapter positions. Example: with 5 children attached, lines go
     * under indexes 0 to 3.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        parent.children.forEachIndexed { index, view ->
            // No separator below the last child
            if (index != childCount - 1) {
                val verticalPos = view.bottom.toFloat()
                val leftMargin = marginLeft
                // The left end is a fixed offset from the canvas origin, while the right end
                // follows the child's right edge. For example, right 1080 with marginRight 16
                // gives 1064.
                val rightMargin = view.right.toFloat() - marginRight
                c.drawLine(leftMargin, verticalPos, rightMargin, verticalPos, paint)
            }
        }
    }
}
