package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import sid.sdk.global.models.SIDPreferences

/**
 * Restart lambda for PreferencesSection. It carries every argument so the section can be
 * recomposed without its caller.
 */
class PreferencesSectionLambda(
	@JvmField val modifier: Modifier,
	@JvmField val preferences: SIDPreferences,
	@JvmField val fraction: Float,
	@JvmField val enabled: Boolean,
	@JvmField val onChange: (
		(
		@ParameterName(
			name = "p0",
		)
		Boolean,
	) -> Unit
		),
	@JvmField val onDismiss: kotlin.jvm.functions.Function0<Unit>,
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
	 * p2 is unused. The captured flags get bit 1 set, and changedBits passes through unchanged.
	 */
	override fun invoke(p1: Composer, p2: Int) {
		PreferencesSectionComposables
			.PreferencesSection(
				modifier,
				preferences,
				fraction,
				enabled,
				onChange,
				onDismiss,
				p1,
				updateChangedFlags(flags or 1),
				changedBits,
			)
	}
}
