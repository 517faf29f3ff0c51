/*
 * Drives the registration email screen by keeping one immutable UI state in a StateFlow. It loads
 * the agreement checkboxes, checks the typed email against the required agreements, and submits
 * the email with the ids of the checked agreements. Construction starts the disclaimer flag
 * lookup, the agreement load and the prefill of a saved email. User actions pass through
 * emailChanged, toggle and sendEmailBtnClicked, and each of these ends in updateCanSend.
 * handleRegistrationError routes server error codes to a field message, a snackbar or a one-shot
 * flag in Events, and each flag stays set until the screen calls the matching on... method to
 * clear it.
 */
package dalrodex.today.registration.presentation.email

import model.Agreement
import app.analytics3.RegistrationAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.session.AuthParamKey
import authorization.repository.AuthorizationRepository
import repository.ConfigRepository
import messaging.RegisterDeviceUseCase
import app.documents.DocumentsRepository
import app.errormapping.ErrorMapper
import app.config2.FeatureFlag
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import registration.usecase.GetFlowModelUseCase
import registration.usecase.ResetRegistrationFlowUseCase
import registration.usecase.SendEmailUseCase
import session.SessionIdUseCase
import registration.RegistrationStep
import support.GetSupportWebViewParamsUseCase
import domain.AgreementTemplate.AgreementSection
import domain.AgreementTemplate.AgreementSection.TextPart
import dalrodex.today.api.response.ErrorResponse

/**
 * Lifetime follows the AndroidX ViewModel, so every coroutine launched here runs in viewModelScope
 * and is cancelled when the ViewModel is cleared.
 */
internal class RegistrationEmailViewModel(
    private val getNewRegistrationFlowUseCase: GetFlowModelUseCase,
    private val sendEmailUseCase: SendEmailUseCase,
    private val errorHandler: ErrorMapper,
    private val registerDeviceUseCase: RegisterDeviceUseCase,
    private val emailAnalyticsTracker: RegistrationAnalytics,
    private val getSessionIdUseCase: SessionIdUseCase,
    private val deleteNewRegFlowUseCase: ResetRegistrationFlowUseCase,
    private val configRepository: ConfigRepository,
    private val documentsRepository: DocumentsRepository,
    private val authorizationRepository: AuthorizationRepository,
    private val getSupportWebViewParamsUseCase: GetSupportWebViewParamsUseCase,
) : ViewModel() {

    /**
     * toAgreement reads this while mapping sections, so it must be set before the template is
     * mapped. If the flag lookup throws, it stays false and agreement descriptions are dropped.
     */
    private var isAgreementDisclaimerEnabled = false
    /**
     * Every change goes through update with copy, so any field a copy does not name keeps its
     * previous value.
     */
    private val mutableUiState = MutableStateFlow(
        RegistrationEmailUiState(
            loaderVisible = false,
            shimmerVisible = false,
            shimmerLoaderErrorVisible = false,
            sendEmailErrorVisible = false,
            emailErrorMessage = null,
            userInteractionsEnabled = true,
            canSend = false,
            networkErrorVisible = false,
            agreements = listOf(),
            email = "",
            supportWebViewParams = null,
            events = RegistrationEmailUiState.Events(
                sendFeedbackEmail = false,
                navigateFeedback = false,
                restartApp = false,
                navigateStep = null,
                navigateStatusRejectDef = false,
                navigateStatusRejectTwoYears = false,
                startSplash = false,
            ),
        )
    )
    val uiState = mutableUiState.asStateFlow()
    /**
     * Sent with analytics events. init sets it to the repository's authorization type, or to the
     * SID login hint key when the repository returns null.
     */
    private var loginHint = ""

    /**
     * Snapshot of the latest state. Methods that read it and then call update do so in two
     * separate steps.
     */
    private val currentState get() = uiState.value

    /**
     * The launched block runs in order: the flag first so the template mapping sees it, then the
     * template load, then the analytics call. loadLoginState sits outside the coroutine and does
     * not wait for it.
     */
    init {
        viewModelScope.launch {
            isAgreementDisclaimerEnabled = getAgreementDisclaimerAvailability()

            getUserAgreementTemplate(true)

            loginHint = authorizationRepository.getAuthorizationType() ?: AuthParamKey.SID_LOGIN_HINT.value
            emailAnalyticsTracker.registrationScreenAppeared(loginHint)
        }

        loadLoginState()
    }

    /**
     * displayShimmer is true for the first load and for retry. It is false after a failed send, so
     * the agreements already on screen stay visible while the list reloads.
     */
    private fun getUserAgreementTemplate(
        displayShimmer: Boolean,
    ) {
        // Sending is blocked while the agreements reload. canSend is recomputed once they load.
        mutableUiState.update {
            it.copy(
                shimmerVisible = displayShimmer,
                shimmerLoaderErrorVisible = false,
                canSend = false
            )
        }

        viewModelScope.launch() {
            try {
                // getOrThrow rethrows a failed result, so a single catch covers both returned and
                // thrown failures.
                val template = documentsRepository.getUserAgreementTemplate().getOrThrow()
                val agreements = template.agreements.map { it.toAgreement() }
                mutableUiState.update {
                    it.copy(shimmerVisible = false, agreements = agreements)
                }
                // Runs after the agreements are stored, because the required flags that canSend
                // depends on are only known at this point.
                updateCanSend()
            } catch (e: Exception) {
                handleNetworkError(e)
            }
        }
    }

    /**
     * Passes showSnack as false, so an unlisted code shows no snackbar. The shimmer error panel is
     * shown instead, and its retry goes through onRetryLoadingClick. Listed codes still raise
     * their navigation flags before the panel flag is set.
     */
    private fun handleNetworkError(e: Exception) {
        val errorResponse = errorHandler.toErrorResponse(e)
        handleRegistrationError(errorResponse, false)
        mutableUiState.update {
            it.copy(
                shimmerVisible = false,
                shimmerLoaderErrorVisible = true,
            )
        }
    }

    /**
     * @return true if no other errors have to be shown
     */
    @Suppress("CyclomaticComplexMethod")
    private fun handleRegistrationError(errorResponse: ErrorResponse, showSnack: Boolean): Boolean {
        // Returns false only for codes not listed, and sendEmail takes that as the signal to
        // reload the agreements. Code 102 falls through to the final return true. For example,
        // code 500 with showSnack true sets sendEmailErrorVisible and returns false.
        when (errorResponse.code) {
            102 -> {
                mutableUiState.update {
                    // A non-null message makes updateCanSend yield false until emailChanged clears
                    // it.
                    it.copy(emailErrorMessage = errorResponse.text)
                }
            }

            413 -> {
                mutableUiState.update {
                    it.copy(
                        events = it.events.copy(
                            navigateStatusRejectTwoYears = true
                        )
                    )
                }
                return true
            }

            // 417 to 421 and 411 raise the same navigateStatusRejectDef flag.
            417,
            418,
            419,
            420,
            421,
            -> {
                mutableUiState.update { currentState ->
                    currentState.let { state ->
                        state.copy(
                            events = state.events.copy(
                                navigateStatusRejectDef = true,
                            )
                        )
                    }
                }
                return true
            }

            411 -> {
                mutableUiState.update { currentState ->
                    currentState.let { state ->
                        state.copy(
                            events = state.events.copy(
                                navigateStatusRejectDef = true,
                            )
                        )
                    }
                }
                return true
            }

            407 -> {
                resetRegistrationFlow()
                return true
            }

            else -> {
                if (showSnack) {
                    mutableUiState.update { it.copy(sendEmailErrorVisible = true) }
                }
                return false
            }
        }
        return true
    }

    /**
     * Clears the stored registration flow and raises restartApp. It is reached from code 407 and
     * from setExitDialogVisible.
     */
    private fun resetRegistrationFlow() {
        deleteNewRegFlowUseCase.resetFlow()
        mutableUiState.update {
            it.copy(
                events = it.events.copy(
                    restartApp = true
                )
            )
        }
    }

    /**
     * Any exception counts as disabled, so the agreement load in init goes ahead either way.
     */
    private suspend fun getAgreementDisclaimerAvailability(): Boolean {
        return try {
            configRepository.isFeatureEnabled(FeatureFlag.IS_AGREEMENT_DISCLAIMER_ENABLED)
        } catch (e: Exception) {
            false
        }
    }

    fun dismissError() {
        mutableUiState.update { it.copy(networkErrorVisible = false) }
    }

    /**
     * An index outside the list matches no element and leaves the agreements unchanged. canSend is
     * still recomputed afterwards.
     */
    fun toggle(index: Int) {
        mutableUiState.update { state ->
            state.copy(
                agreements = state.agreements.mapIndexed { i, agreement ->
                    if (i == index) {
                        agreement.copy(isChecked = !agreement.isChecked)
                    } else {
                        agreement
                    }
                }
            )
        }

        updateCanSend()
    }

    fun sendEmailBtnClicked() {
        emailAnalyticsTracker.registrationContinueTapped()
        // Sends the email held in state, which emailChanged keeps current and loadLoginState may
        // have prefilled.
        sendEmail(currentState.email)
    }

    fun setNetworkErrorVisible() {
        mutableUiState.update { it.copy(networkErrorVisible = true) }
    }

    /**
     * Clearing emailErrorMessage lets canSend become true again after a 102 error.
     */
    fun emailChanged(email: String) {
        mutableUiState.update { it.copy(emailErrorMessage = null, email = email) }
        updateCanSend()
    }

    fun dismissSendEmailError() {
        mutableUiState.update { it.copy(sendEmailErrorVisible = false) }
    }

    fun onAgreementHelpClicked() {
        emailAnalyticsTracker.emailInputFormTapped()
    }

    fun onAgreementInfoClicked() {
        emailAnalyticsTracker.contractButtonTapped()
    }

    /**
     * Resets the flow and raises restartApp straight away, with no further state change.
     */
    fun setExitDialogVisible() {
        resetRegistrationFlow()
    }

    fun onStatusRejectDefShown() {
        mutableUiState.update { it.copy(events = it.events.copy(navigateFeedback = false)) }
    }

    fun onStatusRejectDefHidden() {
        mutableUiState.update { it.copy(events = it.events.copy(navigateStatusRejectDef = false)) }
    }

    fun onStatusRejectTwoYearsNavigated() {
        mutableUiState.update {
            it.copy(
                events = it.events.copy(
                    navigateStatusRejectTwoYears = false
                )
            )
        }
    }

    fun onNavigateStepOpened() {
        mutableUiState.update {
            it.copy(
                events = it.events.copy(
                    navigateStep = null
                )
            )
        }
    }

    fun onRetryLoadingClick() {
        getUserAgreementTemplate(true)
    }

    /**
     * With no session id, the screen is asked to send a feedback email. With one, the web view
     * params and navigateFeedback are set in the same update, so the screen observes them
     * together.
     */
    fun onReportProblemClick() {
        mutableUiState.update { it.copy(networkErrorVisible = false) }

        viewModelScope.launch {
            val sessionId = getSessionIdUseCase.execute()
            if (sessionId == null) {
                mutableUiState.update {
                    it.copy(
                        events = it.events.copy(
                            sendFeedbackEmail = true
                        )
                    )
                }
            } else {
                mutableUiState.update {
                    it.copy(
                        supportWebViewParams = getSupportWebViewParamsUseCase.getSupportWebViewParams(),
                        events = it.events.copy(
                            navigateFeedback = true
                        )
                    )
                }
            }
        }
    }

    fun onRestartAppNavigated() {
        mutableUiState.update {
            it.copy(
                events = it.events.copy(
                    restartApp = false
                )
            )
        }
    }

    fun onResetFeedbackEmailEvent() {
        mutableUiState.update {
            it.copy(
                events = it.events.copy(
                    sendFeedbackEmail = false
                )
            )
        }
    }

    fun onStartSplashEventNavigated() {
        mutableUiState.update {
            it.copy(
                events = it.events.copy(
                    startSplash = false
                )
            )
        }
    }

    /**
     * Blocks input and shows the loader. The update after the try/catch turns both back on after a
     * success and after a handled failure.
     */
    private fun sendEmail(email: String) {
        mutableUiState.update {
            it.copy(
                userInteractionsEnabled = false,
                loaderVisible = true
            )
        }
        viewModelScope.launch {
            try {
                // Collects ids from the title parts of checked agreements only, skipping parts
                // with no id. For example, a checked agreement with part ids a, null and b
                // contributes a and b.
                val selectedIds = currentState
                    .agreements
                    .filter { it.isChecked }
                    .flatMap { agreement ->
                        agreement.title.mapNotNull { it.agreementId }
                    }

                // The analytics call and the device registration with the returned session id both
                // come before step routing. If either throws, execution lands in the catch and no
                // navigation flag is set.
                val response = sendEmailUseCase(email, selectedIds)

                emailAnalyticsTracker.firstAuthorizationShown(loginHint)

                registerDeviceUseCase.registerDevice(response.sessionId)

                // DONE and UNDEFINED clear the stored flow and raise startSplash. Every other step
                // is passed on as its raw string in navigateStep.
                when (RegistrationStep.fromString(response.step)) {
                    RegistrationStep.DONE,
                    RegistrationStep.UNDEFINED,
                    -> {
                        deleteNewRegFlowUseCase.resetFlow()
                        mutableUiState.update {
                            it.copy(
                                events = it.events.copy(
                                    startSplash = true
                                )
                            )
                        }
                    }

                    else ->
                        mutableUiState.update {
                            it.copy(
                                events = it.events.copy(
                                    navigateStep = response.step
                                )
                            )
                        }
                }
            } catch (e: Exception) {
                // Unlisted codes show the snackbar and reload the agreements without the shimmer.
                // canSend is then recomputed from the current state.
                val errorResponse = errorHandler.toErrorResponse(e)
                if (!handleRegistrationError(errorResponse, true)) {
                    getUserAgreementTemplate(false)
                }

                updateCanSend()
            }

            mutableUiState.update {
                it.copy(
                    userInteractionsEnabled = true,
                    loaderVisible = false
                )
            }
        }
    }

    /**
     * A null flow model or a null email leaves the field blank. canSend is not recomputed here;
     * that happens once the agreements load.
     */
    private fun loadLoginState() {
        getNewRegistrationFlowUseCase.getFlowModel()?.email?.let { email ->
            mutableUiState.update {
                it.copy(email = email)
            }
        }
    }

    /**
     * For example, with the email "a@b" and no error, an unchecked required agreement gives false.
     * Checking it through toggle gives true, and unchecked optional agreements are ignored.
     */
    private fun updateCanSend() {
        val requiredAgreementsAreOn = currentState.agreements.none { !it.isChecked && it.isRequired }
        mutableUiState.update {
            it.copy(
                canSend =
                it.email.isNotBlank() &&
                    it.emailErrorMessage == null &&
                    requiredAgreementsAreOn
            )
        }
    }

    /**
     * title comes from textStyles. description is null while the disclaimer flag is off; otherwise
     * it is the mapped disclaimer, which is null when the section has none.
     */
    private fun AgreementSection.toAgreement() = Agreement(
        title = textStyles.map { it.toAgreementPart() },
        description = if (!isAgreementDisclaimerEnabled) {
            null
        } else {
            disclaimer?.map { it.toAgreementPart() }
        },
        isChecked = checked,
        isRequired = required,
    )

    /**
     * Copies each field one-to-one. agreementId is the value sendEmail collects from checked
     * titles.
     */
    private fun TextPart.toAgreementPart() = Agreement.Part(
        type = this.contentType,
        text = this.text,
        link = this.link,
        agreementId = this.agreementId,
    )
}
