/*
 * Wraps a platform BluetoothGattService behind the Service interface, reading uuid and type from
 * it on each access. Equality and hashing go through the wrapped service, so two wrappers of one
 * service are equal.
 */
package bluetooth.gatt

import android.bluetooth.BluetoothGattService

import java.util.UUID

/**
 * Implementation of the [Service] interface
 *
 * @param service The [BluetoothGattService] to wrap
 */
class ServiceWrapper(
    private val service: BluetoothGattService
) : Service {

    override val uuid: UUID
        get() = service.uuid

    /**
     * Creates fresh CharacteristicWrapper objects on every read, and each one copies its
     * characteristic's value at that moment.
     */
    override val characteristics: List<Characteristic>
        get() = service.characteristics.map { CharacteristicWrapper(it) }

    val type: Int
        get() = service.type

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ServiceWrapper) return false
        if (this.service != other.service) return false

        return true
    }

    override fun hashCode(): Int = service.hashCode()

    override fun toString(): String = buildString {
        append("{").append(" ")

        append("uuid: ").append(uuid).append(", ")
        append("type: ").append(type).append(", ")
        append("characteristics: ").append(characteristics).append(" ")

        append("}")
    }

}
