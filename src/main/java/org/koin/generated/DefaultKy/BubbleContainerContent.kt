package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** The card's content slot ("sid.sdk.ui.base_components.container.BubbleContainer.<anonymous> (BubbleContainer.kt:77)"). */
class BubbleContainerContent(
    val content: @Composable ColumnScope.() -> Unit,
    val changed: Int,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Forward the scope to the container's content
        content.invoke(scope)
    }
}
