package lastorder

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import dalrodex.today.data.lastorder.model.LastOrderCarEntity
import order.OrderCarPair

/** The last car order kept on the device (table `last_car_order_entity`). */
@Dao
abstract class LastCarOrderDao {
    @Query("DELETE FROM last_car_order_entity")
    abstract suspend fun clear()

    @Query("SELECT * FROM last_car_order_entity LIMIT 1")
    abstract suspend fun getLastOrderCar(): LastOrderCarEntity?

    /** The entity's fixed id keeps one row: a new car order replaces the last one. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(entity: LastOrderCarEntity)

    @Query("SELECT orderId, carId FROM last_car_order_entity LIMIT 1")
    abstract suspend fun findLastOrder(): OrderCarPair?
}
