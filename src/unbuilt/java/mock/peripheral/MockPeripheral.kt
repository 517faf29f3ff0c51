/*
 * Stands in for a connected peripheral by sending every Peripheral call to a MockEngine for one
 * fixed pair of server and client devices. Events pushed through sendEvent go into an EventBuffer
 * of the given size and are read back through the events flow. The engine answers connection
 * state, read and write permission, writes, disconnect and close.
 */
package mock.peripheral

import concurrency.MutexWrapper
import devices.ClientDevice
import devices.ServerDevice
import gatt.Characteristic
import gatt.Descriptor
import engine.MockEngine
import ho.f0_2
import operations.WriteType
import peripheral.EventBuffer
import peripheral.Peripheral
import peripheral.PeripheralEvent
import values.DataValue

internal class MockPeripheral(
    private val mockEngine: MockEngine,
    private val serverDevice: ServerDevice,
    private val clientDevice: ClientDevice,
    override val isAutoConnect: Boolean,
    override val isCloseOnDisconnect: Boolean,
    bufferSize: Int,
    mutexWrapper: MutexWrapper
) : Peripheral {

    /**
     * Created once, so events reads from the same buffer that sendEvent fills.
     */
    private val eventBuffer = EventBuffer(bufferSize, mutexWrapper)

    override val events: f0_2<PeripheralEvent> = eventBuffer.getFlow()

    /**
     * Connection and permission queries pass the client first, while writes, disconnect and close
     * pass the server first. Keep each order as the engine's calls take it.
     */
    override val isConnected: Boolean
        get() = mockEngine.isConnected(clientDevice, serverDevice)

    override fun sendEvent(event: PeripheralEvent) {
        eventBuffer.send(event)
    }

    override fun canReadCharacteristic(characteristic: Characteristic): Boolean =
        mockEngine.canRead(clientDevice, serverDevice, characteristic)

    override fun canWriteCharacteristic(characteristic: Characteristic): Boolean =
        mockEngine.canWrite(clientDevice, serverDevice, characteristic)

    override fun writeCharacteristic(
        characteristic: Characteristic,
        value: DataValue,
        writeType: WriteType
    ): Boolean = mockEngine.writeCharacteristic(
        serverDevice,
        clientDevice,
        characteristic,
        value,
        writeType
    )

    override fun writeDescriptor(descriptor: Descriptor, value: DataValue): Boolean =
        mockEngine.writeDescriptor(
            serverDevice,
            clientDevice,
            descriptor,
            value
        )

    override fun disconnect() = mockEngine.disconnect(serverDevice, clientDevice)

    /**
     * Closing is a separate engine call from disconnect. isCloseOnDisconnect is only exposed by
     * this class and is not read here.
     */
    override fun close() =
        mockEngine.closeConnection(serverDevice, clientDevice)
}
