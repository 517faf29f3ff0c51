/*
 * Shared composable lambdas for the loading shimmer; the row lambda ignores its index.
 */
package app.bririza.composeui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object BririZaShimmerSingletons {
    val shimmerPreview: @Composable LazyItemScope.(Int) -> Unit = {
        BririZaPreview()
    }

    private val shimmerViewPreview: @Composable () -> Unit = {
        BririZaShimmer()
    }

}
