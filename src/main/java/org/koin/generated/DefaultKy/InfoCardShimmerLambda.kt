/*
 * Draws one shimmer row inside a column scope. Sizes come from the ColorTokens dimensions, and the
 * scope is needed only to centre the row horizontally.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import org.koin.generated.DefaultKy.ColorTokens.cardEndPadding
import org.koin.generated.DefaultKy.ColorTokens.cardPadding
import org.koin.generated.DefaultKy.ColorTokens.placeholderCornerRadius
import org.koin.generated.DefaultKy.ColorTokens.placeholderHeight
import org.koin.generated.DefaultKy.ColorTokens.placeholderWidth
import org.koin.generated.DefaultKy.ColorTokens.rowMinSize

import sid.sdk.ui.utils.extensions.shimmerEffect

/**
 * "sid.sdk.ui.base_components.shimmers.subshimmers.ComposableSingletons$InfoCardLongShimmerType3Kt.lambda-1
 * (InfoCardLongShimmerType3.kt:40)": the card's row, a rounded shimmer placeholder and the shimmer line beside it.
 */
object InfoCardShimmerLambda {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) = with(scope) {
        // heightIn sets only a floor of rowMinSize, so taller content can still grow the row,
        // while fillMaxWidth spans the column's width.
        val sizedModifier = Modifier.heightIn(min = rowMinSize).fillMaxWidth()
        // align is only available from ColumnScope, which is why invoke takes the scope and runs
        // its body under with(scope).
        val alignedModifier = sizedModifier.align(Alignment.CenterHorizontally)
        // Arguments are start, top, end, bottom: cardPadding on three sides and cardEndPadding on
        // the end side.
        val rowModifier = alignedModifier.padding(cardPadding, cardPadding, cardEndPadding, cardPadding)
        Row(rowModifier, Arrangement.Absolute.Left, Alignment.Top) {
            // Modifier order matters here: the size is fixed first, then clip, so the shimmer
            // drawn afterwards stays inside the rounded shape.
            Spacer(
                Modifier.height(placeholderHeight).width(placeholderWidth)
                    .clip(RoundedCornerShape(placeholderCornerRadius)).shimmerEffect()
            )
            InfoCardLongSpacer(true)
        }
    }
}
