/*
 * Room update adapter that overwrites the stored car location row matched by id, binding every
 * column.
 */
package carlocation.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import dalrodex.today.carlocation.data.db.CarLocationEntity

class CarLocationUpdateAdapter internal constructor() : EntityDeleteOrUpdateAdapter<CarLocationEntity>() {
    /**
     * OR ABORT rolls back this statement on a constraint violation, and the id is both set and
     * used in the WHERE clause.
     */
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `car_location_info_entity` SET `id` = ?,`orderId` = ?,`title` = ?,`description` = ?,`sendButtonText` = ?,`sendButtonBackground` = ?,`cancelButtonText` = ?,`cancelButtonBackground` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: CarLocationEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.orderId)
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.description)
        statement.bindText(5, entity.sendButtonText)
        statement.bindText(6, entity.sendButtonBackground)
        statement.bindText(7, entity.cancelButtonText)
        statement.bindText(8, entity.cancelButtonBackground)
        // Index 9 fills the WHERE clause, so the row updated is the one whose id equals entity.id.
        statement.bindLong(9, entity.id)
    }
}
