package bluetooth.gatt

import java.util.UUID

/**
 * Interface of common fields available in [BluetoothGattDescriptor]
 *
 */
interface Descriptor {

    /**
     * Returns the UUID of this descriptor
     *
     * @return UUID of this descriptor
     */
    val uuid: UUID

    /**
     * Returns the characteristic this descriptor belongs to
     * @return The characteristic that this descriptor is associated with
     */
    val characteristic: Characteristic

    /**
     * Returns the permissions for this descriptor
     * @return Permissions of this descriptor
     */
    val permissions: Int
}
