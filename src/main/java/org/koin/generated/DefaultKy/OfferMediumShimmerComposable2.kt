package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sid.sdk.ui.utils.extensions.shimmerEffect

object OfferMediumShimmerComposable2 {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Draws a shimmer placeholder over the whole space it is given.
        Spacer(Modifier.fillMaxSize().shimmerEffect())
    }
}
