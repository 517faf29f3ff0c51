package lastorder

import kotlin.reflect.KClass
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

/** LastCarOrderDao as Room generates it. */
class LastCarOrderDaoImpl(private val __db: RoomDatabase) : LastCarOrderDao() {
    override suspend fun clear() = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM last_car_order_entity")
        try {
            _stmt.step()
            Unit
        } finally {
            _stmt.close()
        }
    }

    companion object {
        /** No type converters: every column maps to a primitive or String. */
        fun requiredConverters(): List<KClass<*>> = emptyList()
    }
}
