/*
 * Adapts a TextActionModeCallback to Android's ActionMode.Callback2 so a floating text toolbar can
 * be driven by it. Each callback forwards to the delegate unchanged, except onGetContentRect,
 * which converts the delegate's rectangle into the integer Rect Android expects.
 */
package textmenu

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

internal class ActionModeCallbackWrapper(private val delegate: TextActionModeCallback) : ActionMode.Callback2(), ActionMode.Callback {
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem) =
        delegate.onActionItemClicked(mode, item)

    override fun onCreateActionMode(mode: ActionMode, menu: Menu) =
        delegate.onCreateActionMode(mode, menu)

    override fun onDestroyActionMode(mode: ActionMode) =
        delegate.onDestroyActionMode(mode)

    /**
     * Each edge is rounded separately, e.g. left 10.5 becomes 11 and right 99.4 becomes 99; the
     * result is written into outRect because Android reads it from there.
     */
    override fun onGetContentRect(mode: ActionMode, view: View?, outRect: Rect) =
        delegate.contentRect(mode, view).let { rect -> outRect.set(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom)) }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu) =
        delegate.onPrepareActionMode(mode, menu)
}
