package database

import notification.NotificationDao
import dalrodex.today.core.room.AppRoomDB

/**
 * Provides a DAO from [AppRoomDB].
 */
internal object RoomDaoModule {


    /**
     * Despite the name, this returns the notification DAO from the database.
     */
    fun provideTariffDao(appRoomDB: AppRoomDB): NotificationDao {
        return appRoomDB.notificationDao()
    }
}
