/*
 * ViewProvider that supplies no view; getView always returns null.
 */
package app.ui

import android.content.Context
import android.view.View

class DefaultViewProvider : ViewProvider {
    override fun getView(context: Context): View? = null
}
