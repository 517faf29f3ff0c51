/*
 * Pairs one insurance's displayed state with whether a change is still loading.
 */
package app.insurance

import app.car.booking.OrderDetailsInsurance.InsuranceState

data class Flag(
        val state: InsuranceState,
        val loading: Boolean
)
