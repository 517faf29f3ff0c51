package app.appinfo

import kotlin.reflect.KClass
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.appinfo2.ApplicationInfo2

/** ApplicationInfoDao as Room generates it, on the table `application_info_entity`. */
class ApplicationInfoDaoImpl(private val __db: RoomDatabase) : ApplicationInfoDao() {
    private val __insertAdapterOfApplicationInfo2 = ApplicationInfoInsertAdapter()

    override fun insert(value: ApplicationInfo2) = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfApplicationInfo2.insert(_connection, value)
    }

    /** The row id of the value's primary key, or -1 when no row has it. */
    override fun indexOf(value: ApplicationInfo2): Long = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT id FROM application_info_entity WHERE id = ?")
        try {
            _stmt.bindLong(1, value.id)
            if (_stmt.step()) _stmt.getLong(0) else -1L
        } finally {
            _stmt.close()
        }
    }

    companion object {
        /** No type converters: every column maps to a primitive or String. */
        fun requiredConverters(): List<KClass<*>> = emptyList()
    }
}
