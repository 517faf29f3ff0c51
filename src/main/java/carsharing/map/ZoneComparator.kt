/*
 * Orders zones by descending priority: the arguments are swapped, so priority 5 sorts before 2.
 */
package carsharing.map

import app.map.models.ZoneData

class ZoneComparator : Comparator<ZoneData> {
    override fun compare(o1: ZoneData, o2: ZoneData): Int = compareValues(o2.priority, o1.priority)
}
