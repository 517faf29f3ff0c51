/*
 * Wraps a platform BluetoothGattCharacteristic behind the Characteristic interface. Most
 * properties are read from the wrapped object on each access, while value is copied once when the
 * wrapper is built. Equality and hashing go through the wrapped characteristic, so separate
 * wrappers of one characteristic are equal.
 */
package bluetooth.gatt

import android.bluetooth.BluetoothGattCharacteristic

import java.util.UUID

import bytes.ByteValue

/**
 * Implementation of the [Characteristic] interface
 *
 * @param characteristic The [BluetoothGattCharacteristic] to wrap
 */
class CharacteristicWrapper(
    val characteristic: BluetoothGattCharacteristic
) : Characteristic {

    override val uuid: UUID
        get() = characteristic.uuid

    override val properties: Int
        get() = characteristic.properties

    override val permissions: Int
        get() = characteristic.permissions

    /**
     * Builds a new list of new DescriptorWrapper objects on every read, and each of those wraps
     * its descriptor's parent in a further CharacteristicWrapper.
     */
    override val descriptors: List<Descriptor>
        get() = characteristic.descriptors.map { DescriptorWrapper(it) }

    override val instanceId: Int
        get() = characteristic.instanceId

    val writeType: Int
        get() = characteristic.writeType

    /**
     * The characteristic's value as a [ByteValue], read when this wrapper was created
     *
     * @return Byte value of this characteristic
     */
    var value: ByteValue = ByteValue(characteristic.value ?: byteArrayOf())
        private set

    override fun hashCode(): Int = characteristic.hashCode()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CharacteristicWrapper) return false
        if (this.characteristic != other.characteristic) return false

        return true
    }

    override fun toString(): String = buildString {
        append(" {").append(" ")

        append("uuid : ").append(uuid).append(", ")
        append("instanceId : ").append(instanceId).append(", ")
        append("permissions : ").append(permissions).append(", ")
        append("properties : ").append(properties).append(", ")
        append("writeType : ").append(writeType).append(", ")
        append("value : ").append(value).append(", ")
        // Descriptor strings leave out their characteristic, so this does not recurse back into
        // this wrapper.
        append("descriptors : ").append(descriptors).append(" ")

        append("}")
    }

}
