/*
 * A coroutine block that waits 300 ms, then may send the view model an error event built from
 * args.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedNotifyCoroutine(
    val shouldNotify: Boolean,
    val viewModel: ElkViewModel,
    val args: ElkDataModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(300L)
        // The flag is fixed when the block is built.
        if (shouldNotify) {
            viewModel.dispatchElkEvent(ShowErrorEvent(args))
        }
    }
}
