package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sid.sdk.ui.utils.extensions.shimmerEffect

/**
 * Object that provides a Composable function for a medium shimmer effect: the offer shimmer's title
 * line ("ComposableSingletons$OfferMediumShimmerKt.lambda-1 (OfferMediumShimmer.kt:77)").
 */
object OfferMediumShimmerComposable {
    /**
     * Composable function that draws the shimmer placeholder.
     *
     * @param scope The layout scope of the caller.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Placeholder with the shimmer effect modifier
        Spacer(Modifier.fillMaxSize().shimmerEffect())
    }
}
