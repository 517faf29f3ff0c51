/*
 * Routes Bluetooth bond-state broadcasts to per-device callbacks. register stores a callback under
 * the device address and reports the current bond state at once. On the first call it also
 * registers one shared receiver on the application context. onReceive passes each new state to the
 * callback stored for the broadcast device's address. unregister removes a callback only while it
 * is still the stored one.
 */
package app.bluetooth2

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import bonding.BondState
import events.BondEvent
import listener.BondCallback
import peripheral.Device

internal class BondStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action ?: return
        val device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        } ?: return
        val address = device.address
        if (action == BluetoothDevice.ACTION_BOND_STATE_CHANGED) {
            // A missing bond-state extra falls back to BluetoothDevice.ERROR before
            // BondState.fromValue converts it.
            val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
            callbacks[address]?.onBondEvent(BondEvent.State(BondState.fromValue(bondState)))
        }
    }

    companion object {
        /**
         * Holds one callback per address, so registering again for the same address replaces the
         * earlier callback.
         */
        private val callbacks: MutableMap<String, BondCallback> = mutableMapOf()
        private var instance: BondStateReceiver? = null

        fun register(context: Context, device: Device, callback: BondCallback) {
            callbacks[device.address] = callback
            callback.onBondEvent(BondEvent.State(device.bondState))
            if (instance == null) {
                val pendingInstance = BondStateReceiver()
                // This is set before registration, so later calls skip registering and reuse this
                // receiver.
                instance = pendingInstance
                val filter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                ContextCompat.registerReceiver(
                    context.applicationContext,
                    pendingInstance,
                    filter,
                    ContextCompat.RECEIVER_EXPORTED
                )
            }
        }

        /**
         * Drops the callback a screen registered for the device, when it closes; a newer callback
         * registered for the same device stays.
         */
        fun unregister(device: Device, callback: BondCallback) {
            callbacks.remove(device.address, callback)
        }
    }
}
