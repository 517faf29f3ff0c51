/*
 * Emits the given events into the holder's writer, suspending for as long as that emit does.
 */
package org.koin.generated.DefaultKy

import sid.sdk.elk.utils.events.ELKEvents

suspend fun collectEvents(eventFlowHolder: FlowSource, events: ELKEvents) {
    eventFlowHolder.writer.emit(events)
}
