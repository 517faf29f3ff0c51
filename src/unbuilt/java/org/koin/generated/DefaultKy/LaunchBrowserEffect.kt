package org.koin.generated.DefaultKy

import m3.i5_2

suspend fun LaunchBrowserEffect(
	feature: Boolean,
	data: ElkViewModel,
	infoCard: ELKInfoCardLong,
	vipState: i5_2<*>,
) {
	// The event is only dispatched when the feature flag is on and the VIP state has finished
	// loading; the cast fails if the value is not a VipState.
	if (feature && !(vipState.value as VipState).isLoading) {
		data.dispatchElkEvent(ElkInfoCardEvent(infoCard))
	}
}
