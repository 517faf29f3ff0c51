/*
 * Captures every argument of ELKInfoCardLongComposables.ShowContent, so the card content can be
 * called again later with a fresh Composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class SliderSectionContentLambda(
	@JvmField val appearance: ELKInfoCardLong,
	@JvmField val content: kotlin.jvm.functions.Function2<Composer, Int, Unit>?,
	@JvmField val modifier: Modifier,
	@JvmField val backgroundColor: Long,
	@JvmField val contentColor: Long,
	@JvmField val borderColor: Long,
	@JvmField val shadowColor: Long,
	@JvmField val onClick: (() -> Unit)?,
	@JvmField val flags: Int,
	@JvmField val changedBits: Int,
) : kotlin.jvm.functions.Function2<@ParameterName(
	name = "p1"
)
Composer, @ParameterName(
	name = "p2"
)
Int, kotlin.Unit> {
	/**
	 * p2 is ignored: the captured flags get their lowest bit set and pass through
	 * updateChangedFlags, while changedBits goes through unchanged.
	 */
	override fun invoke(p1: Composer, p2: Int) {
		ELKInfoCardLongComposables
			.ShowContent(
				appearance,
				content,
				modifier,
				backgroundColor,
				contentColor,
				borderColor,
				shadowColor,
				onClick,
				p1,
				updateChangedFlags(flags or 1),
				changedBits
			)
	}
}
