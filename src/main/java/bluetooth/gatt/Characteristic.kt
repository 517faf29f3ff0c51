package bluetooth.gatt

import java.util.UUID

/**
 * Interface of common fields available in [BluetoothGattCharacteristic]
 *
 */
interface Characteristic {

    /**
     * Returns the UUID of this characteristic
     *
     * @return UUID of this characteristic
     */
    val uuid: UUID

    /**
     * Returns the properties of this characteristic
     *
     * @return properties of this characteristic
     */
    val properties: Int

    /**
     * Returns the permissions of this characteristic
     *
     * @return permissions of this characteristic
     */
    val permissions: Int

    /**
     * Returns the descriptors for this characteristic
     *
     * @return Descriptors for this characteristic
     */
    val descriptors: List<Descriptor>

    /**
     * Returns the instance ID for this characteristic
     *
     * @return Instance ID of this characteristic
     */
    val instanceId: Int
}
