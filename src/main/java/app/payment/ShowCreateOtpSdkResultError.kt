package app.payment

import spay.sdk.domain.model.response.ErrorEntity

// Результат получения ошибки от сдк
data class ShowCreateOtpSdkResultError(
    val errorResponse : ErrorEntity
) : OrderCardsResult()
