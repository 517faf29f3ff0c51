package database

import notification.NotificationDao
import dalrodex.today.core.room.AppRoomDB

/**
 * Provides a DAO from [AppRoomDB].
 */
internal object RoomDaoModule {


    /** The notification DAO from the database. */
    fun provideNotificationDao(appRoomDB: AppRoomDB): NotificationDao {
        return appRoomDB.notificationDao()
    }
}
