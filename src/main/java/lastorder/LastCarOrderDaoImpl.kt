/*
 * Runs each query of LastCarOrderDao through Room's performSuspending on the given database. Each
 * method prepares a statement on the supplied connection, steps it and closes it in a finally
 * block, so the statement is released even when reading a column throws. Reads map columns by
 * position to LastOrderCarEntity or OrderCarPair. The insert goes through one adapter that binds
 * all thirteen fields. Writes pass read-only false with a transaction, and reads pass read-only
 * true without one.
 */
package lastorder

import kotlin.reflect.KClass
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import order.OrderCarPair
import androidx.room.util.performSuspending
import dalrodex.today.data.lastorder.model.LastOrderCarEntity

/** LastCarOrderDao as Room generates it. */
class LastCarOrderDaoImpl(private val __db: RoomDatabase) : LastCarOrderDao() {
    /**
     * A write inside a transaction: the DELETE returns no rows, so one step runs it and the block
     * yields Unit.
     */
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
            // An empty table gives no row, so step returns false and null is returned instead of
            // an entity.
            if (!_stmt.step()) return@performSuspending null
            // Indexes follow the column order of the insert query, from id at 0 to isTransferable
            // at 12. Integer columns come back as Long and are narrowed with toInt, and any
            // non-zero isTransferable reads as true.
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

    /**
     * Built once per DAO; its INSERT OR REPLACE matches the REPLACE conflict strategy declared on
     * insert.
     */
    private val __insertAdapterOfLastOrderCarEntity: EntityInsertAdapter<LastOrderCarEntity> = object
        : EntityInsertAdapter<LastOrderCarEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `last_car_order_entity` (`id`,`orderId`,`carId`,`distance`,`fuel`,`lat`,`lon`,`walktime`,`number`,`model`,`tariffId`,`tariffModeName`,`isTransferable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // SQLite bind indexes start at 1, so index n fills the n-th column of the insert list; the
        // Boolean is stored as 1 or 0.
        override fun bind(statement: SQLiteStatement, entity: LastOrderCarEntity) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.orderId)
            statement.bindText(3, entity.carId)
            statement.bindLong(4, entity.distance.toLong())
            statement.bindLong(5, entity.fuel.toLong())
            statement.bindDouble(6, entity.lat)
            statement.bindDouble(7, entity.lon)
            statement.bindLong(8, entity.walktime.toLong())
            statement.bindText(9, entity.number)
            statement.bindText(10, entity.model)
            statement.bindText(11, entity.tariffId)
            statement.bindText(12, entity.tariffModeName)
            statement.bindLong(13, if (entity.isTransferable) 1L else 0L)
        }
    }

    override suspend fun insert(entity: LastOrderCarEntity) = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfLastOrderCarEntity.insert(_connection, entity)
    }

    override suspend fun findLastOrder(): OrderCarPair? = performSuspending(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT orderId, carId FROM last_car_order_entity LIMIT 1")
        try {
            if (!_stmt.step()) return@performSuspending null
            // Only two columns are selected, so orderId is at 0 and carId at 1.
            OrderCarPair(orderId = _stmt.getText(0), carId = _stmt.getText(1))
        } finally {
            _stmt.close()
        }
    }

    companion object {
        /** No type converters: every column maps to a primitive or String. */
        fun requiredConverters(): List<KClass<*>> = emptyList()
    }
}
