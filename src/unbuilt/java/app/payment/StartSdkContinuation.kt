/*
 * Launches SdkStartCoroutine in the given scope with the context, result callback and SDK config.
 * It returns at once without waiting for the start to finish.
 */
package app.payment

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import spay.sdk.SdkConfig
import spay.sdk.SdkStartCoroutine

private fun startSdkContinuation(
    scope: CoroutineScope,
    context: Context,
    callback: Function1<PaymentResultStateInfo, Unit>,
    sdkConfig: SdkConfig
): Unit {
    scope.launch(block = SdkStartCoroutine(context, callback, sdkConfig, null))
}
