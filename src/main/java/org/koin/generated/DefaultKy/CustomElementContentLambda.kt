package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sid.sdk.ui.models.root.ELKCustomElement

internal class CustomElementContentLambda(
    val element: ELKCustomElement<*>,
    val modifier: Modifier,
    val changed: Int,
    val changedDefault: Int,
) {
    /**
     * Re-enters ShowShimmer on recomposition with the arguments of the last call.
     */
    @Composable
    operator fun invoke() = ShowShimmer(element, modifier)
}
