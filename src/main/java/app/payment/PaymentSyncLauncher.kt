/*
 * Restarts banner observation of the flow into the summary view each time the host reaches the
 * given lifecycle state; repeatOnLifecycle cancels it below that state and returns once the host
 * is destroyed.
 */
package app.payment

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import spay.ui.PaymentSyncHost

private class PaymentSyncLauncher(
    internal val owner: PaymentSyncHost,
    internal val state: Lifecycle.State,
    private val baseSSDKUseCase: Flow<*>,
    private val collector: SummaryView,
    private val context: Context
) {

    suspend operator fun invoke() = owner.repeatOnLifecycle(
        state,
        { ObserveBannerCoroutine(baseSSDKUseCase, collector, context)() }
    )
}
