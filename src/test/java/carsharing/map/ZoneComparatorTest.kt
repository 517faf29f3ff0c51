/*
 * Checks that ZoneComparator orders zones by descending priority: 1, 5, 3 sort to 5, 3, 1.
 */
package carsharing.map

import app.map.models.ZoneData
import org.junit.Assert.assertEquals
import org.junit.Test

class ZoneComparatorTest {

    @Test
    fun zonesOfHigherPriorityAreDrawnFirst() {
        val zones = listOf(1, 5, 3).map { ZoneData(geoJson = "{}", city = "c", type = "t", priority = it) }
        assertEquals(listOf(5, 3, 1), zones.sortedWith(ZoneComparator()).map { it.priority })
    }
}
