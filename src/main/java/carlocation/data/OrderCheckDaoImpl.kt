/*
 * Runs the order-check DAO's queries on Room's connection, with reads flagged read-only and writes
 * run in a transaction. Each statement is closed in finally. Reading the single row gives null on
 * an empty table instead of throwing. The entity's Int id is widened to Long when bound and
 * narrowed with toInt when read back. isActiveOrderStarted is stored as an integer.
 */
package carlocation.data

import kotlin.reflect.KClass
import androidx.room.RoomDatabase
import app.inspection.data.OrderCheckInsertAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import app.inspection.data.OrderCheckDao
import dalrodex.today.inspection.data.db.OrderCheckEntity

/** OrderCheckDao as Room generates it, on the table `order_check_entity` (one row). */
class OrderCheckDaoImpl(private val __db: RoomDatabase) : OrderCheckDao() {
    /**
     * One adapter is shared by every insert call and binds the entity's fields to its statement.
     */
    private val __insertAdapterOfOrderCheckEntity = OrderCheckInsertAdapter()

    override fun insert(value: OrderCheckEntity) = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfOrderCheckEntity.insert(_connection, value)
    }

    /** The row id of the value's primary key, or -1 when no row has it. */
    override fun indexOf(value: OrderCheckEntity): Long = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT id FROM order_check_entity WHERE id = ?")
        try {
            // SQLite binds integers as 64-bit, so the Int id is widened first.
            _stmt.bindLong(1, value.id.toLong())
            // With no matching row, step() is false and -1 is returned.
            if (_stmt.step()) _stmt.getLong(0) else -1L
        } finally {
            _stmt.close()
        }
    }

    override suspend fun getOrderCheck(): OrderCheckEntity? = performSuspending(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT * FROM order_check_entity LIMIT 1")
        try {
            // When step() finds no row, the whole call yields null.
            if (_stmt.step()) {
                // Any nonzero stored value reads as true for isActiveOrderStarted, so 1 gives true
                // and 0 gives false.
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

    /**
     * Removes every row, so a later getOrderCheck returns null until the next insert.
     */
    override suspend fun deleteAll() = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM order_check_entity")
        try {
            // A DELETE yields no rows, so a single step runs it.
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
