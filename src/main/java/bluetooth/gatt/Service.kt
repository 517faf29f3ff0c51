package bluetooth.gatt

import java.util.UUID

/**
 * Interface of common fields available in [BluetoothGattService]
 *
 */
interface Service {

    /**
     * Returns the UUID of this service
     *
     * @return UUID of this service
     */
    val uuid: UUID

    /**
     * Returns a list of characteristics included in this service.
     *
     * @return Characteristics included in this service
     */
    val characteristics: List<Characteristic>
}
