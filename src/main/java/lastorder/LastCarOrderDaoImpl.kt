package lastorder

import kotlin.reflect.KClass
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import dalrodex.today.data.lastorder.model.LastOrderCarEntity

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

    override suspend fun getLastOrderCar(): LastOrderCarEntity? = performSuspending(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT * FROM last_car_order_entity LIMIT 1")
        try {
            if (!_stmt.step()) return@performSuspending null
            LastOrderCarEntity(
                id = _stmt.getLong(0), orderId = _stmt.getText(1), carId = _stmt.getText(2),
                distance = _stmt.getLong(3).toInt(), fuel = _stmt.getLong(4).toInt(),
                lat = _stmt.getDouble(5), lon = _stmt.getDouble(6), walktime = _stmt.getLong(7).toInt(),
                number = _stmt.getText(8), model = _stmt.getText(9), tariffId = _stmt.getText(10),
                tariffModeName = _stmt.getText(11), isTransferable = _stmt.getLong(12) != 0L,
            )
        } finally {
            _stmt.close()
        }
    }

    companion object {
        /** No type converters: every column maps to a primitive or String. */
        fun requiredConverters(): List<KClass<*>> = emptyList()
    }
}
