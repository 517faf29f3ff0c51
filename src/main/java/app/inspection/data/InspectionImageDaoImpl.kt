package app.inspection.data

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import androidx.room.RoomDatabase
import androidx.room.EntityInsertAdapter as InsertAdapter
import androidx.room.util.performSuspending
import androidx.room.util.getColumnIndexOrThrow
import dalrodex.today.inspection.data.db.InspectionImageEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class InspectionImageDaoImpl(
  private val __db: RoomDatabase,
) : InspectionImageDao {
  private val __insertAdapterOfInspectionImageEntity: InsertAdapter<InspectionImageEntity> =
      InspectionImageInsertAdapter()

  /**
   * The returned id is the one the database stored. An entity with id 0 is inserted with a NULL
   * id, so the database can assign one.
   */
  public override suspend fun insertImage(entity: InspectionImageEntity): Long {
    return performSuspending(__db, false, true, { connection ->
        insertImageInTransaction(entity, connection)
    })
  }

  private fun insertImageInTransaction(entity: InspectionImageEntity, connection: SQLiteConnection):
      Long {
    return __insertAdapterOfInspectionImageEntity.insertAndReturnId(connection, entity)
  }

  /**
   * Deleting an id that is not stored removes no rows and raises no error.
   */
  public override suspend fun deleteImage(id: Long) {
    performSuspending(__db, false, true, { connection ->
        deleteById(
              _sql =
                  "DELETE FROM inspection_image_entity WHERE id = ?",
              id = id, _connection = connection)
    })
  }

  public override suspend fun getSelfieImages(): List<InspectionImageEntity> {
    return performSuspending(__db, true, false, { connection ->
        querySelfies(
          _sql =
              "SELECT * FROM inspection_image_entity WHERE isSelfie = 1", _connection = connection)
    })
  }

  public override suspend fun getNonSelfieImages(): List<InspectionImageEntity> {
    return performSuspending(__db, true, false, { connection ->
        queryNonSelfies(
          _sql =
              "SELECT * FROM inspection_image_entity WHERE isSelfie = 0", _connection = connection)
    })
  }

  /**
   * Selfies are never returned here, even when their carId and orderId match.
   */
  public override suspend fun getImagesForOrder(carId: String, orderId: String):
      List<InspectionImageEntity> {
    return performSuspending(__db, true, false, { connection ->
        queryByCarAndOrder(
          _sql =
              "SELECT * FROM inspection_image_entity WHERE isSelfie = 0 AND carId = ? AND orderId = ?",
          carId = carId, orderId = orderId, _connection = connection)
    })
  }

  private fun deleteById(_sql: String, id: Long, _connection: SQLiteConnection) {
    // The statement is closed in finally, so it is released even if binding or stepping throws.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindLong(1, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * An empty table yields an empty list, not null.
   */
  private fun querySelfies(_sql: String, _connection: SQLiteConnection):
      List<InspectionImageEntity> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Column positions are looked up by name once, before the loop, so the column order of
      // SELECT * does not matter.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _columnIndexOfCarId: Int = getColumnIndexOrThrow(_stmt, "carId")
      val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
      val _columnIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, "imagePath")
      val _columnIndexOfIsSelfie: Int = getColumnIndexOrThrow(_stmt, "isSelfie")
      val _result: MutableList<InspectionImageEntity> = ArrayList()
      while (_stmt.step()) {
        val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
        val _tmpTimestamp: Long = _stmt.getLong(_columnIndexOfTimestamp)
        val _tmpCarId: String = _stmt.getText(_columnIndexOfCarId)
        val _tmpOrderId: String = _stmt.getText(_columnIndexOfOrderId)
        val _tmpImagePath: String = _stmt.getText(_columnIndexOfImagePath)
        // isSelfie is stored as an integer. Any nonzero value reads as true, and only 0 reads as
        // false.
        val _tmp: Int = _stmt.getLong(_columnIndexOfIsSelfie).toInt()
        val _tmpIsSelfie: Boolean = _tmp != 0
        _result.add(InspectionImageEntity(_tmpId, _tmpTimestamp, _tmpCarId, _tmpOrderId,
            _tmpImagePath, _tmpIsSelfie))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun queryNonSelfies(_sql: String, _connection: SQLiteConnection):
      List<InspectionImageEntity> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _columnIndexOfCarId: Int = getColumnIndexOrThrow(_stmt, "carId")
      val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
      val _columnIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, "imagePath")
      val _columnIndexOfIsSelfie: Int = getColumnIndexOrThrow(_stmt, "isSelfie")
      val _result: MutableList<InspectionImageEntity> = ArrayList()
      while (_stmt.step()) {
        val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
        val _tmpTimestamp: Long = _stmt.getLong(_columnIndexOfTimestamp)
        val _tmpCarId: String = _stmt.getText(_columnIndexOfCarId)
        val _tmpOrderId: String = _stmt.getText(_columnIndexOfOrderId)
        val _tmpImagePath: String = _stmt.getText(_columnIndexOfImagePath)
        val _tmp: Int = _stmt.getLong(_columnIndexOfIsSelfie).toInt()
        val _tmpIsSelfie: Boolean = _tmp != 0
        _result.add(InspectionImageEntity(_tmpId, _tmpTimestamp, _tmpCarId, _tmpOrderId,
            _tmpImagePath, _tmpIsSelfie))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * This is the same row mapping as querySelfies, with two bound parameters added.
   */
  private fun queryByCarAndOrder(
    _sql: String,
    carId: String,
    orderId: String,
    _connection: SQLiteConnection,
  ): List<InspectionImageEntity> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Bind positions must follow the placeholders in _sql: carId is 1 and orderId is 2.
      _stmt.bindText(1, carId)
      _stmt.bindText(2, orderId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _columnIndexOfCarId: Int = getColumnIndexOrThrow(_stmt, "carId")
      val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
      val _columnIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, "imagePath")
      val _columnIndexOfIsSelfie: Int = getColumnIndexOrThrow(_stmt, "isSelfie")
      val _result: MutableList<InspectionImageEntity> = ArrayList()
      while (_stmt.step()) {
        val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
        val _tmpTimestamp: Long = _stmt.getLong(_columnIndexOfTimestamp)
        val _tmpCarId: String = _stmt.getText(_columnIndexOfCarId)
        val _tmpOrderId: String = _stmt.getText(_columnIndexOfOrderId)
        val _tmpImagePath: String = _stmt.getText(_columnIndexOfImagePath)
        val _tmp: Int = _stmt.getLong(_columnIndexOfIsSelfie).toInt()
        val _tmpIsSelfie: Boolean = _tmp != 0
        _result.add(InspectionImageEntity(_tmpId, _tmpTimestamp, _tmpCarId, _tmpOrderId,
            _tmpImagePath, _tmpIsSelfie))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private class InspectionImageInsertAdapter : InsertAdapter<InspectionImageEntity>() {
    /**
     * nullif(?, 0) turns id 0 into NULL, so 0 means "not yet stored". Any other id is inserted as
     * given, and OR ABORT makes a conflicting id fail the insert.
     */
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `inspection_image_entity` (`id`,`timestamp`,`carId`,`orderId`,`imagePath`,`isSelfie`) VALUES (nullif(?, 0),?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: InspectionImageEntity) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.timestamp)
      statement.bindText(3, entity.carId)
      statement.bindText(4, entity.orderId)
      statement.bindText(5, entity.imagePath)
      // Booleans are written as 1 or 0, matching the isSelfie = 1 and isSelfie = 0 filters in the
      // queries.
      val _tmp: Int = if (entity.isSelfie) 1 else 0
      statement.bindLong(6, _tmp.toLong())
    }
  }

  public companion object {
    /**
     * No converters are needed, because every field binds directly as a long or as text.
     */
    public fun requiredTypeConverters(): List<KClass<*>> = emptyList()
  }
}
