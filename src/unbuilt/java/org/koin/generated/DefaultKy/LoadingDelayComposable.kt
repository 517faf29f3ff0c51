/*
 * Column content that shows LoadingWithDelay with a dismiss delay of 300 and hands it a
 * DismissCallback bound to the host fragment.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal class LoadingDelayComposable(val host: PlayServicesDialogFragment) {
    val content: @Composable ColumnScope.() -> Unit = {
        LoadingWithDelay(
            bottomSheetDismissDelay = 300L,
            onLoadingFinished = DismissCallback(host),
        )
    }
}
