package app.inspection.data

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter as InsertAdapter
import dalrodex.today.inspection.data.db.OrderCheckEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class OrderCheckInsertAdapter : InsertAdapter<OrderCheckEntity>() {
  /**
   * OR IGNORE means that inserting a row that conflicts, for example an existing id, leaves the
   * stored row unchanged and raises no error.
   */
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `order_check_entity` (`id`,`title`,`description`,`rows`,`isActiveOrderStarted`) VALUES (?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: OrderCheckEntity) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.title)
    statement.bindText(3, entity.description)
    statement.bindText(4, entity.rows)
    // isActiveOrderStarted is stored as 1 for true and 0 for false.
    val _tmp: Int = if (entity.isActiveOrderStarted) 1 else 0
    statement.bindLong(5, _tmp.toLong())
  }
}
