/*
 * Room insert adapter that writes a car location entity into its table, binding each field by
 * position.
 */
package carlocation.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import dalrodex.today.carlocation.data.db.CarLocationEntity

class CarLocationInsertAdapter internal constructor() : EntityInsertAdapter<CarLocationEntity>() {
    /**
     * OR IGNORE skips any row that conflicts on a constraint, leaving the existing row unchanged.
     */
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `car_location_info_entity` (`id`,`orderId`,`title`,`description`,`sendButtonText`,`sendButtonBackground`,`cancelButtonText`,`cancelButtonBackground`) VALUES (?,?,?,?,?,?,?,?)"

    /**
     * Bind indices 1 to 8 must follow the column order in the query; reordering either side puts
     * values in the wrong columns.
     */
    protected override fun bind(statement: SQLiteStatement, entity: CarLocationEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.orderId)
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.description)
        statement.bindText(5, entity.sendButtonText)
        statement.bindText(6, entity.sendButtonBackground)
        statement.bindText(7, entity.cancelButtonText)
        statement.bindText(8, entity.cancelButtonBackground)
    }
}
