/*
 * Hosts the discounts screen as Compose content inside a fragment. It collects the view model's
 * state and passes each UI event either to the view model or to a fragment result posted on the
 * activity's fragment manager, so the activity or other fragments decide navigation. Two launched
 * effects watch the state for a pending error or story, clear it in the view model, and then show
 * it. Every result key and bundle key is a string prefixed with the class name.
 */
package dalrodex.today.discounts

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.banner.BannerUiModel
import dagger.hilt.android.AndroidEntryPoint
import app.deeplinks.AnalyticsTracker
import javax.inject.Inject
import app.links.LinkOpener
import ui.snackbar.SnackbarDisplay
import ui.snackbar.SnackbarMessage
import app.stories.StoriesFacade
import ui.theme.CitydriveTheme as AppTheme
import ui.DiscountsScreen

@AndroidEntryPoint
class DiscountsFragment : Hilt_DiscountsFragment() {

    /**
     * Hilt injects this before the view is created. It handles deeplinks from banners and from
     * stories.
     */
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * The view model is scoped to this fragment, so its state survives configuration changes but
     * not removal of the fragment.
     */
    private val viewModel: DiscountsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        content {
            // Collection pauses while the view lifecycle is below STARTED, so the effects below do
            // not fire in the background.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            ShowErrorLaunchedEffect(uiState)
            ShowStoriesLaunchedEffect(uiState)

            AppTheme {
                DiscountsScreen(
                    state = uiState,
                    onSwitchClick = {
                        viewModel.onSwitchCheckedChange(it.id, it.code, it.checked)
                    },
                    onPromotionClick = ::handlePrimeBannerClick,
                    onActionClick = viewModel::onAdCampaignButtonClick,
                    onInfoClick = ::handleBannerAction,
                    onRemovePromoClick = { },
                    onPromoCodeClick = { promo ->
                        handlePromoCodeClick(promo.id, promo.code)
                    },
                    onShareClick = ::handleShareClick,
                    onScrollToTop = viewModel::refreshPromoCodes,
                    onScrollToBottom = viewModel::refreshPromotions,
                    onTabSelected = viewModel::selectTab,
                    onInputButtonClick = ::handleInputButtonClick,
                    onBackClick = ::onBack,
                )
            }
        }.also {
            // The callback is tied to the view lifecycle, so it is removed when the view is
            // destroyed. System back and the screen's back button both run onBack.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                onBack()
            }
        }

    @Composable
    private fun ShowErrorLaunchedEffect(state: DiscountsUiState) {
        // Keyed on the error value, so the effect restarts only when the error changes. Clearing
        // the error first resets the key to null, which lets the same error show again if it is
        // emitted later. If the activity does not implement SnackbarDisplay, the error is cleared
        // without being shown.
        LaunchedEffect(state.error) {
            state.error?.let {
                viewModel.clearError()
                (requireActivity() as? SnackbarDisplay)
                    ?.show(SnackbarMessage(it, requireContext()))
            }
        }
    }

    @Composable
    private fun ShowStoriesLaunchedEffect(state: DiscountsUiState) {
        val context = LocalContext.current
        // Runs once per new story value. The link callback skips null URLs and passes any other
        // URL to the deeplink handler.
        LaunchedEffect(state.story) {
            state.story?.let {
                viewModel.clearSnackbar()
                StoriesFacade.showContent(
                    context,
                    { url -> url?.let { link -> analyticsTracker.handleDeeplink(requireActivity(), link) } },
                    it.feedId,
                    it.storyId,
                    it.gameId,
                )
            }
        }
    }

    /**
     * The fragment does not pop itself. It posts an empty result under ON_BACK, and the listener
     * decides where to go.
     */
    private fun onBack() {
        viewModel.fetchAdCampaign()
        val bundle = bundleOf()
        requireActivity().supportFragmentManager.setFragmentResult(ON_BACK, bundle)
    }

    private fun handleInputButtonClick() {
        viewModel.refreshAll()
        // requireArguments throws if the fragment has no arguments. If the OrderId key is missing,
        // getString puts null into the bundle.
        val bundle = bundleOf(
            OrderId to requireArguments().getString(OrderId)
        )
        requireActivity().supportFragmentManager.setFragmentResult(
            "DiscountsFragment.promocodeInputKey",
            bundle,
        )
    }

    private fun handleBannerAction(
        id: String,
        action: BannerUiModel.Action,
    ) {
        // The banner is dismissed before the action runs, whatever its type.
        viewModel.onBannerDismissClick(id)
        when (action.type) {
            BannerUiModel.Action.ActionType.LINK -> {
                // runCatching swallows any exception from parsing the link or opening it, so a bad
                // link does nothing instead of crashing.
                runCatching { LinkOpener.open(Uri.parse(action.link), requireContext()) }
            }

            BannerUiModel.Action.ActionType.DEEPLINK -> {
                analyticsTracker.handleDeeplink(requireActivity(), action.link)
            }

            BannerUiModel.Action.ActionType.STORY -> {
                viewModel.onStoryBannerClick(id, action.link)
            }
        }
    }

    private fun handlePrimeBannerClick(
        id: String,
        url: String,
    ) {
        // A click dismisses the banner, then opens its URL as a deeplink.
        viewModel.onBannerDismissClick(id)
        analyticsTracker.handleDeeplink(requireActivity(), url)
    }

    private fun handlePromoCodeClick(
        id: String,
        code: String,
    ) {
        showVelraRio(id, code)
    }

    private fun handleShareClick() {
        // The discounts fetch starts before the empty result is posted under this key.
        viewModel.fetchDiscounts()
        val bundle = bundleOf()
        requireActivity().supportFragmentManager.setFragmentResult(
            "DiscountsFragment.elnoLiaKey",
            bundle,
        )
    }

    private fun showVelraRio(
        id: String,
        code: String,
    ) {
        // The listener reads back the order id from the fragment's arguments, plus the code and id
        // of the clicked promo, using the keys in the companion object.
        val bundle = bundleOf(
            OrderId to requireArguments().getString(OrderId),
            Code to code,
            Id to id,
        )
        requireActivity().supportFragmentManager.setFragmentResult(
            "DiscountsFragment.velraRioKey",
            bundle,
        )
    }

    companion object {

        /**
         * OrderId serves as both the argument key read from this fragment and a key in the results
         * it posts. The other constants name the result and bundle keys.
         */
        const val ON_BACK = "DiscountsFragment.ON_BACK"
        const val OrderId = "DiscountsFragment.OrderId"
        const val Code = "DiscountsFragment.Code"
        const val Id = "DiscountsFragment.Id"

    }

}
