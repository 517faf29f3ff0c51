/*
 * Turns an SDK initialization result into a readiness answer for callback: a config error becomes
 * NotReady with its message, while success runs sdk.checkReady on context and forwards that.
 */
package app.payment

import android.content.Context
import spay.sdk.api.InitializationResult
import spay.sdk.api.SdkReadyCheckResult
import spay.sdk.SpaySdk

class InitResultCallback(
    val callback: (SdkReadyCheckResult) -> Unit,
    val sdk: SpaySdk,
    val context: Context
) : Function1<InitializationResult, Unit> {
    override fun invoke(result: InitializationResult) {
        when (result) {
            is InitializationResult.ConfigError -> {
                callback(SdkReadyCheckResult.NotReady(result.message))
            }
            InitializationResult.Success -> {
                callback(sdk.checkReady(context))
            }
        }
    }
}
