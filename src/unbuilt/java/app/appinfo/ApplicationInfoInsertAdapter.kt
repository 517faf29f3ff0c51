package app.appinfo

import app.appinfo2.ApplicationInfo2
import app.sqlite.d_2
import room.compat.i_2

class ApplicationInfoInsertAdapter internal constructor() :
        i_2<ApplicationInfo2>() {
  /**
   * INSERT OR IGNORE leaves an existing row with the same id untouched instead of replacing it.
   */
  protected override fun b(): String =
      "INSERT OR IGNORE INTO `application_info_entity` (`id`,`buildType`,`versionName`,`versionCode`) VALUES (?,?,?,?)"

  protected override fun a(statement: d_2, entity: ApplicationInfo2) {
    statement.i(1, entity.id)
    statement.n0(2, entity.buildType)
    statement.n0(3, entity.versionName)
    // versionCode is widened to Long because the binder only takes 64-bit integers.
    statement.i(4, entity.versionCode.toLong())
  }
}
