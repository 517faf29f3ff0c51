/*
 * Room DAO for ApplicationInfo2 that adds no members beyond IfAbsentWriter.
 */
package app.appinfo

import androidx.room.Dao
import app.appinfo2.ApplicationInfo2
import app.store.IfAbsentWriter

@Dao
abstract class ApplicationInfoDao : IfAbsentWriter<ApplicationInfo2>()
