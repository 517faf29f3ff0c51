/*
 * Fetches the app session, exchanges it for an exchange token, and builds an ExchangeTokenModel.
 * The model's URL is the current OIDC stand's URL with the token appended as the token query
 * parameter.
 */
package app.payment

import spay.seamlessAuth.core.data.model.OIDCStand

internal class PaymentTokenExchanger(
    private val tokenSource: SessionSource,
    private val exchanger: TokenExchanger
) {

    companion object {
        /**
         * The result ends in the query key, so callers append the raw token directly, and no
         * encoding happens here.
         */
        fun buildOidcUrl(oidcStand: OIDCStand) = PayConfig.getUrl(oidcStand.url) +
            "?token="

        fun createExchangeToken(exchangeTokenResponse: String?, appToken: SessionInfo) =
            exchangeTokenResponse?.let {
                val oidcUrl = buildOidcUrl(OIDCStand.actualOIDCStand) + it
                ExchangeTokenModel(oidcUrl, appToken.createTimeAppToken, appToken.typeAuth)
            }
    }

    /*
     Получает токен сессии приложения и обменивает его на токен обмена,
     из которого собирается ExchangeTokenModel; если чего-то нет, возвращает null
     */
    internal suspend fun fetchExchangeToken(
        shopOrderNumber: String?,
        payType: String?
    ): ExchangeTokenModel? {
        // Without a session, null is returned and the exchanger is never called.
        val appToken = tokenSource.fetchSession() ?: return null
        val exchangeTokenResponse = exchanger.exchangeToken(appToken, payType, shopOrderNumber)
        return createExchangeToken(exchangeTokenResponse?.exchangeToken, appToken)
    }

}
