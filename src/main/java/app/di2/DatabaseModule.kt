/*
 * Builds the data-layer objects for the finish-order and inspection features. Each DAO comes from
 * the AppRoomDB passed in, and the repositories are assembled from those DAOs plus network, JSON
 * and threading pieces. The functions hold no state and get everything through parameters, so the
 * caller decides what is shared and for how long. The repository provider takes the
 * CarLocationDao, LastCarOrderDao and OrderCheckDao as inputs, so those must be built before it.
 */
package app.di2

import app.api.order.OrderFinishApi
import app.errors.ErrorDispatcher
import app.finishorder.FinishOrderRepository
import app.finishorder.FinishOrderRepositoryImpl
import app.finishorder.InspectionImageRepositoryImpl
import app.inspection.data.InspectionImageDao
import app.inspection.data.OrderCheckDao
import carlocation.data.CarLocationDao
import com.google.gson.Gson
import inspection.InspectionImageRepository
import kotlinx.coroutines.CoroutineDispatcher
import lastorder.LastCarOrderDao
import retrofit2.Retrofit
import dalrodex.today.core.room.AppRoomDB

object DatabaseModule {

    fun provideCarLocationDao(
        appRoomDB: AppRoomDB,
    ): CarLocationDao =
        appRoomDB.carLocationDao()

    /**
     * Each call creates a new Retrofit service for OrderFinishApi and passes it as the first
     * positional argument. The remaining arguments are named, so their order here has no effect.
     */
    fun provideInspectionRepository(
        retrofit: Retrofit,
        dispatcher: CoroutineDispatcher,
        orderDao: OrderCheckDao,
        gson: Gson,
        carLocationDao: CarLocationDao,
        lastOrderDao: LastCarOrderDao,
        crashlytics: ErrorDispatcher,
    ): FinishOrderRepository = FinishOrderRepositoryImpl(
        retrofit.create(OrderFinishApi::class.java),
        dispatcher = dispatcher,
        orderCheckDao = orderDao,
        gson = gson,
        carLocationDao = carLocationDao,
        lastOrderDao = lastOrderDao,
        crashlytics = crashlytics,
    )

    fun provideInspectionImageDao(appRoomDB: AppRoomDB): InspectionImageDao =
        appRoomDB.inspectionImageDao()

    fun provideInspectionImageStore(inspectionImageDao: InspectionImageDao): InspectionImageRepository =
        InspectionImageRepositoryImpl(inspectionImageDao)

    fun provideLastOrderDao(
        appRoomDB: AppRoomDB,
    ): LastCarOrderDao =
        appRoomDB.lastCarOrderDao()

    fun provideOrderDao(appRoomDB: AppRoomDB): OrderCheckDao =
        appRoomDB.orderCheckDao()
}
