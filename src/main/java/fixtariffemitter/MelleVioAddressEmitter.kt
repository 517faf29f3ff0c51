package fixtariffemitter

import fixtariffaddress.MelleVioAddress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Hands the address chosen on the address sheet back to the fix-tariff screen; null when none was chosen. */
class MelleVioAddressEmitter {

    private val mutableAddress = MutableStateFlow<MelleVioAddress?>(null)

    val address: StateFlow<MelleVioAddress?> = mutableAddress.asStateFlow()

    fun emit(address: MelleVioAddress?) {
        mutableAddress.value = address
    }
}
