package org.koin.generated.DefaultKy

import androidx.compose.runtime.State

suspend fun LaunchBrowserEffect(
	feature: Boolean,
	data: ElkViewModel,
	infoCard: ELKInfoCardLong,
	vipState: State<*>,
) {
	// The event is only dispatched when the feature flag is on and the VIP state has finished
	// loading; the cast fails if the value is not an ELKState.
	if (feature && !(vipState.value as ELKState).isLoading) {
		data.dispatchElkEvent(DataShow(infoCard))
	}
}
