/*
 * Adds horizontal spacing around the car cards in a RecyclerView. The first card gets an outer gap
 * on its left, each card but the last gets an inner gap on its right, and the last card gets an
 * outer gap on its right. getItemOffsets builds one Direction per rule, flagged from the view's
 * adapter position, and applyOffset writes the spacing to one side of the Rect only when that flag
 * is set.
 */
package app.carcard

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.designsystem.DimenIds

class CarCardItemDecoration : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

    applyOffset(
      outRect = outRect,
      emptySpaceValue = view.context.resources.getDimension(DimenIds.outerSpacing).toInt(),
      direction = Direction.FirstDirection(parent.getChildAdapterPosition(view) == 0)
    )

    // With a single item only the left outer gap is set. For three items, position 0 gets left
    // outer and right inner, position 1 gets right inner, and position 2 gets right outer.
    if (state.itemCount > 1) {
      // The Middle and Last flags can never both be true, so at most one of the next two calls
      // writes outRect.right.
      applyOffset(
        outRect = outRect,
        emptySpaceValue = view.context.resources.getDimension(DimenIds.innerSpacing).toInt(),
        direction = Direction.MiddleDirection(parent.getChildAdapterPosition(view) != (state.itemCount - 1))
      )

      applyOffset(
        outRect = outRect,
        emptySpaceValue = view.context.resources.getDimension(DimenIds.outerSpacing).toInt(),
        direction = Direction.LastDirection(parent.getChildAdapterPosition(view) == (state.itemCount - 1))
      )
    }
  }

  private fun applyOffset(
    outRect: Rect,
    emptySpaceValue: Int,
    direction: Direction
  ): Rect {

    // A disabled direction leaves the Rect exactly as it arrived.
    if (direction.enabled.not()) return outRect

    when (direction) {
      is Direction.FirstDirection -> outRect.left = emptySpaceValue
      is Direction.MiddleDirection -> outRect.right = emptySpaceValue
      is Direction.LastDirection -> outRect.right = emptySpaceValue
    }

    return outRect
  }

  /**
   * Carries whether its rule applies to the current view, while the subclass alone picks which
   * side is written.
   */
  sealed class Direction(val enabled: Boolean) {
    class FirstDirection(enabled: Boolean) : Direction(enabled)
    class MiddleDirection(enabled: Boolean) : Direction(enabled)
    class LastDirection(enabled: Boolean) : Direction(enabled)
  }
}
