package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Shimmer placeholder for a slider section: a full-width, padded column with a max-intrinsic box
 * and a shimmer line under it ("sid.sdk.ui.base_components.shimmers.SliderSectionSimmer").
 */
@Composable
fun SliderSectionSimmer(
	modifier: Modifier = Modifier,
	horizontalPadding: Dp = Dimens.horizontalPadding,
	// Default color: black in the dark theme, white otherwise
	color: Color = if (ThemeChecker.isDarkTheme()) Color.Black else Color.White,
) {
	// Column holding the shimmer box and the shimmer line below it
	Column(
		modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		Box(Modifier.height(IntrinsicSize.Max), contentAlignment = Alignment.TopStart) {
			ShimmerBarComposables.ShimmerBar(color, Modifier.wrapContentHeight())
		}
		ShimmerLineComposables.ShimmerLine(
			SliderShimmerFirstPart,
			SliderShimmerSecondPart,
			Modifier.fillMaxWidth().padding(top = Dimens.topPadding),
		)
	}
}
