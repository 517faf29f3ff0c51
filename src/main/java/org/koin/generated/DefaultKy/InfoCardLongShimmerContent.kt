/*
 * Draws a loading placeholder for a long info card. A padded full-width row holds a rounded
 * shimmering block, then an inner row with a second shimmering block and a spacer. A divider
 * follows the row.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import sid.sdk.ui.utils.extensions.shimmerEffect

/**
 * Stateless composable body shared through INSTANCE: a row holding an icon placeholder and an
 * inner row with a second placeholder and a row shimmer, then a divider
 * ("ComposableSingletons$InfoCardLongShimmerType2Kt.lambda-1 (InfoCardLongShimmerType2.kt:42)").
 */
class InfoCardLongShimmerContent {
    @Composable
    operator fun invoke(rowScope: ColumnScope?) {
        val fullModifier = Modifier.fillMaxWidth()
        val padding = Dimens.ChipMediumPadding
        // Arguments are start, top, end, bottom, so only the end edge uses the smaller chip
        // padding.
        val cardModifier = fullModifier.padding(padding, padding, Dimens.ChipSmallPadding, padding)
        // Arguments are modifier, horizontal arrangement and vertical alignment, so children are
        // packed to the absolute left and top-aligned.
        Row(cardModifier, Arrangement.Absolute.Left, Alignment.Top) {
            val iconModifier = Modifier.height(Dimens.FirstShimmerHeight).width(Dimens.FirstShimmerWidth)
            val cornerSize = Dimens.ChipLargeCornerSize
            // Clip comes before shimmerEffect in the chain, so the shimmer is drawn inside the
            // rounded corners.
            Spacer(iconModifier.clip(RoundedCornerShape(cornerSize)).shimmerEffect())
            Row(Modifier, Arrangement.Start, Alignment.Top) {
                Spacer(
                    Modifier.height(Dimens.SecondShimmerHeight).width(Dimens.SecondShimmerWidth)
                        .clip(RoundedCornerShape(cornerSize)).shimmerEffect()
                )
                InfoCardLongSpacer(true)
            }
        }
        // The divider is emitted after the outer Row closes, so it sits below the card row rather
        // than inside it.
        ElementDivider1()
    }

    companion object {
        /**
         * JvmField exposes INSTANCE as a plain static field, so the same stateless body is reused
         * instead of rebuilt.
         */
        @JvmField
        val INSTANCE = InfoCardLongShimmerContent()
    }
}
