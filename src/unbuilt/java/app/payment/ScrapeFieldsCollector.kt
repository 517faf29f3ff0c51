/*
 * Fetches each requested URL in order and publishes a map of URL to extracted text into the order
 * view model's scrapedFields.
 */
package app.payment

import kotlinx.coroutines.CoroutineDispatcher

private class ScrapeFieldsCollector(
    private val config: PaymentSessionController,
    private val stateHolder: PayStrategyHolder
): StateUseCase<ScrapeRequest, Unit>() {

    /**
     * The dispatcher argument is ignored, so the work runs in the caller's context.
     */
    override suspend fun execute(request: ScrapeRequest, dispatcher: CoroutineDispatcher) {
        scrapeFields(request)
    }

    suspend fun scrapeFields(fields: ScrapeRequest) {
        val scrapped = mutableMapOf<String, String?>()

        fields.urls.forEach { field: String ->
            val urlService = config.navigation
            val result = urlService.fetchByUrl(field)
            // A failed fetch adds no key. A success with no data or document stores an empty
            // string, and a repeated URL overwrites its earlier entry.
            if (result.isSuccess) {
                val value = result.data?.document?.z1() ?: ""
                scrapped.put(field, value)
            }
        }

        // The cast throws if stateHolder is not an OrderViewModel. The whole map replaces the
        // previous value in one assignment.
        val viewModel = (stateHolder as OrderViewModel)
        viewModel.scrapedFields.value = scrapped
    }
}
