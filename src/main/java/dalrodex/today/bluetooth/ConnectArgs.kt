/*
 * Pairs a Bundle builder with a SavedStateHandle reader. createBundle stores five values under
 * fixed string keys, and the constructor reads them back with the same keys, so a key renamed on
 * one side must also be renamed on the other.
 */
package dalrodex.today.bluetooth

import android.os.Bundle
import analytics4.AnalyticsCar
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle

class ConnectArgs(savedStateHandle: SavedStateHandle) {

    val name: String? = savedStateHandle["NAME"]

    val bluetoothKey: String? = savedStateHandle["BLUETOOTH_KEY"]

    /**
     * name and bluetoothKey may be missing, but these three values are required. requireNotNull
     * throws IllegalArgumentException if one is absent.
     */
    val phoneNumber: String = requireNotNull(savedStateHandle["PHONE_NUMBER"])

    val car: AnalyticsCar = requireNotNull(savedStateHandle["ANALYTICS_CAR"])

    val bluetoothActions: ActionList = requireNotNull(savedStateHandle["BLUETOOTH_ACTIONS"])

    companion object {
        fun createBundle(
            name: String?,
            bluetoothKey: String?,
            phoneNumber: String,
            car: AnalyticsCar,
            bluetoothActions: ActionList
        ): Bundle {
            return bundleOf(
                "NAME" to name,
                "BLUETOOTH_KEY" to bluetoothKey,
                "PHONE_NUMBER" to phoneNumber,
                "ANALYTICS_CAR" to car,
                "BLUETOOTH_ACTIONS" to bluetoothActions,
            )
        }
    }
}
