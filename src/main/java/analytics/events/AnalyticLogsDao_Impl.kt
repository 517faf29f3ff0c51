/*
 * Implements the DAO against one RoomDatabase using explicit SQL. Two adapters built in init bind
 * entity fields to positional parameters, one for insert-or-replace and one for delete-by-id. Each
 * query method runs its work on a connection obtained through performSuspending, performBlocking
 * or createFlow. Methods that prepare their own statement close it in a finally block, so the
 * statement is released even when stepping throws. Suspending writes, the blocking read and the
 * observed count all go through the same __db passed to the constructor.
 */
package analytics.events

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_NULLABLE", "RemoveRedundantQualifierName")
public class AnalyticLogsDao_Impl(
  __db: RoomDatabase,
) : AnalyticLogsDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfAnalyticsEventEntity: EntityInsertAdapter<AnalyticsEventEntity>

  private val __deleteAdapterOfAnalyticsEventEntity: EntityDeleteOrUpdateAdapter<AnalyticsEventEntity>
  init {
    this.__db = __db
    // Parameter positions are 1-based and must follow the column order in the INSERT text: 1 id, 2
    // eventName, 3 payload, 4 time, 5 sessionId, 6 meta.
    this.__insertionAdapterOfAnalyticsEventEntity = object :
        EntityInsertAdapter<AnalyticsEventEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `analytic_logs` (`id`,`eventName`,`payload`,`time`,`sessionId`,`meta`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AnalyticsEventEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.eventName)
        statement.bindText(3, entity.payload)
        // time is the only column bound as an integer; every other column is bound as text.
        statement.bindLong(4, entity.time)
        statement.bindText(5, entity.sessionId)
        statement.bindText(6, entity.meta)
      }
    }
    this.__deleteAdapterOfAnalyticsEventEntity = object :
        EntityDeleteOrUpdateAdapter<AnalyticsEventEntity>() {
      // Only the primary key is bound, so the other fields of a passed entity do not affect which
      // row is removed.
      protected override fun createQuery(): String = "DELETE FROM `analytic_logs` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AnalyticsEventEntity) {
        statement.bindText(1, entity.id)
      }
    }
  }

  /**
   * The two flags ask for a writable connection run inside a transaction; the read in getAll
   * passes the opposite pair.
   */
  public override suspend fun insert(event: AnalyticsEventEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertionAdapterOfAnalyticsEventEntity.insert(_connection, event)
  }

  /**
   * The id-keyed delete is applied to every entity in the list, and the whole batch runs in one
   * transaction.
   */
  public override suspend fun delete(events: List<AnalyticsEventEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfAnalyticsEventEntity.handleMultiple(_connection, events)
  }

  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM analytic_logs"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE produces no result rows, so a single step runs the statement to completion.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAll(): List<AnalyticsEventEntity> {
    val _sql: String = "SELECT * FROM analytic_logs"
    // Blocks the calling thread until the full list is built, using a read-only connection without
    // a transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before the loop, so the read does not
        // depend on the column order that SELECT * returns.
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfEventName: Int = getColumnIndex(_stmt, "eventName")
        val _columnIndexOfPayload: Int = getColumnIndex(_stmt, "payload")
        val _columnIndexOfTime: Int = getColumnIndex(_stmt, "time")
        val _columnIndexOfSessionId: Int = getColumnIndex(_stmt, "sessionId")
        val _columnIndexOfMeta: Int = getColumnIndex(_stmt, "meta")
        val _result: MutableList<AnalyticsEventEntity> = mutableListOf<AnalyticsEventEntity>()
        // step returns true once per row, so an empty table leaves the loop at once and returns an
        // empty list.
        while (_stmt.step()) {
          val _item: AnalyticsEventEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpEventName: String
          _tmpEventName = _stmt.getText(_columnIndexOfEventName)
          val _tmpPayload: String
          _tmpPayload = _stmt.getText(_columnIndexOfPayload)
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          val _tmpMeta: String
          _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          _item =
              AnalyticsEventEntity(_tmpId,_tmpEventName,_tmpPayload,_tmpTime,_tmpSessionId,_tmpMeta)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeCount(): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM analytic_logs"
    // Passing analytic_logs as the observed table makes the count query run again after writes to
    // that table; for example, insert or deleteAll leads to a new value being emitted.
    return createFlow(__db, false, arrayOf("analytic_logs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) always yields one row; the 0 branch covers a step that returns no row.
        if (_stmt.step()) {
          val _tmp: Int
          // SQLite returns the count as a long, and toInt keeps only its low 32 bits.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because every column maps directly to String or Long, so no type
     * converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
