/*
 * Returns a cold flow built on OrderMapper whose block emits nothing, so a collector completes at
 * once.
 */
package app.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow

internal suspend fun OrderMapper.loadOrderBonuses(
    request: GetSyrovelBonusesUseCaseRequestParams,
    dispatcher: CoroutineDispatcher,
) = flow<Any?> {
}
