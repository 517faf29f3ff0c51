/*
 * Loads the SDK config by fetching content from the navigator source, turning a success into its
 * data.
 */
package app.payment

import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.SPaySdkConfig

internal class SdkConfigLoader(
    resourceStringProvider: ResourceStringProvider,
    private val source: Navigator
) : PaymentConfig {

    /**
     * A Failure becomes null, so callers must read null as a failed fetch because its error
     * details are dropped.
     */
    override suspend fun loadSdkConfig(): SPaySdkConfig? =
        when (val response = source.fetchContent()) {
            is ContentResponse.Success -> response.data
            is ContentResponse.Failure -> null
        }

}
