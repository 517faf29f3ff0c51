package spay.sdk

import android.app.Application
import android.content.Context
import spay.sdk.api.PaymentResult
import spay.sdk.api.SPayMethod
import spay.sdk.api.SPaySdkInitConfig
import spay.sdk.api.SdkReadyCheckResult
import spay.sdk.api.model.SPaymentRequest

/**
 * Temporary stand-in for the payment SDK's entry point (`spay.sdk`, not served; part 5 works on the
 * payment SDK, delete this folder when its API is in the build). A payment service is not rebuilt:
 * the bank app it pays through is never present here, so the SDK answers not ready and pays nothing.
 */
class SPaySdkApp private constructor() {
    private var config: SPaySdkInitConfig? = null

    fun initialize(application: Application, sPaySdkInitConfig: SPaySdkInitConfig) {
        config = sPaySdkInitConfig
    }

    fun isReadyForSPaySdk(context: Context, callback: (SdkReadyCheckResult) -> Unit) {
        callback(SdkReadyCheckResult.NotReady(if (config == null) "SDK is not initialized" else "No bank app to pay with"))
    }

    fun pay(method: SPayMethod, paymentRequest: SPaymentRequest) {
        paymentRequest.callback(PaymentResult.Cancel)
    }

    companion object {
        val instance: SPaySdkApp by lazy { SPaySdkApp() }
    }
}
