/*
 * Runs the DAO's queries on Room's connection. The blocking calls (insert, indexOf) use
 * performBlocking, and the suspending ones use performSuspending. Reads are flagged read-only with
 * no transaction, and writes are flagged writable inside a transaction. Each statement is prepared
 * per call and closed in finally, so a failing step or a missing column still releases it.
 * getCarLocation reads only the first row and throws on an empty table, so callers must have
 * inserted first or handle the error.
 */
package carlocation

import kotlin.reflect.KClass
import androidx.room.RoomDatabase
import carlocation.data.CarLocationInsertAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import carlocation.data.CarLocationDao
import dalrodex.today.carlocation.data.db.CarLocationEntity

/** CarLocationDao as Room generates it, on the table `car_location_info_entity` (one row). */
class CarLocationDaoImpl(private val __db: RoomDatabase) : CarLocationDao() {
    /**
     * One adapter is shared by every insert call and binds the entity's fields to its statement.
     */
    private val __insertAdapterOfCarLocationEntity = CarLocationInsertAdapter()

    /**
     * The adapter's return value becomes this call's result.
     */
    override fun insert(value: CarLocationEntity) = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfCarLocationEntity.insert(_connection, value)
    }

    /** The row id of the value's primary key, or -1 when no row has it. */
    override fun indexOf(value: CarLocationEntity): Long = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT id FROM car_location_info_entity WHERE id = ?")
        try {
            // Bind indexes start at 1, while column reads start at 0.
            _stmt.bindLong(1, value.id)
            // step() is false when no row matches. For example, an entity whose id is absent from
            // the table gives -1.
            if (_stmt.step()) _stmt.getLong(0) else -1L
        } finally {
            _stmt.close()
        }
    }

    override suspend fun getCarLocation(): CarLocationEntity = performSuspending(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT * FROM car_location_info_entity LIMIT 1")
        try {
            // An empty table raises IllegalStateException through error() rather than returning
            // null.
            if (!_stmt.step()) {
                error("The query result was empty, but expected a single row to return a NON-NULL object of type <CarLocationEntity>.")
            }
            // Columns are found by name, so their order in the table does not matter.
            // getColumnIndexOrThrow throws when a column is missing.
            CarLocationEntity(
                id = _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
                orderId = _stmt.getText(getColumnIndexOrThrow(_stmt, "orderId")),
                title = _stmt.getText(getColumnIndexOrThrow(_stmt, "title")),
                description = _stmt.getText(getColumnIndexOrThrow(_stmt, "description")),
                sendButtonText = _stmt.getText(getColumnIndexOrThrow(_stmt, "sendButtonText")),
                sendButtonBackground = _stmt.getText(getColumnIndexOrThrow(_stmt, "sendButtonBackground")),
                cancelButtonText = _stmt.getText(getColumnIndexOrThrow(_stmt, "cancelButtonText")),
                cancelButtonBackground = _stmt.getText(getColumnIndexOrThrow(_stmt, "cancelButtonBackground")),
            )
        } finally {
            _stmt.close()
        }
    }

    /**
     * Deletes every row. The trailing Unit gives the block the DAO's Unit result.
     */
    override suspend fun clear() = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM car_location_info_entity")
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
