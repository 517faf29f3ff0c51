/*
 * Narrows a zone list to one city and returns the id used alongside the result. The order of the
 * input is kept.
 */
package app.map.viewmodel

import app.map.models.ZoneData

internal class ZoneFilter {
    fun filter(
        zoneId: String?,
        zones: List<ZoneData>
    ): Pair<List<ZoneData>, String?> {
        val filteredZones = mutableListOf<ZoneData>()
        
        // A null zoneId keeps every zone
        for (zone in zones) {
            // Example: with zoneId "A", zones with cities A, B and A give the first and third
            // zones.
            if (zoneId != null && zone.city != zoneId) {
                continue
            }
            filteredZones.add(zone)
        }
        
        // The zoneId is returned unchanged, null included.
        return Pair(filteredZones, zoneId)
    }
}
