package app.inspection.data

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter as UpdateAdapter
import dalrodex.today.inspection.data.db.OrderCheckEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class OrderCheckUpdateAdapter : UpdateAdapter<OrderCheckEntity>() {
  /**
   * The row is matched by id. An entity whose id is not stored updates nothing, and a constraint
   * conflict aborts the update.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `order_check_entity` SET `id` = ?,`title` = ?,`description` = ?,`rows` = ?,`isActiveOrderStarted` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: OrderCheckEntity) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.title)
    statement.bindText(3, entity.description)
    statement.bindText(4, entity.rows)
    val _tmp: Int = if (entity.isActiveOrderStarted) 1 else 0
    statement.bindLong(5, _tmp.toLong())
    // The sixth placeholder is the WHERE id, so id is bound twice. Setting id to its own value
    // keeps the key unchanged.
    statement.bindLong(6, entity.id.toLong())
  }
}
