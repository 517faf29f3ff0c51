/*
 * Renders the loyalty view model's state into a view-binding layout with three Compose slots and a
 * tabbed pager. onViewCreated wires the views, observes state (into render) and error events (into
 * the snackbar), then asks the view model to load. Each new state redraws the screen: render sets
 * the progress, the top block and the prime banner, and renderInfo fills the balance, the switch,
 * the level banner and the level pages. The tab mediator and the pager height syncer hold views,
 * so onDestroyView releases them. Banner, block and questions taps open their links through
 * openLink.
 */
package dalrodex.today.loyalty.presentation.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.deeplinks.AnalyticsTracker
import app.loyalty2.Loyalty
import app.banner.LoyaltyBanner
import app.promocode.PrimeBanner
import androidx.compose.ui.graphics.toArgb
import app.ui.views.viewBinding
import app.visibility.AvailabilityState
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import dalrodex.today.R
import dalrodex.today.analyticsV2.domain.tracker.sidebar.LoyaltyProgramTracker
import kotlinx.coroutines.launch
import loyalty.LoyaltyInfo
import syrovel.SyrovelLoyaltyBlock
import syrovel.SyrovelSwitcherState
import ui.snackbar.SnackbarController
import ui.snackbar.SnackbarHost
import ui.snackbar.SnackbarMessage
import ui.theme.CitydriveTheme as AppTheme

/**
 * The loyalty profile (the map graph's `LoyaltyRoute`, the drawer's sheet): the bonus balance and its
 * spending switch, the partner bonus block, one tab and page per loyalty level (the user's own level
 * selected), the programme's banners and its questions page.
 */
class LoyaltyProfileFragment : Hilt_LoyaltyProfileFragment() {

    /**
     * Opens every link on this screen through its deeplink handling with the host activity (see
     * openLink).
     */
    lateinit var linkRouter: AnalyticsTracker

    /**
     * Reports the screen once for each view created.
     */
    lateinit var sidebarTracker: LoyaltyProgramTracker

    /**
     * The store owner is itself lazy and is handed to the store, extras and factory providers, so
     * neither the owner nor the view model is resolved until viewModel is first read; the lazy
     * without locking must only be read from the main thread.
     */
    internal val viewModel: LoyaltyProfileViewModel by lazy(LazyThreadSafetyMode.NONE) { StoreOwnerProvider(FragmentProvider(this))() }
        .let { owner ->
            createViewModelLazy(
                LoyaltyProfileViewModel::class,
                ViewModelStoreProvider(owner),
                CreationExtrasProvider(null, owner),
                ViewModelFactoryProvider(this, owner),
            )
        }

    /**
     * Lives with the fragment, not the view: the error observer feeds it messages and the
     * SnackbarHost in composeOne draws them.
     */
    internal val composableState = SnackbarController()

    /**
     * Made once per fragment and kept across views; renderInfo replaces its items with each
     * level's bonus info, and getTitle gives the tab texts.
     */
    internal val adapter by lazy(LazyThreadSafetyMode.NONE) { LoyaltyProfilePagerAdapter(this) }

    private val binding by viewBinding(ProfileBindingFunction)

    /**
     * Given the pager in onViewCreated and null in onDestroyView, so it never holds a destroyed
     * view.
     */
    private val heightSyncer = ViewPagerHeightSyncer()

    /**
     * Replaced on each renderInfo; null before the first info and after the view is gone.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_loyalty_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            icon.setOnClickListener { close() }
            viewPager.adapter = adapter
            viewPager.registerOnPageChangeCallback(PageChangeListener(this@LoyaltyProfileFragment))
            heightSyncer.setViewPager(viewPager)
            tabLayout.addOnTabSelectedListener(TabIconListener())
            composeOne.setContent { AppTheme { SnackbarHost(composableState) } }
        }
        viewModel.state.observe(viewLifecycleOwner, FunctionObserver(::render))
        // Shows the error's message, else its text, else an empty string; the launch runs in the
        // view's scope, which cancels it when the view is destroyed.
        viewModel.errorEvent.observe(viewLifecycleOwner, FunctionObserver { error ->
            viewLifecycleOwner.lifecycleScope.launch {
                composableState.show(SnackbarMessage(SnackbarMessage.SnackbarType.ERROR, error?.message ?: error?.text.orEmpty()))
            }
        })
        viewLifecycleOwner.lifecycleScope.launch { ToastObserverCoroutine(this@LoyaltyProfileFragment)(this) }
        sidebarTracker.trackScreenShown()
        viewModel.onViewCreated()
    }

    /**
     * Called for each state, so each Compose slot gets fresh content every time.
     */
    private fun render(state: LoyaltyProfileViewModel.ViewState) = with(binding) {
        progressBar.visibility = if (state.showProgressLayout) View.VISIBLE else View.GONE
        composeTop.setContent {
            AppTheme {
                val syrovel = state.loyaltyInfo?.syrovelLoyalty
                // The top slot shows ComposableSingletons.tabContent() while the flag is null, the
                // block when it is true and the info has one, and nothing otherwise.
                when {
                    state.syrovelLoyaltyEnabled == null -> ComposableSingletons.tabContent()
                    state.syrovelLoyaltyEnabled && syrovel != null -> SyrovelLoyaltyBlock(
                        title = syrovel.title,
                        syrovelText = AnnotatedString(syrovel.subtitle.joinToString("") { it.text }),
                        imageUrl = syrovel.iconUrl,
                        switcherState = SyrovelSwitcherState.valueOf(syrovel.state.name),
                        showSberFeeHintDialog = false,
                        onClickHintDialog = {},
                        onClick = { syrovel.subtitle.firstNotNullOfOrNull { it.url }?.let(::openLink) },
                        onSyrovelSwitchChanged = SyrovelSwitchFunction(viewModel),
                    )
                }
            }
        }
        composeThree.setContent {
            // Empty when the state has no prime banner; a click records the banner id before
            // opening its link.
            state.primeBanner?.let { banner ->
                AppTheme {
                    PrimeBanner(banner.title, banner.subTitle, {
                        viewModel.onBannerClicked(banner.id)
                        openLink(banner.url)
                    }, AppTheme.colors.background.primePastel.toArgb().toLong(), AppTheme.colors.background.secondary.toArgb().toLong())
                }
            }
        }
        // A null info leaves the info views as the last info drew them.
        state.loyaltyInfo?.let { info -> renderInfo(info) }
    }

    private fun renderInfo(info: LoyaltyInfo) = with(binding) {
        descriptionText.text = info.subtitle
        valueText.text = info.balance.orEmpty()
        // With no balance the value text is emptied and its row hidden.
        summaryLayout.visibility = if (info.balance == null) View.GONE else View.VISIBLE
        // Bonus spending: hidden when the server hides it, switchable only while available.
        footerFrame.visibility = if (info.bonusesState == AvailabilityState.HIDDEN) View.GONE else View.VISIBLE
        labelText.text = info.confirmBonusText
        // The listener is removed while isChecked is set, so drawing the server's value does not
        // report a switch change back to the view model.
        toggleSwitch.setOnCheckedChangeListener(null)
        toggleSwitch.isChecked = info.isBonusUsing
        // Any state that is neither HIDDEN nor AVAILABLE shows the switch disabled.
        toggleSwitch.isEnabled = info.bonusesState == AvailabilityState.AVAILABLE
        toggleSwitch.setOnCheckedChangeListener { _, checked -> viewModel.onUsingBonusBalanceSwitch(checked) }
        linearContainer.setOnClickListener { openLink(info.faqLink) }
        composeTwo.setContent { info.banner?.let { banner -> AppTheme { LevelBanner(banner) } } }

        // Null levels count as empty: the pager is hidden and the adapter emptied.
        val levels = info.levels.orEmpty()
        pagerLayout.visibility = if (levels.isEmpty()) View.GONE else View.VISIBLE
        adapter.updateItems(levels.map { it.bonusInfo })
        // The old mediator is detached first, so only the newest one fills the tabs.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            // The tab shows its text in the custom view's text1.
            tab.setCustomView(R.layout.loyalty_profile_tab).text = adapter.getTitle(position)
        }.also { it.attach() }
        // With levels [A, B, C] and B the user's own, current is 1: the pager jumps to page 1
        // without animation, tab 1 gets its selected look and B's image is loaded. With no level
        // flagged, current is -1 and none of this runs.
        val current = levels.indexOfFirst { it.isCurrentUserLevel }
        if (current >= 0) {
            viewPager.setCurrentItem(current, false)
            tabLayout.getTabAt(current)?.let { tab -> TabIconListener().onTabSelected(tab) }
            Glide.with(this@LoyaltyProfileFragment).load(levels[current].imgUrl).into(DrawableTarget(this, this@LoyaltyProfileFragment))
        }
    }

    @androidx.compose.runtime.Composable
    private fun LevelBanner(banner: Loyalty.Banner) {
        LoyaltyBanner(
            banner.titleText, banner.titleColor, banner.subtitle, banner.subtitleColor, banner.actionText,
            banner.actionTextColor, banner.actionBackgroundColor, banner.backgroundColor, banner.imageUrl,
            onClick = {
                viewModel.onLoyaltyBannerClicked(banner.id)
                viewModel.onButtonClicked(banner.actionText)
                openLink(banner.link)
            },
        )
    }

    private fun openLink(link: String) {
        linkRouter.handleDeeplink(requireActivity(), link)
    }

    /**
     * Dismisses when shown as a dialog, otherwise pops the navigation back stack.
     */
    private fun close() {
        if (showsDialog) dismiss() else findNavController().popBackStack()
    }

    /**
     * The mediator and syncer outlive the view, so they let go of it before the view is destroyed.
     */
    override fun onDestroyView() {
        tabMediator?.detach()
        tabMediator = null
        heightSyncer.setViewPager(null)
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = LoyaltyProfileFragment()
    }
}
