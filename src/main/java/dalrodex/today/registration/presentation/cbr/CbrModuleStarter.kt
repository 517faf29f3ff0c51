/*
 * Builds and launches the SDK for one registration step and wires three handlers that pass SDK
 * callbacks back into CbrViewModel. The event handler sends analytics when the step starts and,
 * when the step completes with isCancelled explicitly false, asks the view model to move on. The
 * completion handler then reads the object-wide notCancelled flag set by the event handler to
 * choose between resetting status and doing nothing, or refreshing on abnormal termination. For
 * the reset to be skipped, the step-completed event must arrive before the completion callback,
 * and each completion clears the flag. The access token comes from the view model state at launch
 * and again whenever it expires.
 */
package dalrodex.today.registration.presentation.cbr

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.analytics3.DocumentsScreenAnalytics
import java.util.Locale
import kotlinx.coroutines.launch
import ru.fendatia.cbr.core.CBRMobileSDK
import ru.fendatia.cbr.core.data.listener.CBRCompleteHandler
import ru.fendatia.cbr.core.data.listener.CBREvent
import ru.fendatia.cbr.core.data.listener.CBREventHandler
import ru.fendatia.cbr.core.data.listener.TokenExpirationHandler
import ru.fendatia.cbr.core.data.model.CBRCompletionResult
import ru.fendatia.cbr.core.data.model.CBRDocumentDefinition
import ru.fendatia.cbr.core.data.model.CBRSDKState
import registration.RegistrationStep
import timber.log.Timber
import dalrodex.today.R

object CbrModuleStarter {

    private var currentStep: RegistrationStep? = null

    // Set when a step completed without being cancelled; a following successful termination then skips the status reset
    private var notCancelled = false

    /**
     * The handler keeps the step passed to startModule, so analytics describe the launched step
     * rather than whatever step the flow model holds later.
     */
    private fun buildEventHandler(
        viewModel: CbrViewModel,
        step: RegistrationStep,
        documentAnalyticsTracker: DocumentsScreenAnalytics
    ): CBREventHandler = CbrEventHandlerImpl(viewModel, step, documentAnalyticsTracker)

    private fun buildCompleteHandler(
        viewModel: CbrViewModel
    ): CBRCompleteHandler = CbrCompleteHandlerImpl(viewModel)

    private fun buildTokenHandler(
        viewModel: CbrViewModel
    ): TokenExpirationHandler = TokenExpirationHandlerImpl(viewModel)


    private class CbrEventHandlerImpl(
        private val viewModel: CbrViewModel,
        private val step: RegistrationStep,
        private val documentAnalyticsTracker: DocumentsScreenAnalytics,
    ) : CBREventHandler {
        // Only step-initiated and step-completed events have any effect; every other SDK event is
        // ignored.
        override fun onEvent(event: CBREvent) {
            when (event) {
                is CBREvent.CBREventStepInitiated -> when (step) {
                    // Only these four steps send an analytics event; DL_PHOTOS and any other step
                    // send nothing.
                    RegistrationStep.PASSPORT_PHOTOS -> {
                        documentAnalyticsTracker.personalIdMainPhotoAppeared()
                    }
                    RegistrationStep.PASSPORT_SELFIE -> {
                        documentAnalyticsTracker.personalIdSelfiePhotoAppeared()
                    }
                    RegistrationStep.LIVENESS_SELFIE -> {
                        documentAnalyticsTracker.livenessSelfiePhotoAppeared()
                    }
                    RegistrationStep.VISA -> {
                        documentAnalyticsTracker.extraDocsMainPhotoAppeared()
                    }
                    else -> {}
                }

                is CBREvent.CBREventStepCompleted -> {
                    // A missing payload counts as cancelled; a payload without the
                    // key counts as cancelled, so only an explicit false advances the flow.
                    val isCancelled = ((event.payload?.let { it["isCancelled"] ?: true } ?: true) as Boolean)
                    // The completion handler reads this flag afterwards and resets it, so it only
                    // carries over from this event to the next onComplete call.
                    notCancelled = !isCancelled
                    if (!isCancelled) {
                        Timber.d("onEvent: step completed & not canceled")
                        viewModel.openNextStep()
                    }
                }

                else -> {}
            }
        }
    }

    private class CbrCompleteHandlerImpl(
        private val viewModel: CbrViewModel
    ) : CBRCompleteHandler {
        /**
         * Trace: a step completes with isCancelled false, so notCancelled becomes true and
         * openNextStep runs; a following SuccessTermination skips resetSNSStatus and clears the
         * flag. A SuccessTermination with no such completion before it calls resetSNSStatus.
         */
        override fun onComplete(result: CBRCompletionResult, state: CBRSDKState) {
            when (result) {
                is CBRCompletionResult.SuccessTermination -> {
                    if (!notCancelled) {
                        viewModel.resetSNSStatus()
                    }
                    notCancelled = false
                }
                is CBRCompletionResult.AbnormalTermination -> {
                    // The flag is cleared on this path too, so a completion left over from an
                    // aborted run cannot suppress the reset in the next run.
                    notCancelled = false
                    viewModel.refreshToken()
                }
            }
        }
    }

    private class TokenExpirationHandlerImpl(
        private val viewModel: CbrViewModel
    ) : TokenExpirationHandler {
        /**
         * Returns the token held in view model state at the moment of expiry, or null when the
         * state value is null.
         */
        override fun onTokenExpired(): String? = viewModel.state.value?.regFlowModel?.tokenSDK
    }

    /**
     * The build runs inside viewModelScope, so if the view model is already cleared the coroutine
     * is cancelled and the SDK is never launched.
     */
    fun startModule(
        activity: Activity,
        viewModel: CbrViewModel,
        step: RegistrationStep,
        documentsTracker: DocumentsScreenAnalytics
    ) {
        currentStep = step
        viewModel.viewModelScope.launch {
            // The token is read only once here; any token the SDK needs later is supplied through
            // TokenExpirationHandlerImpl.
            val tokenSdk = viewModel.state.value?.regFlowModel?.tokenSDK
            // The preferred definitions pair each of the two keys with a document type and the
            // country code RUS. withLocale keeps only the language, so a default of ru-RU is
            // passed as ru.
            CBRMobileSDK.Builder(activity)
                .withBaseUrl("https://api.fendatia.ru")
                .withAccessToken(tokenSdk, CbrModuleStarter.buildTokenHandler(viewModel))
                .withPreferredDocumentDefinitions(
                    mapOf(
                        "IDENTITY" to CBRDocumentDefinition(
                            "PASSPORT",
                            "RUS"
                        ),
                        "IDENTITY2" to CBRDocumentDefinition(
                            "DRIVERS",
                            "RUS"
                        ),
                    )
                )
                .withLocale(Locale(Locale.getDefault().language))
                .withCompleteHandler(CbrModuleStarter.buildCompleteHandler(viewModel))
                .withEventHandler(CbrModuleStarter.buildEventHandler(viewModel, step, documentsTracker))
                .withTheme(R.style.cbrTheme)
                .build()
                .launch()
        }
    }
}
