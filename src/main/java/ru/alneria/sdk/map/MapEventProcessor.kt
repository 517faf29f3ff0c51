/*
 * Forwards events to the processEvent method of one fixed Map.
 */
package ru.alneria.sdk.map

internal class MapEventProcessor(private val map: ru.alneria.sdk.map.Map) {
    fun processEvent(event: Event) {
        map.processEvent(event)
    }
}
