/*
 * Collects token states from a flow and forwards one public event per state to the callback.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.flow.FlowCollector
import kotlin.NoWhenBranchMatchedException
import sid.sdk.app_token.utils.events.AppTokenEvents

// Maps each internal token state to its public event and hands it to the callback.
class TokenEventCollector(private val callback: (AppTokenEvents) -> Unit) : FlowCollector<TokenState> {
    override suspend fun emit(value: TokenState) {
        // The event is chosen before the callback runs, so an unmatched state throws
        // NoWhenBranchMatchedException and the callback is never invoked.
        callback(when (value) {
            // Three states, here and below, map to ServiceNotAvailable; two map to ServiceError
            // and two to Success.
            UnavailableAltState -> AppTokenEvents.ServiceNotAvailable
            LinkInvalidState -> AppTokenEvents.LinkIsNotValid
            ServiceErrorAltState -> AppTokenEvents.ServiceError
            ExpiredState -> AppTokenEvents.HasExpire
            ReloginState -> AppTokenEvents.RequireRelogin
            UnavailableState -> AppTokenEvents.ServiceNotAvailable
            SuccessState -> AppTokenEvents.Success
            ServiceDownState -> AppTokenEvents.ServiceNotAvailable
            InvalidState -> AppTokenEvents.IsValid
            ServiceErrorState -> AppTokenEvents.ServiceError
            SuccessAltState -> AppTokenEvents.Success
            else -> throw NoWhenBranchMatchedException()
        })
    }
}
