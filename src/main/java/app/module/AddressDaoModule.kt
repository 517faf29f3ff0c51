/*
 * Exposes the database's analytic-logs DAO through one provider function.
 */
package app.module

import dalrodex.today.core.room.AppRoomDB
import analytics.events.AnalyticLogsDao

object AddressDaoModule {

    fun provideAddressDao(appRoomDB: AppRoomDB): AnalyticLogsDao {
        return appRoomDB.analyticLogsDao()
    }

}
