package app.payment

import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.SPaySdkConfig

// The payment SDK's remote configuration as its screens and loaders read it; no file holds these
// types. The SDK's screens are never opened (the SPaySdkApp stand-in is never ready), so each has
// what its first-commit users call and no more.

/** Where the SDK's configuration comes from (`SdkConfigLoader` fetches it from the payment server). */
interface PaymentConfig {
    suspend fun loadSdkConfig(): SPaySdkConfig?
}

/** Fetches the configuration's content from the payment server (`SdkConfigLoader`'s source, named so by its callers). */
interface Navigator {
    suspend fun fetchContent(): ContentResponse<SPaySdkConfig>
}

/** The payment's SDK state that the screens' view models are given. */
interface PaymentState2

/**
 * The SDK's configuration once [load] has fetched it; null until then. [ConfigStateProvider] makes it with the
 * session's preferences beside the config source (no built file reads them from it).
 */
class SdkConfigState(private val configSource: PaymentConfig, private val session: SessionState) : PaymentState2 {
    @JvmField
    var config: SPaySdkConfig? = null

    suspend fun load(): SPaySdkConfig? = configSource.loadSdkConfig().also { config = it }
}

/** The logo the order screen shows, from the configuration's images (`LogoIconMapper`). */
data class LogoIconState(val logoIcon: String?)
