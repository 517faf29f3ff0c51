package ru.alneria.sdk.platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager

/**
 * Tells the listener whether the device saves power: once when made (as BatteryBroadcastReceiver reports the
 * initial battery state), then on each power-mode broadcast that BatteryChangedManager registers it for.
 */
internal class PowerSaveModeReceiver(
    applicationContext: Context,
    private val listener: BatteryChangedListener,
) : BroadcastReceiver() {
    private val powerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager

    init {
        listener.onPowerSaveModeChanged(powerManager.isPowerSaveMode)
    }

    override fun onReceive(context: Context, intent: Intent) {
        listener.onPowerSaveModeChanged(powerManager.isPowerSaveMode)
    }
}
