package mainmenu.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.AppConfig2
import app.cyvirio.CyviRioRepository
import app.loyalty.UserData
import app.mainmenu.Balance
import app.mainmenu.MainMenuUiState
import app.mainmenu.Profile
import app.mainmenu.ServiceItem
import app.menu.MainMenuItemsManager
import app.notificationcount.repository.NotificationCountRepository
import app.order.repository.DriverSession
import app.profile.repository.UserProfileRepository
import app.settings.SaveImagePreferenceRepository
import authorization.repository.AuthorizationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dalrodex.today.AppConfig
import dalrodex.today.core.network.exception.BackendException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location.LocationProvider
import repository.ConfigRepository
import session.SessionIdUseCase
import sid.sdk.auth.model.SIDResultModel

/**
 * The main screen's menu sheet: mini apps, profile and bonus balance, menu items, the CyviRio
 * account and the result of an ID sign-in for loyalty.
 */
@HiltViewModel
class MainMenuViewModel @Inject constructor(
    internal val itemsManager: MainMenuItemsManager,
    private val configRepository: ConfigRepository,
    private val sessionIdUseCase: SessionIdUseCase,
    private val orderRepository: DriverSession,
    private val userProfileRepository: UserProfileRepository,
    private val saveImagePreferenceRepository: SaveImagePreferenceRepository,
    private val cyviRioRepository: CyviRioRepository,
    internal val locationClient: LocationProvider,
    internal val authorizationRepository: AuthorizationRepository,
    private val notificationCountRepository: NotificationCountRepository,
) : ViewModel() {

    internal val _uiState = MutableStateFlow(
        MainMenuUiState(
            miniApps = emptyList(),
            bonusBalance = null,
            profile = null,
            notificationCount = 0,
            doXGetY = null,
            syrovelLoyaltyEnabled = false,
            menuItems = itemsManager.items,
            versionName = AppConfig().versionName,
            logout = false,
            accountDeletionResult = null,
            loyaltyAuthResult = null,
            cyviRio = null,
            cyviRioUrl = null,
            cyviRioVisible = false,
            showRidesBlockedDialog = false,
            newBadge = false,
            hideBottomSheet = false,
        )
    )
    val uiState: StateFlow<MainMenuUiState> = _uiState.asStateFlow()

    /** The config's features as last loaded; read by the CyviRio collector. */
    internal lateinit var configFeatures: AppConfig2.Features

    /** A deep link that arrived while signing in, kept until the menu opens it. */
    var pendingDeeplink: String? = null
        private set

    init {
        // The balance is refreshed now and every two minutes while the screen lives.
        viewModelScope.launch { BonusRefreshLoop(this@MainMenuViewModel).invoke(true) }
        reloadData()
    }

    private var reloadJob: Job? = null

    /**
     * Loads the profile with the pushes' unread count, the config and mini apps, then follows CyviRio, whose every
     * state (the first one at once) reloads the menu items. A new call replaces the one still running. Without the
     * config (no session, or the server unreachable) the menu keeps its defaults.
     */
    fun reloadData() {
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch {
            val userData = UserDataLoader(this@MainMenuViewModel).invoke(this)
            val notificationCount = notificationCountRepository.getNotificationCount()
            _uiState.update { state ->
                state.copy(profile = userData.map { it.toProfile() }, notificationCount = notificationCount)
            }
            configFeatures = runCatching { ConfigFeaturesLoader(this@MainMenuViewModel).invoke(this) }
                .getOrElse { return@launch }
            val myAuto = configFeatures.myAuto
            _uiState.update {
                it.copy(
                    miniApps = miniApps(configFeatures),
                    doXGetY = configFeatures.doXGetY,
                    syrovelLoyaltyEnabled = LoyaltyEnabledLoader(this@MainMenuViewModel).invoke(this),
                    newBadge = myAuto?.newLabelEnabled == true,
                )
            }
            orderRepository.getEventFlow().collect(LocationStateCollector(this@MainMenuViewModel))
        }
    }

    /** Turns saving photos to the gallery on or off; the menu's switch follows. */
    fun togglePhotoSaving(enabled: Boolean): Job = viewModelScope.launch {
        saveImagePreferenceRepository.setSaveImageEnabled(enabled)
        _uiState.update { it.copy(menuItems = itemsManager.loadItems()) }
    }

    fun setPendingDeeplink(deeplink: String) {
        pendingDeeplink = deeplink
    }

    /** Sends the ID sign-in's code to the server; the state then tells how it went. */
    fun onSidLoginSuccess(authResult: SIDResultModel) {
        viewModelScope.launch(block = SendSidAuthResultJob(authResult, this))
    }

    fun onSidLoginFailed() {
        _uiState.update { it.copy(loyaltyAuthResult = MainMenuUiState.LoyaltyAuthResult.ERROR) }
    }

    /** Asks for the page that links the CyviRio account; a failed request leaves the old one. */
    fun loginWithCyviRio() {
        viewModelScope.launch {
            runCatching { cyviRioRepository.getCyviRioLoginUrl() }
                .onSuccess { url -> _uiState.update { it.copy(cyviRioUrl = url) } }
        }
    }

    /** The menu's "Delete account" entry: the confirmation shows first. */
    fun onDeleteAccountClick() {
        _uiState.update { it.copy(accountDeletionResult = MainMenuUiState.AccountDeletionResult.Initial) }
    }

    /** Confirmed: the server deletes the account; the state then holds its message or its refusal. */
    fun deleteAccount(): Job = viewModelScope.launch {
        val result = userProfileRepository.deleteAccount().fold(
            onSuccess = { MainMenuUiState.AccountDeletionResult.Success(it.text) },
            onFailure = { (it as? BackendException)?.let(MainMenuUiState.AccountDeletionResult::Error) },
        )
        _uiState.update { it.copy(accountDeletionResult = result) }
    }

    /** The deletion's dialog closed; once the account is deleted, the session ends ([MainMenuUiState.logout]). */
    fun onAccountDeletionDialogClosed() {
        _uiState.update {
            it.copy(
                logout = it.accountDeletionResult is MainMenuUiState.AccountDeletionResult.Success,
                accountDeletionResult = null,
            )
        }
    }

    /** The CyviRio login page was opened: a next tap asks for it again. */
    fun onCyviRioUrlOpened() {
        _uiState.update { it.copy(cyviRioUrl = null) }
    }

    /** The highlighted mini app was opened, so its "new" badge goes. */
    fun onHighlightedMiniAppOpened() {
        _uiState.update { it.copy(newBadge = false) }
    }

    internal suspend fun requestLoyaltyBalanceUpdate() {
        val balance = userProfileRepository.getBonusBalance()
        _uiState.update { it.copy(bonusBalance = balance) }
    }

    internal suspend fun getUserData(): Result<UserData> = userProfileRepository.getProfile()

    internal suspend fun isSyrovelLoyaltyEnabled(): Boolean = configFeatures.syrovelLoyaltyEnabled

    internal suspend fun getConfigFeatures(): AppConfig2.Features {
        val sessionId = sessionIdUseCase.execute() ?: error("No session")
        return configRepository.getAllConfigFeatures(sessionId) ?: error("No config features")
    }

    /** Car sharing first, then each service the config gives a page for, then My Auto. */
    private fun miniApps(features: AppConfig2.Features): List<ServiceItem> = buildList {
        add(ServiceItem.ServiceType.CarsharingType)
        features.specialProjects.rentUrl?.let { add(ServiceItem.ServiceType.RentalType(it)) }
        features.specialProjects.longTermUrl?.let { add(ServiceItem.ServiceType.LongRentType(it)) }
        features.specialProjects.autoserviceUrl?.let { add(ServiceItem.ServiceType.AutoserviceType(it)) }
        features.specialProjects.autotradeUrl?.let { add(ServiceItem.ServiceType.AutotradeType(it)) }
        if (features.b2b) add(ServiceItem.ServiceType.B2bType)
        features.myAuto?.let {
            add(ServiceItem.AutoItem(it.url, it.iconUrl, it.title, it.primary, it.newLabelEnabled))
        }
    }

    /** A debt is shown instead of the balance while there is one. */
    private fun UserData.toProfile(): Profile = Profile(
        profile.firstName,
        profile.lastName,
        profile.phone,
        profile.email,
        if (balance.debt.cents > 0) Balance(balance.debt, true) else Balance(balance.asset, false),
    )
}
