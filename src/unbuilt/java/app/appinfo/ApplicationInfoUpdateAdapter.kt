package app.appinfo

import app.appinfo2.ApplicationInfo2
import app.sqlite.d_2
import room.compat.g_2

class ApplicationInfoUpdateAdapter internal constructor() :
        g_2<ApplicationInfo2>() {
  /**
   * OR ABORT makes a constraint failure abort this statement rather than skip the row.
   */
  protected override fun b(): String =
      "UPDATE OR ABORT `application_info_entity` SET `id` = ?,`buildType` = ?,`versionName` = ?,`versionCode` = ? WHERE `id` = ?"

  protected override fun a(statement: d_2, entity: ApplicationInfo2) {
    statement.i(1, entity.id)
    statement.n0(2, entity.buildType)
    statement.n0(3, entity.versionName)
    statement.i(4, entity.versionCode.toLong())
    // Parameter 5 is the WHERE id, so the row is matched by the id it already has.
    statement.i(5, entity.id)
  }
}
