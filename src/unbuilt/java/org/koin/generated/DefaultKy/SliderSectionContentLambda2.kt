/*
 * Holds the arguments of ELKInfoCardLongComposables.ShowShimmer and replays them with whatever
 * Composer it is given.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class SliderSectionContentLambda2(
	@JvmField val appearance: ELKInfoCardLong,
	@JvmField val modifier: Modifier,
	@JvmField val color: Long,
	@JvmField val index: Int,
	@JvmField val changed: Int,
) : kotlin.jvm.functions.Function2<@ParameterName(
	name = "p1"
)
Composer, @ParameterName(
	name = "p2"
)
Int, kotlin.Unit> {
	/**
	 * index supplies the changed flags instead of p2, with its lowest bit set before
	 * updateChangedFlags.
	 */
	override fun invoke(p1: Composer, p2: Int) {
		ELKInfoCardLongComposables
			.ShowShimmer(
				appearance,
				modifier,
				color,
				p1,
				updateChangedFlags(index or 1),
				changed,
			)
	}
}
