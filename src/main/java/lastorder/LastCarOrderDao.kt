package lastorder

import androidx.room.Dao
import androidx.room.Query

/** The last car order kept on the device (table `last_car_order_entity`). */
@Dao
abstract class LastCarOrderDao {
    @Query("DELETE FROM last_car_order_entity")
    abstract suspend fun clear()
}
