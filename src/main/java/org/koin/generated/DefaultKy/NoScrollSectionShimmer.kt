/*
 * Lays out a loading placeholder row in which the two InfoCardShimmer children share, equally,
 * whatever width is left after the ColorTokens.sectionGap spacer. The caller's modifier sizes and
 * positions the whole row.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Shimmer placeholder: two shimmer blocks of equal weight separated by a fixed-size spacer
 * ("sid.sdk.ui.base_components.shimmers.NoScrollSectionShimmer (NoScrollSectionShimmer.kt:15)").
 */
@Composable
fun NoScrollSectionShimmer(
    modifier: Modifier = Modifier,
) {
    Row(modifier, Arrangement.Start, Alignment.Top) {
        // Only the ratio of the weights matters: with a 400 wide row and a 16 gap, each card gets
        // 192.
        InfoCardShimmer(Modifier.weight(0.5f))
        Spacer(Modifier.width(ColorTokens.sectionGap))
        InfoCardShimmer(Modifier.weight(0.5f))
    }
}
