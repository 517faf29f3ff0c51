/*
 * Binds an ApplicationInfo2 to an INSERT OR IGNORE statement on application_info_entity, so a row
 * that breaks a table constraint is skipped without an error.
 */
package app.appinfo

import app.appinfo2.ApplicationInfo2
import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter

class ApplicationInfoInsertAdapter internal constructor() :
        EntityInsertAdapter<ApplicationInfo2>() {
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `application_info_entity` (`id`,`buildType`,`versionName`,`versionCode`) VALUES (?,?,?,?)"

  /**
   * Indexes start at 1 and follow the column order in createQuery; versionCode is widened to Long
   * because bindLong takes a Long.
   */
  protected override fun bind(statement: SQLiteStatement, entity: ApplicationInfo2) {
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.buildType)
    statement.bindText(3, entity.versionName)
    statement.bindLong(4, entity.versionCode.toLong())
  }
}
