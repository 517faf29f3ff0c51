/*
 * Keeps composable lambdas for the error view in an object so they are created once and shared.
 */
package app.bririza.composeui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object BririZaErrorSingletons {
    // Placeholder item shown in the error view's list
    val errorPreview: @Composable LazyItemScope.(Int) -> Unit = {
        BririZaPreview(false)
    }

    /**
     * Private, and renders the error view with a fixed sample message and a reload action that
     * does nothing.
     */
    private val errorViewPreview: @Composable () -> Unit = {
        BririZaErrorComposeView(
            errorMessage = "Информация по тарифам не грузится. Возможно у есть проблемы с интернетом или включен VPN",
            onReloadClick = {}
        )
    }


}
