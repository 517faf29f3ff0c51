/*
 * Wraps a platform BluetoothGattDescriptor behind the Descriptor interface. It reads uuid and
 * permissions live but copies value once at construction, storing null as an empty array. Equality
 * and hashing use the wrapped descriptor.
 */
package bluetooth.gatt

import android.bluetooth.BluetoothGattDescriptor

import java.util.UUID

import bytes.ByteValue

class DescriptorWrapper(
    val descriptor: BluetoothGattDescriptor
) : Descriptor {

    override val uuid: UUID
        get() = descriptor.uuid

    /**
     * Wrapped eagerly, so the parent's value copy dates from when this descriptor wrapper was
     * created.
     */
    override val characteristic: Characteristic = CharacteristicWrapper(descriptor.characteristic)

    override val permissions: Int
        get() = descriptor.permissions

    /**
     * The descriptor's value, read when this wrapper was created
     *
     * @return Byte value of this descriptor
     */
    var value: ByteValue = ByteValue(descriptor.value ?: byteArrayOf())
        private set

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DescriptorWrapper) return false
        if (this.descriptor != other.descriptor) return false

        return true
    }

    override fun hashCode(): Int = descriptor.hashCode()


    /**
     * Omits characteristic so that printing a characteristic's descriptors does not loop.
     */
    override fun toString(): String = buildString {
        append("{").append(" ")
        append("uuid : ").append(uuid).append(", ")
        append("permissions : ").append(permissions).append(", ")
        append("value : ").append(value).append(", ")
        append("}")
    }
}
