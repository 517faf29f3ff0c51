/*
 * Builds the app's Room database and hands out two of its DAOs, each taken from the database
 * instance the caller passes in.
 */
package db.di

import android.content.Context
import app.appinfo.ApplicationInfoDao
import app.inspection.data.InspectionImageDao
import androidx.room.Room
import dalrodex.today.core.room.AppRoomDB

object DatabaseModule {
    /**
     * Each call builds a new database object; Room applies the listed migrations on upgrade, and
     * allowMainThreadQueries lets queries run on the main thread.
     */
    fun provideDatabase(
        appContext: Context,
    ): AppRoomDB = Room.databaseBuilder(
        appContext,
        AppRoomDB::class.java,
        "CityDrive.db"
    )
        .allowMainThreadQueries()
        .addMigrations(
            AppRoomDB.getMigration4To5(),
            AppRoomDB.getMigration7To8(),
            AppRoomDB.migration8To9
        )
        .build()

    fun provideDao(appRoomDB: AppRoomDB): ApplicationInfoDao {
        return appRoomDB.applicationInfoDao()
    }

    fun provideSecondaryDao(appRoomDB: AppRoomDB): InspectionImageDao {
        return appRoomDB.inspectionImageDao()
    }
}
