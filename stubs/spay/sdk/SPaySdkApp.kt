// Stand-in for the payment SDK's entry point (spay.sdk.SPaySdkApp), which no registry serves.
// The payment service is not rebuilt: the SDK keeps its settings, but it does not report itself
// ready and every payment asked of it ends unpaid, unless a test's own call ([setForTest]) says
// otherwise. It opens none of the SDK's screens.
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

    @Volatile private var readyForTest = false
    @Volatile private var paidForTest = false

    /** For a test's own call only: the SDK, once initialized, reports itself [ready] and ends a payment paid if [paid]. */
    fun setForTest(ready: Boolean, paid: Boolean = false) {
        readyForTest = ready
        paidForTest = paid
    }

    fun isReadyForSPaySdk(context: Context, callback: (SdkReadyCheckResult) -> Unit) {
        callback(checkReady(context))
    }

    /** The readiness answer (not ready unless a test set it so). */
    fun checkReady(context: Context): SdkReadyCheckResult =
        if (sPaySdkInitConfig != null && readyForTest) SdkReadyCheckResult.Ready
        else SdkReadyCheckResult.NotReady(if (sPaySdkInitConfig == null) NOT_INITIALIZED else SERVICE_UNAVAILABLE)

    fun pay(method: SPayMethod, paymentRequest: SPaymentRequest) {
        paymentRequest.callback(
            if (checkReady(paymentRequest.activity) is SdkReadyCheckResult.Ready && paidForTest) PaymentResult.Success
            else PaymentResult.Error(
                null,
                paymentRequest.orderId,
                MerchantError.UnexpectedError(
                    if (sPaySdkInitConfig == null) NOT_INITIALIZED else if (readyForTest) NOT_PAID else SERVICE_UNAVAILABLE
                ),
            )
        )
    }

    companion object {
        private const val NOT_INITIALIZED = "SPaySdk is not initialized"
        private const val SERVICE_UNAVAILABLE = "The payment service is not available"
        private const val NOT_PAID = "The payment was declined"

        @JvmStatic
        val instance: SPaySdkApp = SPaySdkApp()
    }
}
