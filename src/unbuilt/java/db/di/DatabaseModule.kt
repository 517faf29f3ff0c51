package db.di

import android.content.Context
import app.appinfo.ApplicationInfoDao
import inspection.InspectionImageDao
import room.compat.Room
import dalrodex.today.core.room.AppRoomDB

object DatabaseModule {
    fun provideDatabase(
        appContext: Context,
    ): AppRoomDB = Room.databaseBuilder(
        appContext,
        AppRoomDB::class.java,
        "CityDrive.db"
    )
        .c()
        .addMigrations(
            AppRoomDB.migration4To5,
            AppRoomDB.migration7To8,
            AppRoomDB.migration8To9
        )
        .build()

    fun provideDao(appRoomDB: AppRoomDB): ApplicationInfoDao {
        return appRoomDB.getSecondDao()
    }

    fun provideSecondaryDao(appRoomDB: AppRoomDB): InspectionImageDao {
        return appRoomDB.getSixthDao()
    }
}
