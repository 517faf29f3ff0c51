package app.appinfo2

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per build the app has run as (table `application_info_entity`, written by ApplicationInfoDao).
 */
@Entity(tableName = "application_info_entity")
data class ApplicationInfo2(
    @PrimaryKey val id: Long = 0,
    val buildType: String,
    val versionName: String,
    val versionCode: Int,
)
