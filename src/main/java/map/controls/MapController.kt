/*
 * Contract for map helpers: attach binds to a map, destroy releases it.
 */
package map.controls

import ru.alneria.sdk.map.Map

interface MapController {
    fun attach(map: Map)

    fun destroy()
}
