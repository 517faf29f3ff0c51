/*
 * Exchanges an authorization code and its verifier, along with the client id from clientConfig,
 * for a token through the API cast to TokenExchangeService.
 */
package app.payment

import spay.seamlessAuth.core.data.network.dto.ExchangeTokenResponseDto
import spay.seamlessAuth.core.data.network.request.ExchangeTokenRequest

class TokenExchanger(
    val api: BonusConfig
) {
    suspend fun exchangeToken(
        clientConfig: ClientConfig,
        code: String,
        codeVerifier: String
    ): Any? {
        val requestBody = ExchangeTokenRequest(
            clientConfig.clientId,
            code,
            codeVerifier
        )
        
        val response = (api as TokenExchangeService).exchange(requestBody)

        // PaymentError gives null; PackageTariffUiState has its data cast to
        // ExchangeTokenResponseDto, then mapped with toModel().
        return when (response) {
            is PackageTariffUiState -> {
                (response.data as ExchangeTokenResponseDto).toModel()
            }

            is PaymentError -> {
                null
            }
        }
    }
}
