/*
 * Captures a modifier and background color, then on each composable invocation draws
 * InfoCardShimmer with those two values in that order.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class WebViewLoadingContent(
	@JvmField val changedFlags: Int,
	@JvmField val colorIndex: Int,
	val backgroundColor: Color,
	@JvmField val modifier: Modifier,
) {
	@Composable
	operator fun invoke()  {
		InfoCardShimmer(
			modifier, backgroundColor
		)
	}
}
