package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import m3.g3_2
import m3.l_2

class WebViewLoadingContent(
	@JvmField val changedFlags: Int,
	@JvmField val colorIndex: Int,
	@JvmField val backgroundColor: Long,
	@JvmField val modifier: Modifier,
) : Function2<l_2, Int, Unit> {
	/**
	 * Setting bit 1 on the stored flags forces the shimmer to recompose, and p2 is ignored.
	 */
	override fun invoke(p1: l_2, p2: Int)  {
		InfoCardShimmer(
			g3_2.a(changedFlags or 1), colorIndex, backgroundColor, p1, modifier
		)
	}
}
