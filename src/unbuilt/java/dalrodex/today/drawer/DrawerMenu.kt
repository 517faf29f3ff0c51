/*
 * Fills the app's side navigation drawer from DrawerMenuViewModel state and turns each menu click
 * into a presenter call plus a screen, dialog or web view. onViewCreated wires the loyalty button,
 * subscribes to state and error events, then asks the view model to load. Each state emission
 * rebinds the profile, partner images, status-driven buttons, early bird banner, notification
 * counter, long-rent button and feedback action. The host must call attachDrawer with its
 * DrawerLayout; it stores the drawer that many handlers close after acting and registers the
 * profile, insurance, subscriptions, notifications, help and FAQ clicks.
 */
package dalrodex.today.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import config.ConfigFeaturesAvailabilityUseCase
import config.Settings
import dialogs.showErrorDialog
import drawerstate.DeepLinkInfo
import drawerstate.DrawerStatus
import drawerstate.ProfileDataForDrawer
import events.observeEvent
import kotlinx.coroutines.launch
import longrent.LongRentInfo
import presentation.DrawerPresenter
import subscription.PartnerSubscription
import subscriptions.SubscriptionSource
import viewbinding.DrawerMenuBinding
import views.ClickListener
import views.hide
import views.setOnClickAction
import views.show
import webview.WebViewFragment
import dalrodex.today.R
import dalrodex.today.activities.map.MapActivity
import dalrodex.today.activities.map.MapFinalActivity
import dalrodex.today.activities.other.FaqActivity
import dalrodex.today.activities.other.NotificationsActivity
import dalrodex.today.activities.profile.SubscriptionsActivity
import dalrodex.today.api.response.EarlyBirdStatus
import dalrodex.today.b2b.presentation.B2bStartActivity
import dalrodex.today.earlybird.main.EarlyBirdActivity
import dalrodex.today.help.presentation.HelpActivity
import dalrodex.today.help.presentation.HelpFragment
import dalrodex.today.insurance.presentation.InsuranceActivity
import dalrodex.today.loyalty.presentation.profile.LoyaltyProfileFragment
import dalrodex.today.models.map.Car
import dalrodex.today.partnersubscription.presentation.PartnerSubscriptionFragment
import dalrodex.today.profile.presentation.ProfileActivity
import dalrodex.today.promocode.presentation.promocode.PromocodeFragment

class DrawerMenu : BaseMenuFragment() {

    lateinit var settings: Settings
    lateinit var presenter: DrawerPresenter
    lateinit var featureFlags: ConfigFeaturesAvailabilityUseCase
    /**
     * Set in onCreateView; binding_ throws a NullPointerException if read before that.
     */
    private var binding: DrawerMenuBinding? = null
    /**
     * Assigned once by attachDrawer. Until then every closeDrawer call through it does nothing,
     * and any DrawerClickListener built from it keeps that null.
     */
    internal var drawerLayout: DrawerLayout? = null

    internal val viewModel: DrawerMenuViewModel by viewModels()

    internal val binding_: DrawerMenuBinding get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passes false for attaching because the fragment manager adds the returned root to the
        // container itself.
        binding = DrawerMenuBinding.inflate(inflater, container, false)
        return binding_.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLoyaltyButton()
        observeViewModel()
        viewModel.loadData()
        showDevBadge()
    }

    private fun observeViewModel() {
        // A null state is ignored. The profile is bound only when profileData is present, so
        // otherwise the previous name and avatar stay.
        viewModel.state.observe(viewLifecycleOwner, ObserverAdapter { state ->
            state?.let {
                it.profileData?.let {
                    bindProfile(it)
                    loadAvatar(it.avatar)
                }
                bindPartnerImages(it.partnerSubscription)
                bindStatus(it.status)
                updateEarlyBirdBanner(it.earlyBirdStatus)
                updateNotificationCount(it.notificationCount)
                // Passes the current order number along so a later long-rent click can report it
                // to the presenter.
                setupLongRentButton(it.longRentInfo, it.status?.order?.number)
                handleFeedbackAction(it.isPostFeedbackAvailable, it.orderId, it.car)
            }
        })

        // The dialog appears only for a non-null response, but any error event hides both partner
        // views, even one with no response.
        viewModel.errors.observeEvent(viewLifecycleOwner) { response ->
            response?.let {
                showErrorDialog(it, requireContext())
            }
            hide(binding_.partnerSubscriptionBadge)
            hide(binding_.partnerSubscriptionLogo)
        }

        // drawerLayout may still be null here when attachDrawer has not run yet; the action then
        // closes the drawer attached by the time of the click.
        binding_.closeMenuButton.setOnClickListener(DrawerClickListener(drawerLayout) { onMenuClick() })
    }

    /**
     * Reads drawerLayout when this method is called. If that happens before attachDrawer, this
     * button never closes the drawer.
     */
    fun setMenuItemsClickListener(menuItemsClickListener: () -> Unit) {
        binding_.menuItemsButton.setOnClickListener(
            DrawerClickListener(drawerLayout, InvokeCallback(menuItemsClickListener))
        )
    }

    /**
     * Runs only from attachDrawer, so these buttons have no handlers until a drawer is attached.
     * Each handler closes the passed drawer after its action.
     */
    private fun setupMenuClicks(drawer: DrawerLayout) {
        binding_.run {
            profileButton.setOnClickListener(DrawerClickListener(drawer) {
                presenter.onProfileClick()
                ProfileActivity.open(this@DrawerMenu.requireContext())
            })
            insuranceButton.setOnClickListener(DrawerClickListener(drawer) {
                presenter.onInsuranceClick()
                InsuranceActivity.open(requireActivity())
            })
            subscriptionsButton.setOnClickListener(DrawerClickListener(drawer) {
                presenter.onSubscriptionsClick()
                SubscriptionsActivity.open(this@DrawerMenu.requireContext(), SubscriptionSource.UNDEFINED)
            })
            // The button and its counter badge lead to the same action.
            notificationsButton.setOnClickListener(DrawerClickListener(drawer) { openNotificationsAndClose() })
            notificationCounter.setOnClickListener(DrawerClickListener(drawer) { openNotificationsAndClose() })
            helpButton.setOnClickListener(DrawerClickListener(drawer) {
                presenter.onHelpClick()
                viewModel.onHelpClick()
            })
            // The host activity must be a MapFinalActivity, or the cast throws ClassCastException.
            faqButton.setOnClickListener(DrawerClickListener(drawer) {
                presenter.onFaqClick()
                (requireActivity() as MapFinalActivity).openScreen(context, FaqActivity::class.java)
            })
        }
    }

    internal fun openNotificationsAndClose() {
        presenter.onNotificationsClick()
        // Clears the unread count before the notifications screen opens.
        viewModel.onResetNotificationCount()
        (requireActivity() as MapFinalActivity).openScreen(context, NotificationsActivity::class.java)
    }

    internal fun onMenuClick() {
        // Reads the drawer at click time, since it may be attached after the listener was set.
        drawerLayout?.closeDrawer(GravityCompat.START)
    }

    internal fun openPartnerAndPresent(partner: PartnerSubscription) {
        // With no activity, the fragment is not shown, but the click is still reported to the
        // presenter.
        activity?.supportFragmentManager?.let {
            PartnerSubscriptionFragment.show(it, partner.id)
        }
        presenter.onPartnerSubscriptionClick(partner.id)
    }

    internal fun bindProfile(profile: ProfileDataForDrawer) {
        binding_.nameText.text = profile.name
    }

    internal fun loadAvatar(avatar: String?) {
        // A null or blank URL leaves the current image as it is. The empty-profile drawable covers
        // both loading and a failed load, cropped to a circle.
        if (!avatar.isNullOrBlank()) {
            Glide.with(requireContext())
                .load(avatar)
                .placeholder(R.drawable.ic_profile_empty)
                .error(R.drawable.ic_profile_empty)
                .circleCrop()
                .into(binding_.avatarImage)
        }
    }

    internal fun bindStatus(statusDto: DrawerStatus?) {
        // A null status leaves the booking, promo, B2B and rent buttons as they were.
        statusDto ?: return
        setupBookingButton(statusDto)
        setupPromoButton(statusDto.car, statusDto.order?.number)
        setupB2bButton(statusDto.isB2bEnabled)
        setupRentButton(statusDto.doXGetY)
    }

    private fun setupB2bButton(isB2bEnabled: Boolean) {
        // Returns without hiding, so a button shown by an earlier emission stays visible.
        if (!isB2bEnabled) return
        val f: Button = binding_.b2bButton
        show(f)
        f.setOnClickListener(DrawerClickListener(drawerLayout) {
            (requireActivity() as MapFinalActivity).openScreen(f.context, B2bStartActivity::class.java)
        })
    }

    private fun setupRentButton(doXGetY: DeepLinkInfo?) {
        // Needs both the feature flag and a URL; otherwise the button is left untouched.
        if (featureFlags.isDoXGetYAvailable() && doXGetY?.url != null) {
            setupDeeplinkButton(
                WebViewFragment.newInstance(doXGetY.url!!),
                doXGetY.openFromDeeplink,
                binding_.doXGetYButton
            )
        }
    }

    internal fun setupLongRentButton(longRentDto: LongRentInfo?, orderNumber: String?) {
        // Without a URL the button keeps its previous state. The order number goes only to the
        // analytics callback.
        if (longRentDto?.url == null) return
        setupDeeplinkButton(
            WebViewFragment.newLongRentInstance(longRentDto.url!!),
            longRentDto.openFromDeeplink,
            binding_.longRentButton
        ) {
            presenter.onLongRentClick(orderNumber)
        }
    }

    /**
     * Shows the button and sets a click listener that passes onButtonClick, this fragment and the
     * web view fragment to InvokeThenRefresh, then closes the drawer. A true flag also shows the
     * web view at once; null or false does not.
     */
    private fun setupDeeplinkButton(
        fragment: WebViewFragment,
        isNeedOpenFromDeeplink: Boolean?,
        button: Button,
        onButtonClick: () -> Unit = {}
    ) = button.apply {
        show(button)
        setOnClickListener(
            DrawerClickListener(drawerLayout, InvokeThenRefresh(onButtonClick, this@DrawerMenu, fragment))
        )
        if (true == isNeedOpenFromDeeplink) {
            showWebView(fragment)
        }
    }

    internal fun showWebView(fragment: WebViewFragment) {
        // Uses the parent fragment manager, so the web view sits beside this menu rather than
        // inside it.
        fragment.show(parentFragmentManager, "WebViewFragment")
        drawerLayout?.closeDrawer(GravityCompat.START)
    }

    private fun setupLoyaltyButton() {
        // Set in onViewCreated, so it works before attachDrawer, but it closes the drawer only
        // once one is attached.
        binding_.loyaltyButton.setOnClickAction {
            presenter.onLoyaltyClick()
            LoyaltyProfileFragment
                .newInstance()
                .show(parentFragmentManager, "LoyaltyProfileFragment")
            drawerLayout?.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * A null status changes nothing. NEW shows the banner with the hint text, EXPERIENCED and
     * FIRST_ORDER show the banner without the hint, and DISABLED hides both.
     */
    internal fun updateEarlyBirdBanner(earlyBirdStatus: EarlyBirdStatus?) = earlyBirdStatus?.let {
        when (it) {
            EarlyBirdStatus.NEW -> {
                show(binding_.earlyBirdBanner)
                val hint = binding_.earlyBirdHint
                hint.text = getString(R.string.early_bird_touch_for_more_information)
                show(hint)
            }

            EarlyBirdStatus.EXPERIENCED, EarlyBirdStatus.FIRST_ORDER -> {
                show(binding_.earlyBirdBanner)
                hide(binding_.earlyBirdHint)
            }

            EarlyBirdStatus.DISABLED -> {
                hide(binding_.earlyBirdBanner)
                hide(binding_.earlyBirdHint)
            }
        }
        // A click action set by an earlier emission stays after DISABLED, but the banner is hidden
        // by then.
        if (it != EarlyBirdStatus.DISABLED) {
            binding_.earlyBirdBanner.setOnClickAction {
                presenter.onEarlyBirdClick()
                EarlyBirdActivity.open(requireActivity())
            }
        }
    }

    private fun setupBookingButton(statusDto: DrawerStatus): Button {
        return binding_.bookingButton.also { h ->
            h.text = getString(if (statusDto.car?.needsRefuel == true) R.string.refuel else R.string.to_book)
            h.setOnClickListener(DrawerClickListener(drawerLayout) {
                presenter.onBookingClick(statusDto.car, statusDto.order?.number)
                // The coroutine runs in the view's lifecycle scope, so it is cancelled when the
                // view is destroyed. It receives the status captured at bind time.
                viewLifecycleOwner.lifecycleScope.launch(block = RefuelButtonCoroutine(this@DrawerMenu, statusDto))
            })
        }
    }

    private fun setupPromoButton(car: Car?, promoCode: String?) {
        // The host activity must be a MapActivity, or the cast throws.
        binding_.promocodeButton.setOnClickListener(DrawerClickListener(drawerLayout) {
            presenter.onPromocodeClick(car, promoCode)
            (activity as MapActivity).showFragment(PromocodeFragment.newInstance(car, promoCode))
        })
    }

    /**
     * A null partner leaves both views unchanged. The badge and logo are both shown and open the
     * same partner, and the logo image loads through Glide tied to this fragment's lifecycle.
     */
    internal fun bindPartnerImages(partnerSubscription: PartnerSubscription?) = partnerSubscription?.let { partner ->
        binding_.run {
            setupPartnerClick(partnerSubscriptionBadge, partner)
            setupPartnerClick(partnerSubscriptionLogo, partner)
            Glide.with(this@DrawerMenu)
                .load(partner.imageUrl)
                .into(partnerSubscriptionLogo)
        }
    }

    private fun setupPartnerClick(image: View, f: PartnerSubscription) = image.apply {
        show(image)
        setOnClickListener(DrawerClickListener(drawerLayout) { openPartnerAndPresent(f) })
    }

    /**
     * Zero hides the counter, 5 shows "5", and null leaves it as it was.
     */
    internal fun updateNotificationCount(notificationCount: Int?) = notificationCount?.let { count ->
        binding_.notificationCounter.also { counter ->
            if (count == 0)
                hide(counter)
            else {
                counter.text = count.toString()
                show(counter)
            }
        }
    }

    /**
     * Only the first call takes effect; later calls with any DrawerLayout are ignored. The drawer
     * is unlocked so it can be opened by gesture, and a DrawerOpenedToggle listener is registered
     * on it.
     */
    fun attachDrawer(drawerLayout: DrawerLayout) {
        if (this.drawerLayout == null) {
            this.drawerLayout = drawerLayout
            drawerLayout.addDrawerListener(DrawerOpenedToggle(drawerLayout, this@DrawerMenu, activity))
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            setupMenuClicks(drawerLayout)
        }
    }

    /**
     * Holds the drawer value given at construction, not the fragment's current field. It closes
     * that drawer after the base ClickListener has handled the click.
     */
    private class DrawerClickListener(
        private val drawer: DrawerLayout?,
        nextStep: () -> Unit
    ) : ClickListener(nextStep) {
        override fun onClick(view: View) {
            super.onClick(view)
            drawer?.closeDrawer(GravityCompat.START)
        }
    }

    internal fun handleFeedbackAction(
        isPostFeedbackAvailable: Boolean?,
        orderId: String?,
        car: Car?
    ) {
        // Null means no feedback action. True shows HelpFragment for the order and car, false
        // opens HelpActivity, and both close the drawer. This runs again on every state emission
        // that carries a non-null value.
        if (isPostFeedbackAvailable == null) return

        if (isPostFeedbackAvailable) {
            HelpFragment.show(orderId, car, parentFragmentManager)
        } else {
            HelpActivity.open(requireContext())
        }
        drawerLayout?.closeDrawer(GravityCompat.START)
    }

    private fun showDevBadge() {
        if ("dalrodex.today".equals("DEV", ignoreCase = true)) {
            val badge = binding_.devBadge
            badge.text = "DEV"
            show(badge)
        }
    }
}
