/*
 * Runs a loyalty-program screen: it loads benefit details, maps them to a UI model and publishes
 * one StateFlow that is Loading, Content or Error. Every user event rewrites the Content state
 * through updateState, which casts the current value to Content, so these events are only valid
 * after a load has succeeded. The action button either submits the codes of the checked checkboxes
 * or builds a SID login URI, depending on the button's action string. Outside release builds, each
 * refresh also sets up the SID SDK with a client ID from the authorization repository.
 */
package dalrodex.today.feature.syrovel

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authorization.repository.AuthorizationRepository
import app.benefits.BenefitsApi
import garrotor.BenefitsDetails
import repository.ConfigRepository
import app.config2.FeatureFlag
import app.image2.DensityImageSuffix
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import syrovel.loyalty.ui.SyrovelLoyaltyInfoUiModel as LoyaltyInfoUiModel
import dalrodex.today.feature.syrovel.SyrovelLoyaltyState as State
import app.profile.repository.UserProfileRepository
import sid.sdk.global.models.StandName
import sid.sdk.init.SID

class SyrovelLoyaltyViewModel(
    private val syrovelRepository: BenefitsApi,
    private val authorizationRepository: AuthorizationRepository,
    private val densitySuffixManager: DensityImageSuffix,
    private val configRepository: ConfigRepository,
    private val profileRepository: UserProfileRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val isReleaseBuildType: Boolean,
) : ViewModel() {
    private val _uiState: MutableStateFlow<State> = MutableStateFlow(State.Loading)
    val uiState: StateFlow<State> = _uiState.asStateFlow()

    init {
        // Loading starts on construction, so the first collector already sees a request in flight.
        refresh()
    }

    private fun getSyrovelLoyaltyInfo() {
        // Every call resets the screen to Loading and drops any Content edits; the fresh mapping
        // then sets each checkbox back to unchecked.
        _uiState.value = State.Loading
        viewModelScope.launch {
            try {
                // A failed Result and a null payload both throw here and end in State.Error.
                val details = requireNotNull(syrovelRepository.getBenefitsDetails().getOrThrow())
                val ui = details.mapToUi()
                // All boxes start unchecked, so the button starts enabled only when no checkbox is
                // required or the list is null or empty.
                _uiState.value = State.Content(
                    syrovelLoyaltyInfo = ui,
                    actionButtonEnabled = ui.isAllRequiredChecked,
                    actionButtonLoading = false,
                    showErrorScreen = false,
                    showErrorToast = false,
                    dismiss = false,
                    sidLoginUri = null,
                )
            } catch (ex: Exception) {
                _uiState.value = State.Error(ex)
            }
        }
    }

    // Outside release builds the SID SDK is pointed at the CLOUD_IFT stand.
    private fun changSidStand() {
        if (isReleaseBuildType) return

        viewModelScope.launch {
            // A failed result or a null sid leaves the SDK settings as they were.
            authorizationRepository.getZaltaFenAuthData(23).onSuccess { sid ->
                sid.sid?.let { SID.Settings.setMainSettings(clientID = it, stand = StandName.CLOUD_IFT) }
            }
        }
    }

    fun refresh() {
        getSyrovelLoyaltyInfo()
        // The two steps run in separate coroutines, so setting up the stand is not ordered against
        // the details load.
        changSidStand()
    }

    fun onAcceptClick() {
        val actionButton = currentState
            .syrovelLoyaltyInfo
            .actionButton

        // Only the exact action "activate" submits codes; any other action, or no button at all,
        // starts SID login.
        if (actionButton?.action == "activate") {
            acceptSyrovelLoyalty()
        } else {
            loginWithSid()
        }
    }

    /**
     * Toggles only the box at the given index; an out-of-range index changes nothing but still
     * recomputes the button. With [required unchecked, optional], toggling index 0 enables the
     * button.
     */
    fun onCheckboxChanged(changedCheckboxIndex: Int) {
        updateState { state ->
            state.copy(
                syrovelLoyaltyInfo = state.syrovelLoyaltyInfo.copy(
                    checkboxes = state.syrovelLoyaltyInfo.checkboxes
                        ?.mapIndexed { index, checkbox ->
                            if (index == changedCheckboxIndex) {
                                checkbox.copy(checked = !checkbox.checked)
                            } else {
                                checkbox
                            }
                        },
                )
            )
        }
        updateAcceptEnabled()
    }

    /**
     * Resets the repository only; uiState is left as it is.
     */
    fun onDismiss() = viewModelScope.launch {
        syrovelRepository.reset()
    }

    /**
     * Only hides the error screen; reloading the data is done through refresh.
     */
    fun onRetry() {
        updateState { state ->
            state.copy(showErrorScreen = false)
        }
    }

    fun onErrorDismissed() {
        updateState { state ->
            state.copy(showErrorToast = false)
        }
    }

    fun onLoginCompleted() {
        updateState { state ->
            state.copy(sidLoginUri = null)
        }
    }

    private fun acceptSyrovelLoyalty() {
        updateState { state ->
            state.copy(actionButtonLoading = true)
        }

        viewModelScope.launch {
            try {
                analyticsTracker.trackAccept()

                // With no checkboxes the code sent below is null.
                val checkboxes = currentState.syrovelLoyaltyInfo.checkboxes.orEmpty()
                // Keeps boxes that are checked and have a code, joined by semicolons. For A
                // checked, a null code checked, B unchecked and C checked, the result is "A;C".
                val checked = checkboxes
                    .filter { checkbox -> checkbox.checked && checkbox.code != null }
                    .joinToString(separator = ";") { checkbox ->
                        checkbox.code
                            .orEmpty()
                    }
                    .takeIf { value -> value.isNotBlank() }

                // A failed result throws, and the catch below shows the error screen instead of
                // dismissing.
                syrovelRepository.applyCode(checked).getOrThrow()

                // dismiss = true tells the screen to close after a successful submit.
                updateState { state ->
                    state.copy(
                        actionButtonLoading = false,
                        dismiss = true,
                    )
                }
            } catch (ex: Exception) {
                updateState { state ->
                    state.copy(
                        actionButtonLoading = false,
                        showErrorScreen = true,
                    )
                }
            }
        }
    }

    private fun updateState(
        block: (state: State.Content) -> State.Content,
    ) {
        // currentState throws ClassCastException while the state is Loading or Error. The result
        // replaces the whole flow value.
        _uiState.value = block(
            currentState
        )
    }

    private val currentState: State.Content
        get() = uiState.value as State.Content

    private fun updateAcceptEnabled() {
        updateState { state ->
            state.copy(
                actionButtonEnabled = state.syrovelLoyaltyInfo.isAllRequiredChecked
            )
        }
    }

    /**
     * A box blocks the button only when it is required and unchecked; a null or empty list counts
     * as all checked.
     */
    private val LoyaltyInfoUiModel.isAllRequiredChecked: Boolean
        get() = checkboxes.orEmpty().all { checkbox -> !checkbox.required || checkbox.checked }

    private fun loginWithSid() = viewModelScope.launch {
        updateState { state ->
            state.copy(
                actionButtonLoading = true,
            )
        }
        try {
            analyticsTracker.trackLoginStart()
            val isLoginHintEnabled = configRepository.isFeatureEnabled(FeatureFlag.IS_LOGIN_HINT_AUTH_ENABLE)
            val loginHint = configRepository.getLoginHint()
            // When the flag is off or there is no hint, the button simply stops loading.
            if (isLoginHintEnabled && loginHint != null) {
                // Profile and auth-data failures throw from getOrThrow and end in the error toast.
                val userData = profileRepository.getProfile().getOrThrow()
                val referralCode = userData.referralCode
                val sid = authorizationRepository.getZaltaFenAuthData(23).getOrThrow()
                // The referral code is placed into the query unencoded.
                val successRedirectUrl =
                    "citydrive://loyaltyauth?utm_source=citydrive-loginhint&utm_medium=${loginHint.abTestId}&utm_campaign=${loginHint.abTestGroupId}&utm_content=${referralCode}&utm_referrer=android"
                analyticsTracker.trackLoginHint(successRedirectUrl)
                // A null scope, state or nonce throws and ends in the error toast.
                val sidLoginUri = SID.Login.createLoginUri(
                    requireNotNull(sid.scope),
                    requireNotNull(sid.state),
                    requireNotNull(sid.nonce),
                    successRedirectUrl,
                )
                // sidLoginUri stays set until onLoginCompleted clears it, which lets the screen
                // open it exactly once.
                updateState { state ->
                    state.copy(
                        actionButtonLoading = false,
                        sidLoginUri = sidLoginUri,
                    )
                }
            } else {
                updateState { state ->
                    state.copy(actionButtonLoading = false)
                }
            }
        } catch (e: Exception) {
            updateState { state ->
                state.copy(
                    actionButtonLoading = false,
                    showErrorToast = true,
                )
            }
        }
    }

    private fun BenefitsDetails.mapToUi(): LoyaltyInfoUiModel {
        return LoyaltyInfoUiModel(
            imageUrl = imageUrl + densitySuffixManager.suffix,
            title = title.orEmpty(),
            benefits = benefits?.map { it.mapToUi() },
            detailsButton = detailsButton?.mapToUi(),
            checkboxes = checkboxes?.map { it.mapToUi() },
            actionCaption = actionCaption,
            actionButton = actionButton?.mapToUi(),
        )
    }

    private fun BenefitsDetails.Button.mapToUi(): LoyaltyInfoUiModel.Button {
        return LoyaltyInfoUiModel.Button(
            iconUrl = iconUrl,
            title = title.orEmpty(),
            action = action.orEmpty(),
        )
    }

    private fun BenefitsDetails.Section.mapToUi(): LoyaltyInfoUiModel.Benefit {
        return LoyaltyInfoUiModel.Benefit(
            iconUrl = iconUrl.orEmpty(),
            url = url,
            description = description.map { part ->
                LoyaltyInfoUiModel.TextPart(
                    style = part.style.mapToUi(),
                    text = part.text,
                    url = part.url,
                )
            },
        )
    }

    private fun BenefitsDetails.TextStyle.mapToUi(): LoyaltyInfoUiModel.TextStyle {
        // The when has no else branch, so a new constant in BenefitsDetails.TextStyle stops this
        // from compiling until it is mapped.
        return when (this) {
            BenefitsDetails.TextStyle.REGULAR -> LoyaltyInfoUiModel.TextStyle.REGULAR
            BenefitsDetails.TextStyle.BOLD -> LoyaltyInfoUiModel.TextStyle.BOLD
            BenefitsDetails.TextStyle.LINK -> LoyaltyInfoUiModel.TextStyle.LINK
        }
    }

    /**
     * Server data never sets checked; each load starts every box unchecked, which also clears the
     * user's earlier choices.
     */
    private fun BenefitsDetails.Checkbox.mapToUi(): LoyaltyInfoUiModel.Checkbox {
        return LoyaltyInfoUiModel.Checkbox(
            code = code,
            required = required,
            description = description.map { part ->
                LoyaltyInfoUiModel.TextPart(
                    style = part.style.mapToUi(),
                    text = part.text,
                    url = part.url,
                )
            },
            checked = false,
        )
    }
}
