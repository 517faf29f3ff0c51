/*
 * Owns the battery and power-save receivers for one listener at a time. activate first deactivates
 * any current listener. It then builds and registers a BatteryBroadcastReceiver, whose constructor
 * pushes the current battery state straight away, and a PowerSaveModeReceiver. deactivate drops
 * the listener and unregisters both receivers from the application context.
 */
package ru.alneria.sdk.platform

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import android.provider.Settings
import androidx.core.content.ContextCompat

internal class BatteryChangedManager(private val applicationContext: Context) {
    private var listener: BatteryChangedListener? = null
    private var batteryReceiver: BatteryBroadcastReceiver? = null
    private var powerSaveModeReceiver: PowerSaveModeReceiver? = null

    private fun activate(listener: BatteryChangedListener) {
        if (this.listener != null) {
            // Releases the previous receivers so one listener's broadcasts are not delivered
            // twice.
            deactivate()
        }

        this.listener = listener

        // Constructing the receiver already notifies the listener, before it is registered for
        // updates.
        batteryReceiver = BatteryBroadcastReceiver(applicationContext, listener)
        ContextCompat.registerReceiver(
            applicationContext,
            batteryReceiver,
            IntentFilter().apply {
                addAction(Intent.ACTION_POWER_CONNECTED)
                addAction(Intent.ACTION_POWER_DISCONNECTED)
                addAction(Intent.ACTION_BATTERY_LOW)
                addAction(Intent.ACTION_BATTERY_OKAY)
            },
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )

        powerSaveModeReceiver = PowerSaveModeReceiver(applicationContext, listener)
        ContextCompat.registerReceiver(
            applicationContext,
            powerSaveModeReceiver,
            IntentFilter().apply {
                addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
                // Vendor-specific power mode broadcast, listened to alongside the platform
                // power-save action.
                addAction("huawei.intent.action.POWER_MODE_CHANGED_ACTION")
                addAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
            },
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

    private fun deactivate() {
        listener = null
        // Unregisters the receivers that activate registered on the same application context.
        batteryReceiver?.let { applicationContext.unregisterReceiver(it) }
        powerSaveModeReceiver?.let { applicationContext.unregisterReceiver(it) }
    }
}
