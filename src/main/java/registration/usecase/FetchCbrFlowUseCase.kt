/*
 * Sends the request body carried by CbrFlowParams to the repository's sendCbrData and returns its
 * response unchanged; the params class holds nothing else.
 */
package registration.usecase

import app.registration3.RegistrationRepository
import request.CbrFlowRequestBody
import response.CbrFlowResponse

class FetchCbrFlowUseCase(
    private val registrationRepository: RegistrationRepository,
) {
    suspend fun fetchCbrFlow(params: CbrFlowParams): CbrFlowResponse =
        registrationRepository.sendCbrData(params.cbrFlowRequestBody)

    class CbrFlowParams(
        val cbrFlowRequestBody: CbrFlowRequestBody,
    )
}
