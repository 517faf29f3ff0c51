package orders

import dalrodex.today.data.lastorder.model.LastOrderCarEntity
import lastorder.LastCarOrderDao

/** The orders kept on the device. */
interface OrdersRepository {
    /** Null while no car order is stored. */
    suspend fun getLastOrderCar(): LastOrderCarEntity?
}

class OrdersRepositoryImpl(private val lastCarOrderDao: LastCarOrderDao) : OrdersRepository {
    override suspend fun getLastOrderCar(): LastOrderCarEntity? = lastCarOrderDao.getLastOrderCar()
}
