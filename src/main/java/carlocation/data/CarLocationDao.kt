/*
 * Car location data access: an inherited writer plus a suspend single-record read and a clear.
 */
package carlocation.data

import app.store.IfAbsentWriter
import dalrodex.today.carlocation.data.db.CarLocationEntity

abstract class CarLocationDao : IfAbsentWriter<CarLocationEntity>() {
    abstract suspend fun getCarLocation(): CarLocationEntity

    abstract suspend fun clear()
}
