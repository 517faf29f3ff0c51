/*
 * Declares the registration calls to the backend: status refresh and reset, email submission,
 * document and country lookups, and form and photo uploads. The suspend functions return the
 * server reply, while registration flows come as a state flow that observers read for the current
 * document list.
 */
package app.registration3

import kotlinx.coroutines.flow.StateFlow
import app.registration2.DocumentInfo
import request.CbrFlowRequestBody
import response.AgreementResponse
import response.CbrFlowResponse
import response.RegistrationStatusResponse
import okhttp3.MultipartBody
import dalrodex.today.api.response.DocumentsResponse
import dalrodex.today.api.response.RegistrationStepResponse
import dalrodex.today.api.response.SessionStepResponse

/**
 * Registration repository
 */
interface RegistrationRepository {

    /**
     * Get refresh status
     */
    suspend fun getRefreshStatus(): CbrFlowResponse

    /**
     * Submits the email with optional agreement ids; in the implementation, a null list leaves the
     * agreements in the request body null.
     */
    suspend fun sendEmail(email: String, agreementIds: List<String>?): SessionStepResponse

    /**
     * Get registration flows
     */
    fun getRegistrationFlows(): StateFlow<List<DocumentInfo>>

    /**
     * Get additional docs
     */
    suspend fun getFennoZa(): DocumentsResponse

    /**
     * Get timer status
     */
    suspend fun getTimerStatus(): RegistrationStatusResponse

    /**
     * Reset status
     */
    suspend fun resetRegistrationStatus(): CbrFlowResponse

    /**
     * Get countries
     */
    suspend fun getCountries(): AgreementResponse

    /**
     * Send form
     */
    suspend fun sendCbrData(
        cbrFlowRequestBody: CbrFlowRequestBody
    ): CbrFlowResponse

    /**
     * Send photo docs
     */
    suspend fun sendPhotoDocs(
        id: String,
        body: MultipartBody.Part
    ): RegistrationStepResponse
}
