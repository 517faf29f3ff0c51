/*
 * Draws a loading placeholder for a compact profile block: a round avatar-sized shimmer, a gap,
 * then two stacked rounded bars for a title and a subtitle. Every size and radius comes from
 * ThemeValues, so the skeleton lines up with the real block only while those shared values match
 * it.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import sid.sdk.ui.utils.extensions.shimmerEffect

/**
 * Скелетон мини-блока профиля с двумя строками текста.
 */
@Composable
fun UserInfoMiniShimmerType1(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
    ) {
        Row {
            // clip comes before shimmerEffect so the shimmer drawn by the later modifier stays
            // inside the circle.
            Spacer(modifier = Modifier.size(ThemeValues.miniAvatarSize).clip(CircleShape).shimmerEffect())
            Spacer(modifier = Modifier.size(ThemeValues.miniAvatarSpacing))
            // weight(1f) gives this column the width the avatar and gap leave, while the bars
            // inside keep their fixed widths.
            Column(modifier = Modifier.weight(1f)) {
                Spacer(
                    modifier = Modifier
                        .width(ThemeValues.shimmerTitleWidth)
                        .height(ThemeValues.shimmerTitleHeight)
                        .clip(RoundedCornerShape(ThemeValues.shimmerCornerRadius))
                        .shimmerEffect()
                )
                // A square spacer, and in this column only its height matters as the gap between
                // the bars.
                Spacer(modifier = Modifier.size(ThemeValues.shimmerLineSpacing))
                Spacer(
                    modifier = Modifier
                        .width(ThemeValues.shimmerSubtitleWidth)
                        .height(ThemeValues.shimmerSubtitleHeight)
                        .clip(RoundedCornerShape(ThemeValues.shimmerCornerRadius))
                        .shimmerEffect()
                )
            }
        }
    }
}
