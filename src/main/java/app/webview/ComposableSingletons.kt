/*
 * Holds one shared composable lambda whose body emits no content.
 */
package app.webview

import androidx.compose.runtime.Composable

object ComposableSingletons {
    val webViewPaneLambda: @Composable () -> Unit = {}
}
