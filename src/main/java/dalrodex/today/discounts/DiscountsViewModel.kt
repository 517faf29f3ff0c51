/*
 * Holds the state of a two-tab discounts screen, with one tab for promo codes and one for
 * promotions, in a single MutableStateFlow that the UI reads through uiState. Loads first write
 * Loading and then replace their slice with Loaded, Empty or Error. User actions edit single items
 * by copying the current Loaded slice. A promo code change flow from the repository triggers
 * reloads. The private extension functions at the end map domain PromoCode and Banner objects into
 * UI models.
 */
package dalrodex.today.discounts

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import promo.PromoCode
import app.config2.FeatureFlag
import j90.AnalyticsTracker
import app.promocode.repository.PromoCodeRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.ConfigRepository
import app.banner.BannerUiModel
import banner.Banner
import discounts.DiscountTab
import promo.code.PromoCodeUiModel
import r00.BannerRepository
import session.SessionIdUseCase
import storyusecase.GetStoryByCodeUseCase
import dalrodex.today.discounts.DiscountsUiState.PromoCodesState
import dalrodex.today.discounts.DiscountsUiState.PromotionsState

class DiscountsViewModel(
    private val promoCodeRepository: PromoCodeRepository,
    private val configRepository: ConfigRepository,
    private val bannerRepository: BannerRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val sessionIdUseCase: SessionIdUseCase,
    private val getStoryByCodeUseCase: GetStoryByCodeUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The route's tab argument is read once here and only sets the initial tab; later changes go
     * through selectTab.
     */
    private val savedArgs: DiscountsRoute = savedStateHandle.toRoute<DiscountsRoute>()

    /**
     * Both slices start as Loading, so the UI shows placeholders until the coroutines launched in
     * init finish; error and story carry one-shot events that clearError and clearSnackbar reset
     * to null.
     */
    private val _uiState = MutableStateFlow(
        DiscountsUiState(
            tab = parseTab(savedArgs.tab),
            promoCodes = PromoCodesState.Loading,
            promotions = PromotionsState.Loading,
            error = null,
            story = null,
            newBadge = false
        )
    )
    val uiState: StateFlow<DiscountsUiState> = _uiState.asStateFlow()

    /**
     * Each call launches its own coroutine in viewModelScope, so they run concurrently with no
     * fixed finishing order; only this first loadPromoCodes passes initialLoad = true.
     */
    init {
        updateNewBadge()
        loadPromoCodes(initialLoad = true)
        loadPromotions()
        observePromoCodeChanged()
    }

    /**
     * The tab is written before tracking, so trackDiscountsViewed reads the new tab together with
     * whatever promo code slice is current.
     */
    fun selectTab(tab: DiscountTab) {
        _uiState.update { it.copy(tab = tab) }
        trackDiscountsViewed()
    }

    /**
     * Tracking runs before the repository call, so a failed toggle is still tracked. On success
     * the local list is patched without a reload; on failure the exception goes to error and the
     * list keeps its old checked flags.
     */
    fun onSwitchCheckedChange(id: String, code: String?, checked: Boolean) = viewModelScope.launch {
        analyticsTracker.trackSwitchCheckedChange(code, checked)
        try {
            promoCodeRepository.changeToggle(id, checked, false).getOrThrow()
            updatePromoCodeChecked(id, checked)
        } catch (e: Exception) {
            _uiState.update { it.copy(error = e) }
        }
    }

    /**
     * The spinner on the clicked banner is cleared after the try/catch, so it goes off on success
     * and failure alike; if promotions is not Loaded, both loading updates do nothing.
     */
    fun onStoryBannerClick(id: String, code: String) = viewModelScope.launch {
        updatePromotionLoading(id, true)
        try {
            val story = getStoryByCodeUseCase(code).getOrThrow()
            _uiState.update { it.copy(story = story) }
        } catch (e: Exception) {
            _uiState.update { it.copy(error = e) }
        }
        updatePromotionLoading(id, false)
    }

    /**
     * Works like onStoryBannerClick but drives the single ad campaign's loading flag; tracking
     * sits inside the try, so an exception from it also lands in error.
     */
    fun onAdCampaignButtonClick(id: String, code: String) = viewModelScope.launch {
        setPromotionsLoading(loading = true)
        try {
            analyticsTracker.trackBannerClick(id)
            val story = getStoryByCodeUseCase(code).getOrThrow()
            _uiState.update { it.copy(story = story) }
        } catch (e: Exception) {
            _uiState.update { it.copy(error = e) }
        }
        setPromotionsLoading(loading = false)
    }

    fun onBannerDismissClick(bannerId: String) {
        analyticsTracker.trackBannerClick(id = bannerId)
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    fun clearSnackbar() {
        _uiState.update { it.copy(story = null) }
    }

    fun refreshAll() = analyticsTracker.refreshAll()

    /**
     * Passes false, so a manual refresh does not report a discounts view.
     */
    fun refreshPromoCodes() = loadPromoCodes(initialLoad = false)
    fun refreshPromotions() = loadPromotions()

    fun fetchDiscounts() = analyticsTracker.fetchDiscounts()

    fun fetchAdCampaign() = analyticsTracker.fetchAdCampaign()

    /**
     * collectLatest would cancel a running block on a new emission, but loadPromoCodes launches a
     * separate coroutine and returns at once, so loads can overlap and the last to finish sets the
     * state.
     */
    private fun observePromoCodeChanged() = viewModelScope.launch {
        // Reload the promo codes each time the repository reports a change
        promoCodeRepository.promoCodeUpdates
            .collectLatest {
                loadPromoCodes(initialLoad = false)
            }
    }

    private fun updateNewBadge() = viewModelScope.launch {
        // Any failure is swallowed here, leaving newBadge at its initial false.
        runCatching {
            val isNewBadge = configRepository.isFeatureEnabled(
                feature = FeatureFlag.IS_MENU_DISCOUNTS_INDICATOR_NEW
            )
            _uiState.update { it.copy(newBadge = isNewBadge) }
        }
    }

    private fun trackDiscountsViewed(): Job {
        val state = _uiState.value
        // Loading, Empty and Error all yield null promo codes for tracking.
        val promoCodes = (state.promoCodes as? PromoCodesState.Loaded)?.promoCodes
        return analyticsTracker.trackDiscountsViewed(promoCodes, state.tab)
    }

    /**
     * For example, a repository list with no codes gives Empty, one with two codes gives Loaded
     * with two items, and a failed result gives Error carrying its exception.
     */
    private fun loadPromoCodes(initialLoad: Boolean) = viewModelScope.launch {
        _uiState.update { it.copy(promoCodes = PromoCodesState.Loading) }

        val state = try {
            val promoCodeList = promoCodeRepository.getPromoCodes().getOrThrow()
            val promoCodes = promoCodeList.promoCodes.map { it.toPromoCodeItem() }
            if (promoCodes.isEmpty()) PromoCodesState.Empty
            else PromoCodesState.Loaded(promoCodes)
        } catch (e: Exception) {
            PromoCodesState.Error(e)
        }

        _uiState.update { it.copy(promoCodes = state) }

        // Runs after the result is written, so the first tracked view includes the loaded codes.
        if (initialLoad) trackDiscountsViewed()
    }

    private fun loadPromotions() = viewModelScope.launch {
        _uiState.update { it.copy(promotions = PromotionsState.Loading) }

        val state: PromotionsState = try {
            // A null session id is sent as an empty string.
            val sessionId = sessionIdUseCase.execute().orEmpty()
            // A null config result throws here and ends up as PromotionsState.Error through the
            // catch below.
            val features = configRepository.getAllConfigFeatures(sessionId = sessionId)!!
            // When newBanners is true, only the banner list is filled and the legacy fields are
            // null; otherwise the banner list is empty and the legacy fields come from the config.
            if (features.newBanners) {
                val model = bannerRepository.getPromotionBanners().getOrThrow()
                    .map { it.toBannerItem() }

                PromotionsState.Loaded(
                    banners = model,
                    primeBanner = null,
                    referralProgramBanner = null,
                    adCampaign = null,
                    syrovelLoyaltyEnabled = features.syrovelLoyaltyEnabled
                )
            } else {
                // A dismiss event is reported for the prime and ad campaign banner ids on every
                // load of this branch; a null banner or id skips the call.
                features.primeBanner?.id?.let { dismissBanner(bannerId = it) }
                features.adCampaignBanner?.id?.let { dismissBanner(bannerId = it) }

                // The ad campaign is shown only when in-app stories are enabled; a null galveVo
                // counts as disabled.
                val adCampaign = features.adCampaignBanner
                    ?.takeIf { features.galveVo?.enabled == true }
                    ?.let { PromotionsState.Loaded.AdCampaign(banner = it, loading = false) }

                PromotionsState.Loaded(
                    banners = listOf(),
                    primeBanner = features.primeBanner,
                    referralProgramBanner = features.referralProgramBanner,
                    adCampaign = adCampaign,
                    syrovelLoyaltyEnabled = features.syrovelLoyaltyEnabled
                )
            }
        } catch (e: Exception) {
            PromotionsState.Error(e)
        }

        _uiState.update { it.copy(promotions = state) }
    }

    private fun dismissBanner(bannerId: String) {
        analyticsTracker.trackBannerDismiss(id = bannerId)
    }

    /**
     * The new list is built from the snapshot read here, not from the value handed to update. For
     * example, with A checked and B unchecked, turning B on gives A false and B true, and turning
     * A off gives both false.
     */
    private fun updatePromoCodeChecked(id: String, checked: Boolean) {
        val state = _uiState.value
        // The local val allows the smart cast below; the method returns when codes are not Loaded,
        // for example during a reload.
        if (state.promoCodes !is PromoCodesState.Loaded) return

        _uiState.update {
            it.copy(
                promoCodes = state.promoCodes.copy(
                    promoCodes = state.promoCodes.promoCodes.map { item ->
                        // Only the matching promo code can stay active
                        item.copy(checked = if (item.id == id) checked else false)
                    }
                )
            )
        }
    }

    /**
     * Only items in the banner list can match, so in the legacy layout, where that list is empty,
     * this changes nothing visible.
     */
    private fun updatePromotionLoading(id: String, loading: Boolean) {
        val state = _uiState.value
        if (state.promotions !is PromotionsState.Loaded) return

        _uiState.update {
            it.copy(
                promotions = state.promotions.copy(
                    banners = state.promotions.banners.map { item ->
                        if (item.id == id) item.copy(loading = loading)
                        else item
                    }
                )
            )
        }
    }

    private fun setPromotionsLoading(loading: Boolean) {
        val state = _uiState.value
        if (state.promotions !is PromotionsState.Loaded) return
        // Without an ad campaign there is no loading flag to set, so the state stays untouched.
        if (state.promotions.adCampaign == null) return

        _uiState.update {
            it.copy(
                promotions = state.promotions.copy(
                    adCampaign = state.promotions.adCampaign.copy(loading = loading)
                )
            )
        }
    }

    /**
     * Only the exact string "promotions" selects PROMOTIONS; null, "Promotions" or any other value
     * selects PROMOCODES.
     */
    private fun parseTab(tab: String?): DiscountTab =
        if (tab == "promotions") DiscountTab.PROMOTIONS else DiscountTab.PROMOCODES
}

/**
 * A null image maps to a null badge, so banners without an image keep a null image field.
 */
private fun Banner.Image?.toBannerBadge(): BannerUiModel.Image? =
    this?.let { BannerUiModel.Image(url = it.url, relativeWidth = it.relativeWidth) }

/**
 * The when has no else branch, so a new domain action type will not compile until it is mapped
 * here.
 */
private fun Banner.Action.ActionType.toModelType(): BannerUiModel.Action.ActionType =
    when (this) {
        Banner.Action.ActionType.LINK -> BannerUiModel.Action.ActionType.LINK
        Banner.Action.ActionType.DEEPLINK -> BannerUiModel.Action.ActionType.DEEPLINK
        Banner.Action.ActionType.STORY -> BannerUiModel.Action.ActionType.STORY
    }

private fun Banner.Action.toBannerLink(): BannerUiModel.Action =
    BannerUiModel.Action(
        type = type.toModelType(),
        link = link
    )

private fun Banner.ActionButton.toBannerButton(): BannerUiModel.ActionButton =
    BannerUiModel.ActionButton(
        text = text,
        textColor = textColor,
        backgroundColor = backgroundColor
    )

private fun Banner.Background.Gradient.Offset.toBannerPosition(): BannerUiModel.Background.Gradient.Position =
    BannerUiModel.Background.Gradient.Position(
        x = x,
        y = y
    )

/**
 * The domain offset becomes the stop's location; the color passes through unchanged.
 */
private fun Banner.Background.Gradient.ColorStop.toBannerStop(): BannerUiModel.Background.Gradient.Stop =
    BannerUiModel.Background.Gradient.Stop(
        color = color,
        location = offset
    )

private fun Banner.Background.Gradient.toBannerBackground(): BannerUiModel.Background.Gradient =
    BannerUiModel.Background.Gradient(
        stops = colorStops.map { it.toBannerStop() },
        start = start.toBannerPosition(),
        end = end.toBannerPosition()
    )

/**
 * A null gradient stays null, while color and image are copied as they are.
 */
private fun Banner.Background.toBannerBackground(): BannerUiModel.Background =
    BannerUiModel.Background(
        color = color,
        gradient = gradient?.toBannerBackground(),
        image = image
    )

/**
 * The domain isEnabled drives the switch's checked state, and isActive drives whether the item is
 * enabled.
 */
private fun PromoCode.toPromoCodeItem(): PromoCodeUiModel =
    PromoCodeUiModel(
        id = id,
        title = title,
        subtitle = subtitle,
        expirationDate = expirationDateText,
        buttonTitle = linkTitle,
        code = code,
        checked = isEnabled,
        enabled = isActive
    )

private fun Banner.Title.toBannerTitle(): BannerUiModel.Title =
    BannerUiModel.Title(
        text = text,
        color = color
    )

/**
 * Every mapped banner starts with loading false, and only updatePromotionLoading changes it later;
 * a null subtitle or action button stays null.
 */
private fun Banner.toBannerItem(): BannerUiModel =
    BannerUiModel(
        id = id,
        loading = false,
        action = action.toBannerLink(),
        background = background.toBannerBackground(),
        title = title.toBannerTitle(),
        closable = closable,
        subtitle = subtitle?.toBannerTitle(),
        actionButton = actionButton?.toBannerButton(),
        image = image.toBannerBadge()
    )
