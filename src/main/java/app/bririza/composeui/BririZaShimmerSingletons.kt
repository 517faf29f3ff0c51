package app.bririza.composeui

import k2.LazyItemScope
import m3.Composable

internal object BririZaShimmerSingletons {
    /**
     * Shared item content for shimmer list rows.
     */
    val shimmerPreview: @Composable LazyItemScope.(Int) -> Unit = {
        BririZaPreview()
    }

    private val shimmerViewPreview: @Composable () -> Unit = {
        BririZaShimmer()
    }

}
