/*
 * Invoking suspends while the flow is collected into a SummaryTextEmitter bound to the summary
 * view.
 */
package app.payment

import android.content.Context
import kotlinx.coroutines.flow.Flow

internal class ObserveBannerCoroutine(
    private val flow: Flow<Any?>,
    private val collector: SummaryView,
    private val context: Context
) {

    suspend operator fun invoke() {
        flow.collect(SummaryTextEmitter(collector, context))
    }

}
