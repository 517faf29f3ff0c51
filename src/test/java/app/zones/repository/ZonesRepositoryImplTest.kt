/*
 * Runs ZonesRepositoryImpl against a FakeServer that answers the zone list and one zone's detail.
 * fetchZonesInfo with the visible box and city "msk" requests the list and then the msk zone's
 * detail, and publishes the result to observeZones; clear empties it again.
 */
package app.zones.repository

import app.api4.FakeServer
import app.map.models.ZoneData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import service.ZonesService

/** The map's zones: the visible area's zones of the current city are read with their geometry and kept for the map. */
class ZonesRepositoryImplTest {

    @Test
    fun zonesOfTheVisibleAreaReachTheMap() = runBlocking {
        val server = FakeServer { request ->
            when (request) {
                "GET /api/v3/zones" -> """{"zones":[{"version":"msk","city":"msk","type":"paid","priority":"1"},
                    {"version":"spb","city":"spb","type":"paid","priority":"1"}]}"""
                "GET /api/v3/zones/msk/msk" -> """{"data":{"geometry":{"geo_json":"{\"type\":\"Polygon\"}"},
                    "city":"msk","type":"paid","priority":2}}"""
                else -> null
            }
        }
        val repository = ZonesRepositoryImpl(server.retrofit.create(ZonesService::class.java))

        repository.fetchZonesInfo(37.7, 55.8, 37.5, 55.7, "msk")

        // Only the msk zone arrives. Its geo_json string is kept as raw text, and its priority 2
        // comes from the detail answer, not from the "1" in the list.
        assertEquals(listOf(ZoneData("""{"type":"Polygon"}""", "msk", "paid", 2)), repository.observeZones().value)
        assertEquals("GET /api/v3/zones?top_right_lon=37.7&top_right_lat=55.8&bottom_left_lon=37.5&bottom_left_lat=55.7 ",
            server.requests.first())
        repository.clear()
        assertEquals(emptyList<ZoneData>(), repository.observeZones().value)
    }
}
