/*
 * Shows the loyalty program as an expanded bottom sheet whose Compose content renders
 * LoyaltyViewModel state and hands user actions back to the view model. Link taps go through
 * openLink, which passes the link and the host activity to the injected linkOpener. A how-details
 * tap is not handled here. It is published as a fragment result on the activity's fragment
 * manager, so only a listener registered there under the same key receives it.
 */
package dalrodex.today.feature.loyalty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import app.deeplinks.AnalyticsTracker
import javax.inject.Inject
import app.res.ViewIds
import loyalty.compose2.LoyaltyScreen
import ui.theme.CitydriveTheme as AppTheme
@AndroidEntryPoint
class LoyaltyBottomSheet : Hilt_LoyaltyBottomSheet() {

    /**
     * The receiving side must use the same strings: the result key to listen for and the bundle
     * key to read the value.
     */
    companion object {
        private const val HOW_DETAILS_KEY = "HOW_DETAILS_KEY"
        private const val DETAILS_KEY = "DETAILS_KEY"
    }

    @Inject
    lateinit var linkOpener: AnalyticsTracker
    /**
     * Scoped to this fragment, so its state survives configuration changes but not the fragment
     * itself.
     */
    private val viewModel: LoyaltyViewModel by viewModels()

    override fun getTheme(): Int = LoyaltyStyleIds.sheetStyleRes

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return content {
            AppTheme {
                // Collection stops while the lifecycle is below STARTED and resumes afterwards.
                val state by viewModel.stateFlow.collectAsStateWithLifecycle()
                // The details and before-connect link handlers notify the view model even when the
                // link is null, so dismissal or connection marking never depends on a link
                // opening.
                LoyaltyScreen(
                    state = state,
                    onInfoClick = viewModel::onInfoClick,
                    onLinkClick = { link -> openLink(link) },
                    onQuestionClick = viewModel::onQuestionClick,
                    onDetailsDismiss = viewModel::onDetailsBottomSheetDismiss,
                    onTryAgainClick = viewModel::onReloadClick,
                    onSwitchChanged = viewModel::onSwitchCheckedChange,
                    onHowDetailsClick = {
                        requireActivity().supportFragmentManager.setFragmentResult(
                            HOW_DETAILS_KEY,
                            bundleOf(DETAILS_KEY to it),
                        )
                    },
                    onDetailsLinkClick = { link ->
                        link?.let { openLink(it) }
                        viewModel.onLoyaltyUpdateInfoDismiss()
                    },
                    onLoyaltyUpdateInfoDismiss = viewModel::onLoyaltyUpdateInfoDismiss,
                    onPrimeButtonClick = viewModel::onPrimeButtonClick,
                    onAfterConnectDismiss = viewModel::onAfterConnectBottomSheetDismiss,
                    onBeforeConnectLinkClick = { link ->
                        link?.let { openLink(it) }
                        viewModel.markConnected()
                    },
                    onBeforeConnectDismiss = viewModel::onBeforeConnectBottomSheetDismiss,
                )
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // When there is no dialog, the sheet behavior is left unchanged.
        dialog?.let { dialog ->
            (dialog.findViewById<View>(ViewIds.bottomSheet) as? FrameLayout)?.let { parentLayout ->
                val behavior = BottomSheetBehavior.from<View>(parentLayout)
                // Skipping the collapsed state means a downward drag hides the sheet instead of
                // stopping at a partial height.
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * requireActivity throws when the fragment is detached, and that exception is swallowed as
     * well.
     */
    private fun openLink(link: String) {
        // Failures to open the link are ignored.
        try {
            linkOpener.handleDeeplink(requireActivity(), link)
        } catch (e: Exception) {
        }
    }
}
