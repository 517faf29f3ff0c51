/*
 * Declares a Room database that exposes seven DAO accessors, which Room implements. Its companion
 * holds the schema version constant and hand-written migrations between schema versions, handed
 * out through public accessors. Each migration only adds columns that have defaults, so rows
 * already stored stay valid after upgrading.
 */
package dalrodex.today.core.room

import analytics.events.AnalyticLogsDao
import app.appinfo.ApplicationInfoDao
import carlocation.data.CarLocationDao
import app.inspection.data.InspectionImageDao
import app.inspection.data.OrderCheckDao
import lastorder.LastCarOrderDao
import notification.NotificationDao
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class AppRoomDB : RoomDatabase() {


    /**
     * Auto-migration spec whose post-migrate hooks, in both the connection and support-database
     * forms, only forward to the default implementations.
     */
    class DatabaseCallback : AutoMigrationSpec {

        override fun onPostMigrate(connection: SQLiteConnection) {
            super.onPostMigrate(connection)
        }

        override fun onPostMigrate(database: SupportSQLiteDatabase) {
            super.onPostMigrate(database)
        }

    }

    abstract fun analyticLogsDao(): AnalyticLogsDao

    abstract fun applicationInfoDao(): ApplicationInfoDao

    abstract fun carLocationDao(): CarLocationDao

    abstract fun lastCarOrderDao(): LastCarOrderDao

    abstract fun inspectionImageDao(): InspectionImageDao

    abstract fun notificationDao(): NotificationDao

    abstract fun orderCheckDao(): OrderCheckDao


    companion object {

        @JvmField
        val VERSION = 8

        /**
         * Adds two INTEGER columns; NOT NULL needs DEFAULT 0 so SQLite can fill rows already in
         * each table.
         */
        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE last_car_order_entity ADD COLUMN isTransferable INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE order_check_entity ADD COLUMN isActiveOrderStarted INTEGER NOT NULL DEFAULT 0")
            }
        }
        /**
         * Adds two nullable text columns; rows that exist before the upgrade get NULL in both.
         */
        private val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE notification_record_entity ADD COLUMN pushID TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE notification_record_entity ADD COLUMN deepLink TEXT DEFAULT NULL")
            }
        }

        /**
         * Adds two more nullable text columns to the notification records table, the same way as
         * the previous step.
         */
        private val MIGRATION_8_9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE notification_record_entity ADD COLUMN value3 TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE notification_record_entity ADD COLUMN value4 TEXT DEFAULT NULL")
            }
        }

        /**
         * The migrations are private, so these accessors are the only way code outside the
         * companion can reach them.
         */
        fun getMigration4To5(): Migration {
            return MIGRATION_4_5
        }

        fun getMigration7To8(): Migration {
            return MIGRATION_7_8
        }

        val migration8To9: Migration
            get() = MIGRATION_8_9
    }


}
