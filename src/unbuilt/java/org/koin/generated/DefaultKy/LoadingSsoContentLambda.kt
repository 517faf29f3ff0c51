/*
 * Draws loading content inside a bottom sheet. Unless the bit check returns early through
 * composer.M(), it calls BottomSheetContainer with fixed arguments and a content block that wraps
 * LoadingDelayComposable for the fragment.
 */
package org.koin.generated.DefaultKy

internal class LoadingSsoContentLambda(
	private val content: PlayServicesDialogFragment
) : (m3.l_2, Int) -> Unit {
	override fun invoke(composer: m3.l_2, intValue: Int) {
		if ((intValue and 0xb) == 2 && composer.h()) {
			composer.M()
		} else {
			if (m3.v_2.P()) m3.v_2.Y(
				-1525459623,
				intValue,
				-1,
				"sid.sdk.ui.screens.view.sso.loading.LoadingSsoBottomSheetFragment.onCreateView.<anonymous>.<anonymous> (LoadingSsoBottomSheetFragment.kt:49)"
			)
			BottomSheetContainer(
				null,
				0L,
				0f,
				false,
				0L,
				u3.i_2.b(
					composer,
					-1750719318,
					true,
					LoadingDelayComposable(content)
				),
				composer,
				196608,
				31
			)
			// This call is guarded by the same m3.v_2.P() check as the Y call above.
			if (m3.v_2.P()) m3.v_2.X()
		}
	}
}
