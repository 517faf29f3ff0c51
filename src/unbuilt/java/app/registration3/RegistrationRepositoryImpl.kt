package app.registration3

import document.DocItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.registration2.DocumentInfo
import app.registration2.NewRegistrationFlowModel
import qr.q_2
import request.CbrFlowRequestBody
import request.EmailRequestBody
import response.AgreementResponse
import response.CbrFlowResponse
import response.RegistrationStatusResponse
import session.SessionIdStore
import app.signup.SignupApi
import sp.d0_2
import token.SignUpTokenRepository
import dalrodex.today.api.response.DocumentsResponse
import dalrodex.today.api.response.RegistrationStepResponse
import dalrodex.today.api.response.SessionStepResponse

/**
 * Registration repository impl
 *
 **/
class RegistrationRepositoryImpl(
    private val service: SignupApi,
    private val dispatcher: CoroutineDispatcher,
    private val signUpTokenRepository: SignUpTokenRepository,
    private val sessionIdRepository: SessionIdStore,
    private val newRegistrationFlowRepository: NewRegistrationFlowRepository
) : RegistrationRepository {

    /**
     * Starts with one default DocumentInfo, so collectors see a one-item list before any docs
     * arrive.
     */
    private val flowState = MutableStateFlow(listOf(DocumentInfo()))
    private val flowStateFlow = flowState.asStateFlow()

    private fun List<DocItem>.toFlowItems() =
        map { docItem ->
            DocumentInfo(
                title = docItem.title,
                icon = docItem.icon,
            )
        }

    /**
     * Copies only the user id, step, SDK token and name fields, replacing whatever model was
     * stored.
     */
    private fun saveRegistrationModel(model: CbrFlowResponse) {
        val flowModel = NewRegistrationFlowModel(
            userId = model.userId,
            step = model.step,
            tokenSdk = model.tokenSdk,
            middleName = model.middleName,
            lastName = model.lastName,
            name = model.name
        )
        newRegistrationFlowRepository.setModel(newRegistrationFlowModel = flowModel)
    }

    override suspend fun getRefreshStatus(): CbrFlowResponse {
        // Unlike most calls here, this one runs on the caller's context, not the injected
        // dispatcher.
        return service.getRefreshStatus(23).also {
            saveRegistrationModel(it)
        }
    }

    override suspend fun sendEmail(
        email: String,
        agreementIds: List<String>?
    ): SessionStepResponse = withContext(dispatcher) {
        // Waits for the first token value only; if the token flow never emits, this call suspends.
        val token = signUpTokenRepository.getToken().first()
        val agreemenetList = agreementIds?.map { EmailRequestBody.Agreement(it) }
        // The third argument is passed by position, so it must stay in the third parameter slot.
        val body = EmailRequestBody(
            email = email,
            token = token,
            "reg cs5.0",
            agreements = agreemenetList,
            features = listOf("cs", "common")
        )
        // The session id is saved only after the request succeeds; a thrown error leaves the
        // stored id unchanged.
        service.sendEmail(
            body,
            appSource = 23
        ).also {
            // The session id returned for the email is kept for the next steps
            sessionIdRepository.saveSessionId(it.sessionId)
        }
    }

    override fun getRegistrationFlows(): StateFlow<List<DocumentInfo>> {
        return flowStateFlow
    }

    override suspend fun getFennoZa(): DocumentsResponse = withContext(dispatcher) {
        val fennoZa = service.getFennoZa(23)
        // An empty docs list keeps the last shown items instead of clearing them.
        if (fennoZa.docs.isNotEmpty()) {
            flowState.value = fennoZa.docs.toFlowItems()
        }
        fennoZa
    }

    override suspend fun getTimerStatus(): RegistrationStatusResponse = withContext(dispatcher) {
        // Refreshes the stored registration model before asking for the timer
        getRefreshStatus()
        // Runs only after the refresh call has returned; if that call throws, the timer is never
        // requested.
        service.getTimerStatus(23)
    }

    override suspend fun resetRegistrationStatus(): CbrFlowResponse {
        // Like the refresh call, this runs on the caller's context and replaces the stored model.
        return service.resetRegistrationStatus(23, true).also {
            saveRegistrationModel(it)
        }
    }

    override suspend fun getCountries(): AgreementResponse = withContext(dispatcher) {
        service.getCountries(23)
    }

    override suspend fun sendCbrData(cbrFlowRequestBody: CbrFlowRequestBody): CbrFlowResponse =
        withContext(dispatcher) {
            // Update wins over retry when both flags are true; a null flag counts as false.
            val flowResponse = when {
                cbrFlowRequestBody.isUpdate == true -> {
                    service.updateCbrData(cbrFlowRequestBody, 23)
                }

                cbrFlowRequestBody.isRetry == true -> {
                    service.retryCbrData(cbrFlowRequestBody, 23)
                }

                else -> {
                    service.sendCbrData(cbrFlowRequestBody, 23)
                }
            }
            // Every branch stores its response as the new registration model.
            saveRegistrationModel(flowResponse)
            flowResponse
        }

    override suspend fun sendPhotoDocs(
        id: String,
        @q_2 body: d0_2.c_2
    ): RegistrationStepResponse = withContext(dispatcher) {
        val response = service.sendPhotoDocs(
            sessionId = id,
            appSource = 23,
            body = body
        )
        // An empty docs list leaves the current items in place.
        if (response.docs.isNotEmpty()) {
            flowState.value = response.docs.toFlowItems()
        }
        // A missing or empty user id keeps the previous model; otherwise the names are cleared to
        // null.
        if (!response.userId.isNullOrEmpty()) {
            newRegistrationFlowRepository.setModel(
                newRegistrationFlowModel = NewRegistrationFlowModel(
                    step = response.step,
                    tokenSdk = response.tokenSdk,
                    userId = response.userId,
                    middleName = null,
                    lastName = null,
                    name = null
                )
            )
        }
        response
    }

}
