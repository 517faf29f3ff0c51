/*
 * Bottom sheet asking the user to continue through a deep link passed as the "uri" argument. Its
 * view is a ComposeView that builds localized texts, reports a Show event through the view model's
 * dispatcher and renders AuthContent.
 */
package org.koin.generated.DefaultKy

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.text.HtmlCompat

import sid.sdk.auth.R

internal class AuthBottomSheetFragment : SheetDialogFragment() {

	private val viewModel by inject<AuthViewModel>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
	/**
	 * Taken from the parent, which supplies the partner name.
	 */
	private val contentViewModel by FragmentProvider(this).parentInject<ContentViewModel>()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		val composeView = ComposeView(requireContext()).apply {
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			val title = getString(R.string.sid_open_sb_title).formatLocale()
			// The HTML markup is flattened to plain text before its placeholder is filled with the
			// partner name or the default service name.
			val description = String.format(
				HtmlCompat.fromHtml(
					getString(R.string.sid_open_sb_description).formatLocale(),
					HtmlCompat.FROM_HTML_MODE_COMPACT
				).toString(),
				contentViewModel.store.info().partnerName
					?: context.getString(R.string.sid_open_sb_service_partner)
			)
			val confirmBtn = getString(R.string.sid_ds_continue)
			val cancelBtn = getString(R.string.sid_auth_by_continue)

			val link: Uri = arguments?.run {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
					getParcelable("uri", Uri::class.java)
				else getParcelable("uri")
			} ?: run {
				// Without a uri the sheet closes. return@apply skips both the event and
				// setContent, so an empty view is returned.
				dismissAllowingStateLoss()
				return@apply
			}

			with(viewModel) {
				val event = App2AppDialogModel(
					eventType = "Show",
					clientId = context.clientId,
					channel = config.channel,
					typeFront = DeviceInfo.typeFront(),
					sessionId = context.sessionId(),
					deepLink = link.toString()
				)
				// This runs on every onCreateView that has a link, so a recreated view reports
				// Show again.
				dispatcher.dispatch(event)
			}

			setContent { AuthContent(title, description, confirmBtn, cancelBtn, link) }
		}
		return composeView
	}

	companion object {
		internal const val requestCode = 0
	}
}
