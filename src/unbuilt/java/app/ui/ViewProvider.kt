package app.ui

import android.content.Context

interface ViewProvider {
    /**
     * Null means no view is offered for this context.
     */
    fun getView(context: Context): Addon?
}
