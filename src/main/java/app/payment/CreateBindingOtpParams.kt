package app.payment

import spay.sdk.domain.model.request.CreateBindingOtpRequestBody

data class CreateBindingOtpParams(
    val request: CreateBindingOtpRequestBody,
    val fromOtpView: Boolean
) {
    // The timer time is fixed at 45000 ms and still takes part in the hash
    override fun hashCode(): Int {
        // Multiplying by 31 before adding each field keeps field order significant in the hash.
        val result = request.hashCode() * 31
        val withTimer = (45000L.hashCode() + result) * 31
        return withTimer + if (fromOtpView) 1 else 0
    }

    override fun toString(): String {
        return "CreateBindingOtpUseCaseParams(request=$request, timerTime=45000, fromOtpView=$fromOtpView)"
    }
}
