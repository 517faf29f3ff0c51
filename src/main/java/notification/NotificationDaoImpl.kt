/*
 * Implements the notification store on a Room database. Inserts and deletes run as suspending
 * write transactions through performSuspending. observeAll builds a Flow that re-runs a full-table
 * SELECT whenever notification_record_entity is invalidated. Every write goes through one shared
 * insert adapter, whose bind fills eleven positional parameters in the same column order that
 * observeAll reads back. The type enum is stored as its constant name and mapped back by two
 * when-expressions, which must list the same constants in both directions.
 */
package notification

import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.room.util.getColumnIndexOrThrow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class NotificationDaoImpl(
  private val __db: RoomDatabase,
) : NotificationDao() {
  /**
   * Single adapter reused by every insert; it supplies the SQL and binds one entity per call.
   */
  private val __insertAdapterOfNotificationEntity: EntityInsertAdapter<NotificationEntity> = object
      : EntityInsertAdapter<NotificationEntity>() {
    // nullif(?, 0) turns an id of 0 into NULL, so the table assigns the key; OR REPLACE resolves a
    // key conflict by replacing the old row instead of failing.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `notification_record_entity` (`id`,`type`,`title`,`message`,`status`,`value1`,`value2`,`value3`,`value4`,`pushID`,`deepLink`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

    // Parameter indices are 1-based and follow the column list in createQuery. Each nullable field
    // binds SQL NULL when null, otherwise its text or integer value. For example, value2 = 5 binds
    // 5L at index 7.
    protected override fun bind(statement: SQLiteStatement, entity: NotificationEntity) {
      statement.bindLong(1, entity.id)
      // The enum is stored as its name text, so renaming a constant changes what is written.
      statement.bindText(2, __NotificationType_enumToString(entity.type))
      val _tmpTitle: String? = entity.title
      if (_tmpTitle == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpTitle)
      }
      val _tmpMessage: String? = entity.message
      if (_tmpMessage == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpMessage)
      }
      val _tmpStatus: String? = entity.status
      if (_tmpStatus == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpStatus)
      }
      val _tmpValue1: String? = entity.value1
      if (_tmpValue1 == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpValue1)
      }
      // value2 is widened to Long because the statement binds integers only as Long.
      val _tmpValue2: Int? = entity.value2
      if (_tmpValue2 == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, _tmpValue2.toLong())
      }
      val _tmpValue3: String? = entity.value3
      if (_tmpValue3 == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpValue3)
      }
      val _tmpValue4: String? = entity.value4
      if (_tmpValue4 == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpValue4)
      }
      val _tmpPushID: String? = entity.pushID
      if (_tmpPushID == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpPushID)
      }
      val _tmpDeepLink: String? = entity.deepLink
      if (_tmpDeepLink == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpDeepLink)
      }
    }
  }

  /**
   * Runs as a write transaction (isReadOnly false, inTransaction true); the adapter prepares the
   * statement, binds the entity and steps it.
   */
  public override suspend fun insert(entity: NotificationEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfNotificationEntity.insert(_connection, entity)
  }

  /**
   * Deleting an id that is not present matches no rows and completes without error; the finally
   * block closes the statement even if step throws.
   */
  public override suspend fun deleteById(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM notification_record_entity WHERE id = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every row; a running observeAll Flow then re-queries and emits an empty list.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM notification_record_entity")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * createFlow re-runs this block, outside a transaction, each time a write invalidates
   * notification_record_entity, and emits the new list.
   */
  public override fun observeAll(): Flow<List<NotificationEntity>> = createFlow(__db, false,
      arrayOf("notification_record_entity")) { _connection ->
    val _sql: String = "SELECT * FROM notification_record_entity"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Indices are looked up by name once per query, so the column order of SELECT * does not
      // matter; a missing column throws.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfValue1: Int = getColumnIndexOrThrow(_stmt, "value1")
      val _columnIndexOfValue2: Int = getColumnIndexOrThrow(_stmt, "value2")
      val _columnIndexOfValue3: Int = getColumnIndexOrThrow(_stmt, "value3")
      val _columnIndexOfValue4: Int = getColumnIndexOrThrow(_stmt, "value4")
      val _columnIndexOfPushID: Int = getColumnIndexOrThrow(_stmt, "pushID")
      val _columnIndexOfDeepLink: Int = getColumnIndexOrThrow(_stmt, "deepLink")
      val _result: MutableList<NotificationEntity> = mutableListOf()
      // step returns false after the last row, so an empty table yields an empty list.
      while (_stmt.step()) {
        val _item: NotificationEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpType: NotificationEntity.NotificationType
        // type is read as text with no null check; text that matches no constant throws
        // IllegalArgumentException and fails the whole query.
        _tmpType = __NotificationType_stringToEnum(_stmt.getText(_columnIndexOfType))
        val _tmpTitle: String?
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        }
        val _tmpMessage: String?
        if (_stmt.isNull(_columnIndexOfMessage)) {
          _tmpMessage = null
        } else {
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
        }
        val _tmpStatus: String?
        if (_stmt.isNull(_columnIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
        }
        val _tmpValue1: String?
        if (_stmt.isNull(_columnIndexOfValue1)) {
          _tmpValue1 = null
        } else {
          _tmpValue1 = _stmt.getText(_columnIndexOfValue1)
        }
        val _tmpValue2: Int?
        if (_stmt.isNull(_columnIndexOfValue2)) {
          _tmpValue2 = null
        } else {
          // Read as Long and narrowed with toInt, which keeps only the low 32 bits; for example,
          // 4294967297 becomes 1.
          _tmpValue2 = _stmt.getLong(_columnIndexOfValue2).toInt()
        }
        val _tmpValue3: String?
        if (_stmt.isNull(_columnIndexOfValue3)) {
          _tmpValue3 = null
        } else {
          _tmpValue3 = _stmt.getText(_columnIndexOfValue3)
        }
        val _tmpValue4: String?
        if (_stmt.isNull(_columnIndexOfValue4)) {
          _tmpValue4 = null
        } else {
          _tmpValue4 = _stmt.getText(_columnIndexOfValue4)
        }
        val _tmpPushID: String?
        if (_stmt.isNull(_columnIndexOfPushID)) {
          _tmpPushID = null
        } else {
          _tmpPushID = _stmt.getText(_columnIndexOfPushID)
        }
        val _tmpDeepLink: String?
        if (_stmt.isNull(_columnIndexOfDeepLink)) {
          _tmpDeepLink = null
        } else {
          _tmpDeepLink = _stmt.getText(_columnIndexOfDeepLink)
        }
        // Arguments are positional and must stay in NotificationEntity's constructor order.
        _item = NotificationEntity(_tmpId,_tmpType,_tmpTitle,_tmpMessage,_tmpStatus,_tmpValue1,_tmpValue2,_tmpValue3,_tmpValue4,_tmpPushID,_tmpDeepLink)
        _result.add(_item)
      }
      // The list is the block's result; the statement is still closed by the finally block.
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * An exhaustive when over all seven constants, so a new constant fails to compile until it is
   * mapped here.
   */
  private fun __NotificationType_enumToString(_value: NotificationEntity.NotificationType): String =
      when (_value) {
    NotificationEntity.NotificationType.UNKNOWN -> "UNKNOWN"
    NotificationEntity.NotificationType.RATING -> "RATING"
    NotificationEntity.NotificationType.CARD_DATE_EXPIRED -> "CARD_DATE_EXPIRED"
    NotificationEntity.NotificationType.REACTIVE_FAQ -> "REACTIVE_FAQ"
    NotificationEntity.NotificationType.DEEPLINK_FROM_PUSH -> "DEEPLINK_FROM_PUSH"
    NotificationEntity.NotificationType.RECEIPT -> "RECEIPT"
    NotificationEntity.NotificationType.RADAR -> "RADAR"
  }

  /**
   * Matching is exact and case-sensitive; for example, "rating" falls to else and throws.
   */
  private fun __NotificationType_stringToEnum(_value: String): NotificationEntity.NotificationType = when (_value) {
    "UNKNOWN" -> NotificationEntity.NotificationType.UNKNOWN
    "RATING" -> NotificationEntity.NotificationType.RATING
    "CARD_DATE_EXPIRED" -> NotificationEntity.NotificationType.CARD_DATE_EXPIRED
    "REACTIVE_FAQ" -> NotificationEntity.NotificationType.REACTIVE_FAQ
    "DEEPLINK_FROM_PUSH" -> NotificationEntity.NotificationType.DEEPLINK_FROM_PUSH
    "RECEIPT" -> NotificationEntity.NotificationType.RECEIPT
    "RADAR" -> NotificationEntity.NotificationType.RADAR
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
        _value)
  }

  public companion object {
    /**
     * No type converters are declared; the enum column is handled by the private mappers above.
     */
    public fun requiredConverters(): List<KClass<*>> = emptyList()
  }
}
