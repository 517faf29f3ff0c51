/*
 * Builds BoxScope content showing WebViewWithCloseWithoutWhitelist, with state wrapped in an
 * action and a callback. remember(state) keeps both wrappers across recompositions until a
 * different state object arrives.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

fun webViewWithCloseContent(
    state: MutableState<Boolean>,
    modifier: Modifier,
    onBack: () -> Unit,
    onClose: () -> Unit,
): @Composable BoxScope.() -> Unit = {
    WebViewWithCloseWithoutWhitelist(
        remember(state) { WebViewStateAction(state) },
        modifier,
        onBack,
        remember(state) { WebViewStateCallback(state) },
        onCloseButtonClick = onClose
    )
}
