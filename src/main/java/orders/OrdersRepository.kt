package orders

import dalrodex.today.data.lastorder.model.LastOrderCarEntity
import lastorder.LastCarOrderDao

/** The orders kept on the device. */
interface OrdersRepository {
    /** Null while no car order is stored. */
    suspend fun getLastOrderCar(): LastOrderCarEntity?

    /** Keeps this car order as the last one, in place of the one kept before. */
    suspend fun saveLastOrderCar(carOrder: LastOrderCarEntity)
}

class OrdersRepositoryImpl(private val lastCarOrderDao: LastCarOrderDao) : OrdersRepository {
    override suspend fun getLastOrderCar(): LastOrderCarEntity? = lastCarOrderDao.getLastOrderCar()

    override suspend fun saveLastOrderCar(carOrder: LastOrderCarEntity) = lastCarOrderDao.insert(carOrder)
}
