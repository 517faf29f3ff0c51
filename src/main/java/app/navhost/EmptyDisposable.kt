/*
 * A disposal result that does nothing, for effects that need no cleanup.
 */
package app.navhost

import androidx.compose.runtime.DisposableEffectResult

class EmptyDisposable : DisposableEffectResult {

    override fun dispose() {
    }
}
