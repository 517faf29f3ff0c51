/*
 * Contract for supplying a view built from a Context, or null.
 */
package app.ui

import android.content.Context
import android.view.View

interface ViewProvider {
    fun getView(context: Context): View?
}
