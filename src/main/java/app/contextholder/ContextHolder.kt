/*
 * Declares a holder exposing a mutable, nullable Android Context that implementers set.
 */
package app.contextholder

import android.content.Context

interface ContextHolder {

    var context: Context?
}
