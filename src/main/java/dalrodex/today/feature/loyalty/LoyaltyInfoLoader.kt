/*
 * Runs as a suspend function object that loads the loyalty screen into viewModel.state, publishing
 * Loading first only when showLoading is set. Two repository calls must both succeed; a third runs
 * only when loadSyrovel is set, and its failure is tolerated. The results pass through view model
 * helpers into one Content state, and any exception thrown along the way becomes Error.
 */
package dalrodex.today.feature.loyalty

import kotlinx.coroutines.CoroutineScope

internal class LoyaltyInfoLoader(
    private val showLoading: Boolean,
    private val viewModel: LoyaltyViewModel,
    private val loadSyrovel: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (showLoading) {
            viewModel.state.value = LoyaltyState.Loading
        }
        // getOrThrow turns a failed Result into an exception, so if either required request fails,
        // Content is never built and the catch assigns Error instead.
        viewModel.state.value = try {
            val infoResponse = viewModel.loyaltyRepository.getLoyaltyInfo().getOrThrow()
            val loyaltyResponse = viewModel.loyaltyRepository.getLoyaltyInformation().getOrThrow()
            // Syrovel data is optional: a failed request leaves it empty instead of failing the screen
            val syrovelResponse = if (loadSyrovel) {
                viewModel.loyaltyRepository.getLoyaltyUpdateInfo().getOrNull()
            } else {
                null
            }

            LoyaltyState.Content(
                loyaltyInfo = viewModel.mapScreen(infoResponse),
                balance = loyaltyResponse.balance?.let { with(viewModel) { it.format() } },
                syrovelLoyalty = loyaltyResponse.syrovelLoyalty,
                headerBackground = loyaltyResponse.backgroundImageUrl?.let { with(viewModel) { it.appendDensitySuffix() } },
                false,
                loyaltyUpdateInfo = syrovelResponse?.let { viewModel.mapUpdateInfo(it) },
                false,
                false,
            )
        } catch (e: Exception) {
            LoyaltyState.Error(e)
        }
    }
}
