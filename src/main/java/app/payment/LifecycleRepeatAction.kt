/*
 * Builds a RepeatBlock from the flow, params and context, and runs it through repeatOnLifecycle
 * each time the host reaches the given lifecycle state. It suspends until the host's lifecycle is
 * destroyed.
 */
package app.payment

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import spay.ui.LifecycleHost

class LifecycleRepeatAction(
    private val service: LifecycleHost,
    private val owner: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val params: RepeatParams,
    private val context: Context
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        service.repeatOnLifecycle(owner, RepeatBlock(flow, null, params, context))
    }
}
