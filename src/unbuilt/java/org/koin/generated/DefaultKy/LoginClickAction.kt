/*
 * Click handler on the auth bottom sheet: it tracks a Click analytics event, starts SID telephone
 * login with the deep link, and then dismisses the sheet.
 */
package org.koin.generated.DefaultKy

import android.net.Uri
import sid.sdk.init.SID

class LoginClickAction(
	val fragment: AuthBottomSheetFragment, 
	val phoneNumber: String, 
	val deepLink: Uri
) : () -> Unit {
	override fun invoke() {
		val requestCode = AuthBottomSheetFragment.requestCode
		val viewModel = fragment.viewModel.value
		val phoneNumber = phoneNumber
		val sessionId = viewModel.resolution.sessionId
		val deviceId = DeviceInfo.deviceId()
		val channel = viewModel.config.channel
		val clientId = viewModel.resolution.clientId
		val event = App2AppDialogModel("Click", clientId, channel, deviceId, sessionId, phoneNumber)
		viewModel.analytics.track(event)
		// requireActivity runs before dismiss, while the fragment is still attached;
		// requireActivity throws if it is not attached.
		SID.Login.loginWhitTelephone(fragment.requireActivity(), deepLink)
		fragment.dismiss()
	}
}
