/*
 * Drives the app's side drawer: it loads profile, side-bar and rent status data through use cases,
 * and it also loads the notification count and whether post-ride feedback can be offered. Each
 * public entry point launches a coroutine in viewModelScope and turns its result into a ViewAction
 * passed to sendAction. reduce then folds that action into a copied ViewState. Failures from the
 * profile and status loads go to the errors flow rather than into the state. onViewResumed logs
 * the start screen and then calls loadData, so every resume reloads both profile and status.
 */
package dalrodex.today.drawer

import features.ConfigFeaturesAvailabilityUseCase
import features.GetDoXGetYUrlUseCase
import longrent.LongRentInfo
import mvi.ViewAction as BaseViewAction
import mvi.ViewState as BaseViewState
import b2b.GetB2bEnabledStatusUseCase
import storage.PreferencesStorage
import sidebar.PartnerSubscription
import sidebar.SideBarInfoResponse
import mapper.ProfileDataMapper
import drawerdata.DeepLinkInfo
import drawerdata.DrawerStatus
import drawerdata.ProfileDataForDrawer
import rent.GetCarOrderUseCase
import rent.GetCarUseCase
import rent.GetGasUseCase
import rent.IsRentActiveStatusUseCase
import usecase.SideBarInfoUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import notifications.NotificationCountRepository
import viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import errorhandling.ErrorHandler
import androidx.lifecycle.viewModelScope
import dalrodex.today.analyticsV2.domain.tracker.ErrorTracker
import dalrodex.today.analyticsV2.domain.tracker.StartScreenAnalyticLogsTracker
import dalrodex.today.api.response.EarlyBirdStatus
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.models.map.Car

class DrawerMenuViewModel(
    private val sideBarInfoUseCase: SideBarInfoUseCase,
    private val mapper: ProfileDataMapper,
    private val getCarOrderUseCase: GetCarOrderUseCase,
    private val getCarUseCase: GetCarUseCase,
    private val isRentActiveStatusUseCase: IsRentActiveStatusUseCase,
    private val getGasUseCase: GetGasUseCase,
    private val startScreenAnalyticLogsTracker: StartScreenAnalyticLogsTracker,
    private val getB2bEnabledStatusUseCase: GetB2bEnabledStatusUseCase,
    private val errorHandler: ErrorHandler,
    private val preferencesStorage: PreferencesStorage,
    private val configFeaturesAvailabilityUseCase: ConfigFeaturesAvailabilityUseCase,
    private val getDoXGetYUrlUseCase: GetDoXGetYUrlUseCase,
    private val notificationCountRepository: NotificationCountRepository
) : BaseViewModel<ViewState, ViewAction>(ViewState()) {

    /**
     * Holds the mapped error from the latest failed profile or status load and starts as null; the
     * other loaders never write here.
     */
    val errors = MutableStateFlow<ErrorResponse?>(null)

    fun onResetNotificationCount() = viewModelScope.launch {
        notificationCountRepository.resetNotificationCount()
    }

    /**
     * loadProfile and loadStatus each launch their own coroutine, so a failure in one does not
     * stop the other, and their actions may reach reduce in either order.
     */
    fun loadData() {
        loadProfile()
        loadStatus()
    }

    private fun loadProfile() {
        viewModelScope.launch {
            try {
                // The same response feeds both ProfileLoaded and SideBarInfoLoaded; if execute or
                // the mapping throws, neither action is sent and the earlier state values stay.
                val response = sideBarInfoUseCase.execute()
                sendAction(ViewAction.ProfileLoaded(mapper.mapProfileData(response)))
                onSideBarInfoLoaded(response)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    private fun onSideBarInfoLoaded(sideBarInfoResponse: SideBarInfoResponse) {
        // The mapper runs only when the response has a partner subscription; otherwise the state
        // field becomes null.
        val partnerSubscription = sideBarInfoResponse.partnerSubscription?.let(mapper::mapPartnerSubscription)

        // the saved deep link tells whether the long rent screen is waiting to be opened
        val longRent = LongRentInfo(
            longRent = sideBarInfoResponse.longRent,
            isActiveDeepLinkPending = preferencesStorage.getString("PREF_SAVE_DEEPLINK").orEmpty().contains("exampleapp://longrent")
        )

        // A missing earlyBird block or a null status both become DISABLED, so after a successful
        // load this field is never null.
        val earlyBirdStatus = sideBarInfoResponse.earlyBird?.status ?: EarlyBirdStatus.DISABLED
        sendAction(
            ViewAction.SideBarInfoLoaded(
                partnerSubscription = partnerSubscription,
                longRentDto = longRent,
                earlyBirdStatus = earlyBirdStatus
            )
        )
    }

    private fun loadStatus() {
        viewModelScope.launch {
            try {
                // The six calls run one after another while the DrawerStatus arguments are built;
                // if any of them throws, no StatusLoaded is sent and the previous statusDto
                // remains.
                sendAction(
                    ViewAction.StatusLoaded(
                        DrawerStatus(
                            order = getCarOrderUseCase.execute(),
                            car = getCarUseCase.execute(),
                            gas = getGasUseCase.execute(),
                            isRentActive = isRentActiveStatusUseCase.execute(),
                            b2bEnabledStatus = getB2bEnabledStatusUseCase.execute(),
                            getXGetYInfo = DeepLinkInfo(
                                getDoXGetYUrlUseCase.execute(),
                                preferencesStorage.getString("PREF_SAVE_DEEPLINK").orEmpty().contains("exampleapp://do_x_get_y")
                            )
                        )
                    )
                )
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * The active-rent status is fetched here for the analytics log before the reload, and
     * loadStatus fetches it again inside its own coroutine.
     */
    fun onViewResumed() = viewModelScope.launch {
        startScreenAnalyticLogsTracker.logStartScreen(isRentActiveStatusUseCase.execute())
        loadData()
    }

    /**
     * Each failure replaces any earlier value in errors, so only the latest error can be read.
     */
    private fun handleError(exception: Throwable) {
        ErrorTracker.reportThrowable(exception)
        errors.value = errorHandler.toErrorResponse(exception)
    }

    fun onDrawerOpened() = viewModelScope.launch {
        // The count is nullable and is passed on unchanged, so a null from the repository clears
        // notificationCount in the state.
        val countNow = notificationCountRepository.getNotificationCount()
        sendAction(ViewAction.NotificationCountLoaded(countNow))
    }

    fun onHelpClick() = viewModelScope.launch {
        // getCarOrderUseCase, the config check and getCarUseCase all run inside runCatching, so a
        // failure of any of them sends the fallback OrderFeedbackLoaded.
        runCatching {
            val order = getCarOrderUseCase.execute()
            // Feedback is offered only when both the config flag is on and an order exists; for
            // example, if the flag is true and the order is null, the action carries false and a
            // null orderId.
            val isPostFeedbackAvailable = configFeaturesAvailabilityUseCase.isPostFeedbackAvailable() && order != null
            sendAction(ViewAction.OrderFeedbackLoaded(isPostFeedbackAvailable, order?.id, getCarUseCase.execute()))
        }.onFailure {
            // Any exception from the three calls lands here, and the action sends false with a
            // null order id and car, which resets those state fields.
            sendAction(ViewAction.OrderFeedbackLoaded(false, null, null))
        }
    }

    /**
     * Each action overwrites only its own fields of a copied state. SideBarInfoLoaded also sets
     * isPostFeedbackAvailable back to null, so a help-click result from before a side-bar reload
     * is dropped, while orderId and car keep their old values.
     */
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.ProfileLoaded -> state.copy(profileDataForDrawerDto = viewAction.profileDataForDrawerDto)
        is ViewAction.StatusLoaded -> state.copy(statusDto = viewAction.statusDto)
        is ViewAction.SideBarInfoLoaded -> state.copy(
            earlyBirdStatus = viewAction.earlyBirdStatus,
            partnerSubscription = viewAction.partnerSubscription,
            longRentDto = viewAction.longRentDto,
            isPostFeedbackAvailable = null
        )
        is ViewAction.NotificationCountLoaded -> state.copy(notificationCount = viewAction.notificationCount)
        is ViewAction.OrderFeedbackLoaded -> state.copy(
            isPostFeedbackAvailable = viewAction.isPostFeedbackAvailable,
            orderId = viewAction.orderId,
            car = viewAction.car
        )
    }

    /**
     * Every field is nullable and starts as null, which stands for "not loaded yet" until the
     * matching action arrives.
     */
    data class ViewState(
        val profileDataForDrawerDto: ProfileDataForDrawer? = null,
        val statusDto: DrawerStatus? = null,
        val earlyBirdStatus: EarlyBirdStatus? = null,
        val partnerSubscription: PartnerSubscription? = null,
        val notificationCount: Int? = null,
        val longRentDto: LongRentInfo? = null,
        val isPostFeedbackAvailable: Boolean? = null,
        val orderId: String? = null,
        val car: Car? = null,
        val doXGetYUrl: String? = null
    ) : BaseViewState

    /**
     * Each subclass carries the data for one reduce branch, and the when in reduce covers all five
     * of them.
     */
    sealed class ViewAction : BaseViewAction {
        class ProfileLoaded(val profileDataForDrawerDto: ProfileDataForDrawer) : ViewAction()
        class NotificationCountLoaded(val notificationCount: Int?) : ViewAction()
        class OrderFeedbackLoaded(val isPostFeedbackAvailable: Boolean, val orderId: String?, val car: Car?) : ViewAction()
        class StatusLoaded(val statusDto: DrawerStatus) : ViewAction()
        class SideBarInfoLoaded(val partnerSubscription: PartnerSubscription?, val longRentDto: LongRentInfo?, val earlyBirdStatus: EarlyBirdStatus?) : ViewAction()
    }
}
