package textmenu

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.compose.ui.geometry.Rect

/**
 * Written (no file holds it): the text toolbar's callback that [ActionModeCallbackWrapper] hands the
 * floating action mode's calls to (Compose's text action mode callback); only the members the
 * wrapper calls, the content rectangle in pixels.
 */
internal interface TextActionModeCallback {
    fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean

    fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean

    fun onDestroyActionMode(mode: ActionMode)

    fun contentRect(mode: ActionMode, view: View?): Rect

    fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean
}
