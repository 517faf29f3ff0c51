/*
 * Carries out the registration calls against the signup API and keeps local state in step with the
 * replies. Status, reset and form replies are copied into the shared flow model repository through
 * saveRegistrationModel. Document lists from the document lookup and from the photo upload replace
 * the flow state that getRegistrationFlows exposes. Sending the email first reads the current
 * signup token, then stores the returned session id for later steps. Most calls run on the
 * injected dispatcher.
 */
package app.registration3

import registration.DocItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.registration2.DocumentInfo
import app.registration2.NewRegistrationFlowModel
import request.CbrFlowRequestBody
import request.EmailRequestBody
import response.AgreementResponse
import response.CbrFlowResponse
import response.RegistrationStatusResponse
import session.SessionIdStore
import app.signup.SignupApi
import okhttp3.MultipartBody
import signup.SignUpTokenRepository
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
     * Starts with a single default DocumentInfo, so collectors get a value before any documents
     * arrive; it is replaced only when a reply carries a non-empty doc list.
     */
    private val flowState = MutableStateFlow(listOf(DocumentInfo()))
    private val flowStateFlow = flowState.asStateFlow()

    /**
     * Maps each server item's name to docId and its title to name, keeping order; for example, two
     * items give two DocumentInfo entries.
     */
    private fun List<DocItem>.toFlowItems() =
        map { docItem ->
            DocumentInfo(
                docId = docItem.name,
                name = docItem.title,
            )
        }

    /**
     * Copies the identity fields and SDK token of a form-style reply into the flow model,
     * replacing any model held before.
     */
    private fun saveRegistrationModel(model: CbrFlowResponse) {
        val flowModel = NewRegistrationFlowModel(
            userId = model.userId,
            step = model.step,
            tokenSDK = model.tokenSdk,
            middleName = model.middleName,
            lastName = model.lastName,
            name = model.name
        )
        newRegistrationFlowRepository.setModel(newRegistrationFlowModel = flowModel)
    }

    /**
     * Fetches the current status and stores it as the flow model before returning it unchanged.
     */
    override suspend fun getRefreshStatus(): CbrFlowResponse {
        return service.getRegistrationStatus(23).also {
            saveRegistrationModel(it)
        }
    }

    override suspend fun sendEmail(
        email: String,
        agreementIds: List<String>?
    ): SessionStepResponse = withContext(dispatcher) {
        // Takes only the first token the repository emits and suspends until one is available.
        val token = signUpTokenRepository.getToken().first()
        // A null agreementIds stays null in the body; an empty list becomes an empty agreements
        // list.
        val agreemenetList = agreementIds?.map { EmailRequestBody.Agreement(it) }
        val body = EmailRequestBody(
            email = email,
            token = token,
            "reg cs5.0",
            agreements = agreemenetList,
            features = listOf("cs", "common")
        )
        service.postEmail(
            body,
            version = 23
        ).also {
            // The session id returned for the email is kept for the next steps
            sessionIdRepository.saveSessionId(it.sessionId)
        }
    }

    override fun getRegistrationFlows(): StateFlow<List<DocumentInfo>> {
        return flowStateFlow
    }

    /**
     * An empty doc list leaves the previous flow state in place, including the initial default
     * item.
     */
    override suspend fun getFennoZa(): DocumentsResponse = withContext(dispatcher) {
        val fennoZa = service.getFennoZaList(23)
        if (fennoZa.docs.isNotEmpty()) {
            flowState.value = fennoZa.docs.toFlowItems()
        }
        fennoZa
    }

    override suspend fun getTimerStatus(): RegistrationStatusResponse = withContext(dispatcher) {
        // Refreshes the stored registration model before asking for the timer
        getRefreshStatus()
        service.getTimerStatus(23)
    }

    override suspend fun resetRegistrationStatus(): CbrFlowResponse {
        return service.resetRegistrationStatus(23, true).also {
            saveRegistrationModel(it)
        }
    }

    override suspend fun getCountries(): AgreementResponse = withContext(dispatcher) {
        service.getPassportCountryTypes(23)
    }

    override suspend fun sendCbrData(cbrFlowRequestBody: CbrFlowRequestBody): CbrFlowResponse =
        withContext(dispatcher) {
            // The visa and the driving licence have their own endpoints; the passport's country and
            // the identity and selfie checks go to the passport's. A null flag counts as false.
            val flowResponse = when {
                // The checks run in order, so a body with both visa and driverLicense true goes to
                // the visa endpoint.
                cbrFlowRequestBody.visa == true -> {
                    service.postVisa(cbrFlowRequestBody, 23)
                }

                cbrFlowRequestBody.driverLicense == true -> {
                    service.postDl(cbrFlowRequestBody, 23)
                }

                else -> {
                    service.postPassport(cbrFlowRequestBody, 23)
                }
            }
            // Every branch's reply is stored as the flow model, whichever endpoint answered.
            saveRegistrationModel(flowResponse)
            flowResponse
        }

    override suspend fun sendPhotoDocs(
        id: String,
        body: MultipartBody.Part
    ): RegistrationStepResponse = withContext(dispatcher) {
        val response = service.putAdditionalDoc(
            id = id,
            version = 23,
            file = body
        )
        // As in getFennoZa, an empty doc list keeps the current flow state.
        if (response.docs.isNotEmpty()) {
            flowState.value = response.docs.toFlowItems()
        }
        // A null or empty userId leaves the stored model untouched; otherwise the model is
        // replaced with one whose name fields are null.
        if (!response.userId.isNullOrEmpty()) {
            newRegistrationFlowRepository.setModel(
                newRegistrationFlowModel = NewRegistrationFlowModel(
                    step = response.step,
                    tokenSDK = response.tokenSdk,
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
