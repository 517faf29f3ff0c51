/*
 * Binds an ApplicationInfo2 to an update of application_info_entity that rewrites all four columns
 * of the row with the matching id; under OR ABORT, a constraint conflict aborts the statement.
 */
package app.appinfo

import app.appinfo2.ApplicationInfo2
import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter

class ApplicationInfoUpdateAdapter internal constructor() :
        EntityDeleteOrUpdateAdapter<ApplicationInfo2>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `application_info_entity` SET `id` = ?,`buildType` = ?,`versionName` = ?,`versionCode` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: ApplicationInfo2) {
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.buildType)
    statement.bindText(3, entity.versionName)
    statement.bindLong(4, entity.versionCode.toLong())
    // The fifth placeholder fills the WHERE clause with the same id, so the row keeps its id; an
    // entity with no matching row changes nothing.
    statement.bindLong(5, entity.id)
  }
}
