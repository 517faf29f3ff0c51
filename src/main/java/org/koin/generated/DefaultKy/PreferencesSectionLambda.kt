package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import sid.sdk.global.models.SIDPreferences

/**
 * Restart lambda for PreferencesSection (`ErrorScreenType2`, the error layout with a threshold). It carries every argument so the section can be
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
	@JvmField val onDismiss: () -> Unit,
	@JvmField val flags: Int,
	@JvmField val changedBits: Int,
) {
	/**
	 * Calls the section again with the captured arguments (the threshold in dp).
	 */
	@Composable
	operator fun invoke() {
		ErrorScreenType2(
				modifier,
				preferences,
				Dp(fraction),
				enabled,
				onChange,
				onDismiss,
			)
	}
}
