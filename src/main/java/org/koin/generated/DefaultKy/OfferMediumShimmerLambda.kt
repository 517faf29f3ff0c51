package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Content of OfferMediumShimmer: a box with a row of two text-line shimmers and an image shimmer
// ("sid.sdk.ui.base_components.shimmers.OfferMediumShimmer.<anonymous> (OfferMediumShimmer.kt:52)").
class OfferMediumShimmerLambda(
    @JvmField val modifier: Modifier,
    val color: Color,
    @JvmField val flags: Int,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Plain modifiers use the companion. The caller's modifier is applied only to the
        // text-line shimmers.
        // Outer box
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Row
            Row(Modifier.fillMaxSize(), Arrangement.Start, Alignment.Top) {
                // Left column with padding
                // Weight 1.53 against the image's 1.0 gives the text column about 60% of the row width
                // (1.53 / 2.53).
                val paddingStart = Dimens.contentPaddingStart
                val paddingEnd = Dimens.contentPaddingEnd
                val verticalPadding = Dimens.verticalPadding
                Column(
                    Modifier.weight(1.53f).padding(paddingStart, verticalPadding, paddingEnd, verticalPadding),
                    Arrangement.Top,
                    Alignment.Start,
                ) {
                    // Inner column holding the text-line shimmers
                    Column(Modifier.weight(1.0f, true).padding(end = 44.dp), Arrangement.Top, Alignment.Start) {
                        Spacer(Modifier.height(Dimens.titleTopSpacing))
                        val titleCornerRadius = Dimens.titleCornerRadius
                        ButtonComposable(modifier.height(20.dp).fillMaxWidth(), color, titleCornerRadius) {
                            OfferMediumShimmerComposable(this)
                        }
                        val lineSpacing = Dimens.lineSpacing
                        Spacer(Modifier.height(lineSpacing))
                        val subtitleCornerRadius = Dimens.subtitleCornerRadius
                        // The subtitle line is 32 units tall, against 20 for the title. Both fill the
                        // available width.
                        ButtonComposable(modifier.height(32.dp).fillMaxWidth(), color, subtitleCornerRadius) {
                            OfferMediumShimmerComposable2(this)
                        }
                        Spacer(Modifier.height(lineSpacing))
                    }
                }
                // Image shimmer on the right
                val imageCornerRadius = Dimens.imageCornerRadius
                // The image shimmer takes weight 1.0 of the row and fills the row height.
                val imageModifier = Modifier.weight(1.0f).fillMaxHeight()
                val imageMinHeight = Dimens.imageMinHeight
                val imageWidth = Dimens.imageWidth
                // The caller's color is not forwarded to the image shimmer: the card's own is used.
                ButtonComposable(
                    imageModifier.sizeIn(imageWidth, imageMinHeight, imageWidth).padding(Dimens.verticalPadding),
                    cornerRadius = imageCornerRadius,
                ) {
                    ShimmerPreviewLambda2(this)
                }
            }
        }
    }
}
