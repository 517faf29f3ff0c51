/*
 * Extends IfAbsentWriter for order checks, adding a read that may return null and a delete of all
 * rows.
 */
package app.inspection.data

import app.store.IfAbsentWriter
import dalrodex.today.inspection.data.db.OrderCheckEntity

/** DAO for order checks. */
abstract class OrderCheckDao : IfAbsentWriter<OrderCheckEntity>() {
  abstract suspend fun getOrderCheck(): OrderCheckEntity?

  abstract suspend fun deleteAll()
}
