/*
 * Wraps the shared SPaySdkApp instance to set it up, check whether it can pay and run one payment
 * per call. initialize2 configures the SDK for the build type. checkReady asks the SDK whether it
 * is ready. pay runs that check first and starts a payment only on a Ready result. pay turns every
 * outcome into one callback with a nullable Boolean: true for success, false plus a message for
 * failure, and null for cancel.
 */
package payment2

import android.app.Application
import android.content.Context
import spay.sdk.SPaySdkApp
import spay.sdk.api.PaymentResult
import spay.sdk.api.SPayHelperConfig
import spay.sdk.api.SPayHelpers
import spay.sdk.api.SPayMethod
import spay.sdk.api.SPaySdkInitConfig
import spay.sdk.api.SPayStage
import spay.sdk.api.SdkReadyCheckResult
import spay.sdk.api.model.SPaymentRequest
import payment.SPayModel
import dalrodex.today.R.string as AppStrings

class SPayGateway(
    private val isReleaseBuildType: Boolean,
    private val applicationId: String,
    private val appContext: Context,
) {

    fun checkReady(callback: (SdkReadyCheckResult) -> Unit) {
        SPaySdkApp.instance.isReadyForSPaySdk(appContext, callback)
    }

    /**
     * Release builds use the Prod stage and all other builds use SandboxRealBankApp. Analytics
     * logging is off, SBP is not added to other apps, and only the SBP, credit-card and debit-card
     * helpers are listed. The trailing lambda ignores its argument.
     */
    fun initialize2(application: Application) {
        SPaySdkApp.instance.initialize(
            application = application,
            sPaySdkInitConfig = SPaySdkInitConfig(
                analyticsLoggingEnabled = false,
                sPayStage = if (isReleaseBuildType) SPayStage.Prod else SPayStage.SandboxRealBankApp,
                sPayHelpersConfig = SPayHelperConfig(
                    shouldAddSbpToOtherApps = false,
                    helpers = listOf(
                        SPayHelpers.SBP, SPayHelpers.CREDIT_CARD, SPayHelpers.DEBIT_CARD,
                    )
                ),
            ) { _ -> },
        )
    }

    /**
     * Processing counts as success, the same as Success. A ready result that is neither Ready nor
     * NotReady leaves onResult uncalled.
     */
    fun pay(
        payModel: SPayModel,
        context: Context,
        onResult: (success: Boolean?, errorMessage: String?) -> Unit,
    ) {
        try {
            checkReady { ready ->
                if (ready is SdkReadyCheckResult.Ready) {
                    // The payment is identified by bankInvoiceId. On an Error result, the merchant
                    // error description is used if present, otherwise the payErrorDefault string.
                    SPaySdkApp.instance.pay(
                        method = SPayMethod.WithBankInvoiceId,
                        paymentRequest = SPaymentRequest(
                            activity = context,
                            apiKey = payModel.apiKey,
                            bankInvoiceId = payModel.bankInvoiceId,
                            orderId = payModel.orderId,
                            merchantLogin = payModel.merchantLogin,
                            applicationId = applicationId,
                        ) { paymentResult ->
                            when (paymentResult) {
                                is PaymentResult.Processing,
                                is PaymentResult.Success,
                                    -> onResult(true, null)

                                is PaymentResult.Error -> onResult(
                                    false,
                                    paymentResult.merchantError?.description
                                        ?: context.getString(AppStrings.payErrorDefault)
                                )

                                is PaymentResult.Cancel -> onResult(null, null)
                            }
                        }
                    )
                } else if (ready is SdkReadyCheckResult.NotReady) {
                    onResult(false, ready.cause)
                }
            }
        } catch (e: Exception) {
            // A caught exception always reports the payErrorGeneric string and drops the
            // exception's own message.
            onResult.invoke(false, context.getString(AppStrings.payErrorGeneric))
        }
    }
}
