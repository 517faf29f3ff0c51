package app.payment

import okhttp3.internal.platform.Platform
import spay.sdk.api.SPaySdkInitConfig
import spay.sdk.api.SPayStage

// Пишет сообщение в лог платформы okhttp на песочных стендах

class SandboxLogger(
    private val stateHolder: FeatureStateHolder,
    private val config: SPaySdkInitConfig,
    private val message: String
) : () -> Unit {

    /**
     * Logs only when the feature state is disabled, logging is on and the stage is one of the two
     * sandbox stages.
     */
    override operator fun invoke() {
        when {
            // Логи пишутся только при включённом логировании на песочных стендах
            !(stateHolder.state as FeatureState).enabled && config.enableLogging &&
                (config.stage == SPayStage.SandboxRealBankApp || config.stage == SPayStage.SandBoxWithoutBankApp) -> {
                    // The message is fixed at construction, so every call logs the same text.
                    Platform.get().log(message)
            }

            else -> Unit

        }
    }
}
