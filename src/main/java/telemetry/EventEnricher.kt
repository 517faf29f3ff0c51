/*
 * Contract for code that adds fields to an existing event in place.
 */
package telemetry

import events.Event

interface EventEnricher {
    fun enrich(event: Event)
}
