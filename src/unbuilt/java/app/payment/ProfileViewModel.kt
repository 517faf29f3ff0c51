/*
 * View model for the profile screen. At construction it reads the screen mode from the order
 * screen state and the user profile info from the SDK config. It then tracks appear, disappear,
 * back and logout events, and routes back navigation by screen mode.
 */
package app.payment

import androidx.lifecycle.viewModelScope
import ho.B
import ho.M
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import spay.sdk.domain.model.response.SPaySdkConfig
import ui.spay.MissingSdkConfigException
import spay.ui.WrongOutcomeStateException

internal class ProfileViewModel(
    context: PresenterContext,
    strategyHolder: PayStrategyHolder,
    router: Router,
    params: Params,
    configStorage: ConfigStorage,
    cardPresenter: CardPresenter,
    resourceProvider: ResourceProvider,
    paymentState: PaymentState2
) : BaseFlowViewModel(context, strategyHolder, router) {

    private val screenRouter = router
    private val configProvider = cardPresenter
    private val resourceProvider = resourceProvider

    /**
     * Set only in init; the notNull delegate throws IllegalStateException if it is read before
     * then, so init must assign it or throw.
     */
    private var screenMode: ScreenType by Delegates.notNull()

    /**
     * stateIn starts at null and keeps the upstream active only while subscribers exist, stopping
     * it when the last one leaves.
     */
    val profileFlow: StateFlow<UserProfileInfo?> = (strategyHolder as PaymentState).profileSource.asStateFlow().B()
        .M(ProfileFlowTransform(null))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val userProfileInfo: StateFlow<UserProfileInfo?>

    /**
     * Construction fails with WrongOutcomeStateException when the current order state is not an
     * EventState, and with MissingSdkConfigException when no SDK config is held.
     */
    init {
        val profileInfoState = MutableStateFlow<UserProfileInfo?>(null)
        // Exposed read-only; within this class its value is set once, below, from the config
        // localization.
        userProfileInfo = profileInfoState.asStateFlow()
        val sink = params as OrderScreenStateHolder
        if (sink.currentState().state is EventState) screenMode = (sink.currentState().state as EventState).screenType
        else throw WrongOutcomeStateException(sink.currentState().toString())
        val config: SPaySdkConfig = (paymentState as SdkConfigHolder).sdkConfig ?: throw MissingSdkConfigException
        profileInfoState.value = config.localization.userProfileInfo
    }

    fun handleEvent(event: UserToggleState) { when (event) {
        DefaultScreenState -> {
            analytics.track(MetricEvent(
                action = AnalyticsEvent.LC_PROFILE_VIEW_APPEARED,
                view = ViewKind.PROFILE_VIEW,
                actionType = AnalyticsEvent2.LC
            ))
        }
        ScreenDisappeared -> {
            analytics.track(MetricEvent(
                action = AnalyticsEvent.LC_PROFILE_VIEW_DISAPPEARED,
                view = ViewKind.PROFILE_VIEW,
                actionType = AnalyticsEvent2.LC
            ))
        }
        BackPressed -> {
            analytics.track(MetricEvent(action = AnalyticsEvent.TOUCH_BACK, view = ViewKind.PROFILE_VIEW, actionType = AnalyticsEvent2.TOUCH))
            // Helpers mode goes back to the helper screen with its helpers, and HelperScreen
            // returns to the order screen without analytics. Any other mode only records the back
            // touch.
            when (val state = screenMode) {
                is HelpersScreenType -> screenRouter.navigate(ShowHelperScreen(state.helpers))
                is HelperScreen -> screenRouter.navigate(ShowOrderScreenEvent(ReturnOrderScreenType, withAnalytics = false))
                else -> {}
            }
        }
        LogoutClicked -> {
            analytics.track(MetricEvent(
                action = AnalyticsEvent.TOUCH_LOG_OUT,
                view = ViewKind.PROFILE_VIEW,
                actionType = AnalyticsEvent2.TOUCH
            ))
            // Launched in viewModelScope, so the logout work is cancelled if the view model is
            // cleared first.
            viewModelScope.launch(block = ProfileLogoutCoroutine(this, null))
        }
        else -> {}
    } }
}
