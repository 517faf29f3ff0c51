package app.ui

import android.content.Context

/**
 * Always returns null, so callers must handle having no extra view.
 */
class DefaultViewProvider : ViewProvider {
    override fun getView(context: Context): Addon? = null
}
