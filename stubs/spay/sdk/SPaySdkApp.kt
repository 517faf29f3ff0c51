// Stand-in for the payment SDK's entry point (spay.sdk.SPaySdkApp), which no registry serves.
// The payment service is not rebuilt: the SDK keeps its settings, but it never reports itself
// ready and every payment asked of it ends unpaid.
package spay.sdk

import android.app.Application
import android.content.Context
import spay.sdk.api.InitializationResult
import spay.sdk.api.MerchantError
import spay.sdk.api.PaymentResult
import spay.sdk.api.SPayMethod
import spay.sdk.api.SPaySdkInitConfig
import spay.sdk.api.SdkReadyCheckResult
import spay.sdk.api.model.SPaymentRequest

class SPaySdkApp private constructor() {

    var sPaySdkInitConfig: SPaySdkInitConfig? = null
        private set

    val sdkComponent: SdkComponent? get() = SdkComponent.current

    /** The SDK's app-level component (`app.payment.AppComponent`); none is built either. */
    val appComponent: app.payment.AppComponent? = null

    fun initialize(application: Application, sPaySdkInitConfig: SPaySdkInitConfig) {
        this.sPaySdkInitConfig = sPaySdkInitConfig
        sPaySdkInitConfig.initializationResult(InitializationResult.Success)
    }

    fun isReadyForSPaySdk(context: Context, callback: (SdkReadyCheckResult) -> Unit) {
        callback(checkReady(context))
    }

    /** The readiness answer (never ready). */
    fun checkReady(context: Context): SdkReadyCheckResult =
        SdkReadyCheckResult.NotReady(if (sPaySdkInitConfig == null) NOT_INITIALIZED else SERVICE_UNAVAILABLE)

    fun pay(method: SPayMethod, paymentRequest: SPaymentRequest) {
        paymentRequest.callback(
            PaymentResult.Error(
                null,
                paymentRequest.orderId,
                MerchantError.UnexpectedError(
                    if (sPaySdkInitConfig == null) NOT_INITIALIZED else SERVICE_UNAVAILABLE
                ),
            )
        )
    }

    companion object {
        private const val NOT_INITIALIZED = "SPaySdk is not initialized"
        private const val SERVICE_UNAVAILABLE = "The payment service is not available"

        @JvmStatic
        val instance: SPaySdkApp = SPaySdkApp()
    }
}
