package lastorder

import androidx.room.Dao
import androidx.room.Query
import dalrodex.today.data.lastorder.model.LastOrderCarEntity

/** The last car order kept on the device (table `last_car_order_entity`). */
@Dao
abstract class LastCarOrderDao {
    @Query("DELETE FROM last_car_order_entity")
    abstract suspend fun clear()

    @Query("SELECT * FROM last_car_order_entity LIMIT 1")
    abstract suspend fun getLastOrderCar(): LastOrderCarEntity?
}
