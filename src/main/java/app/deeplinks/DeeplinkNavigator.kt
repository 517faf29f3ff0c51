/*
 * Contract for acting on a parsed DeeplinkDestination with an Android Context.
 */
package app.deeplinks

import android.content.Context

interface DeeplinkNavigator {
    fun navigate(context: Context, destination: DeeplinkDestination)
}
