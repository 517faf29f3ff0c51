package carlocation.data

import kotlin.reflect.KClass
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.inspection.data.OrderCheckDao
import dalrodex.today.inspection.data.db.OrderCheckEntity

/** OrderCheckDao as Room generates it, on the table `order_check_entity` (one row). */
class OrderCheckDaoImpl(private val __db: RoomDatabase) : OrderCheckDao() {
    private val __insertAdapterOfOrderCheckEntity = object : EntityInsertAdapter<OrderCheckEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `order_check_entity` (`id`,`title`,`description`,`rows`,`isActiveOrderStarted`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: OrderCheckEntity) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.title)
            statement.bindText(3, entity.description)
            statement.bindText(4, entity.rows)
            statement.bindLong(5, if (entity.isActiveOrderStarted) 1L else 0L)
        }
    }

    override fun insert(value: OrderCheckEntity) = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfOrderCheckEntity.insert(_connection, value)
    }

    /** The row id of the value's primary key, or -1 when no row has it. */
    override fun indexOf(value: OrderCheckEntity): Long = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT id FROM order_check_entity WHERE id = ?")
        try {
            _stmt.bindLong(1, value.id.toLong())
            if (_stmt.step()) _stmt.getLong(0) else -1L
        } finally {
            _stmt.close()
        }
    }

    override suspend fun getOrderCheck(): OrderCheckEntity? = performSuspending(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT * FROM order_check_entity LIMIT 1")
        try {
            if (_stmt.step()) {
                OrderCheckEntity(
                    id = _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")).toInt(),
                    title = _stmt.getText(getColumnIndexOrThrow(_stmt, "title")),
                    description = _stmt.getText(getColumnIndexOrThrow(_stmt, "description")),
                    rows = _stmt.getText(getColumnIndexOrThrow(_stmt, "rows")),
                    isActiveOrderStarted = _stmt.getLong(getColumnIndexOrThrow(_stmt, "isActiveOrderStarted")) != 0L,
                )
            } else {
                null
            }
        } finally {
            _stmt.close()
        }
    }

    override suspend fun deleteAll() = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM order_check_entity")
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
