package app.payment

import eo.k0_2
import kotlinx.coroutines.flow.flow

/**
 * Returns a flow with an empty body, so collecting it completes without emitting anything.
 */
suspend fun OrderMapper.loadOrderBonuses(
    request: GetSyrovelBonusesUseCaseRequestParams,
    dispatcher: k0_2,
) = flow<Any?> {
}
