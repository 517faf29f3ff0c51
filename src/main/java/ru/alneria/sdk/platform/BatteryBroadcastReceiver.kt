/*
 * Reports battery state to a BatteryChangedListener. At construction it reads the sticky
 * battery-changed broadcast once to send the current charging status and a low-battery flag. Once
 * its owner registers it, each power connect, disconnect, battery low or okay broadcast becomes
 * listener calls.
 */
package ru.alneria.sdk.platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.core.content.ContextCompat

internal class BatteryBroadcastReceiver(
    applicationContext: Context,
    private val listener: BatteryChangedListener,
) : BroadcastReceiver() {

    private val batteryManager = applicationContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    private val BATTERY_LOW_LEVEL: Int = 15

    init {
        // Registering a null receiver subscribes to nothing and only returns the last sticky
        // broadcast; the !! assumes one exists.
        val initialStatusIntent = ContextCompat.registerReceiver(
            applicationContext, null, IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED,
        )!!
        val status = initialStatusIntent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
        listener.onBatteryChargingStatusChanged(status)
        val batteryLevel = initialStatusIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val batteryScale = initialStatusIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Integer percent, e.g. level 149 and scale 1000 give 14, which is below 15 and counts as
        // low.
        val batteryPercent = batteryLevel * 100 / batteryScale
        val isLowBattery = batteryPercent < BATTERY_LOW_LEVEL
        listener.onBatteryModeChanged(status, isLowBattery)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Exactly one flag is true per broadcast, yet both listener methods are called each time.
        // For example, power connected sends charging (true, false) and mode (false, false).
        val isLowBattery = intent.action.equals(Intent.ACTION_BATTERY_LOW)
        val isOkayBattery = intent.action.equals(Intent.ACTION_BATTERY_OKAY)
        val isPowerConnected = intent.action.equals(Intent.ACTION_POWER_CONNECTED)
        val isPowerDisconnected = intent.action.equals(Intent.ACTION_POWER_DISCONNECTED)
        listener.onBatteryChargingStatusChanged(isPowerConnected, isPowerDisconnected)
        listener.onBatteryModeChanged(isLowBattery, isOkayBattery)
    }
}
