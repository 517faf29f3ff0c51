/*
 * Exposes a support phone number as a StateFlow. It starts from a string resource and, once the
 * use case answers, is overwritten by a coroutine started at construction.
 */
package dalrodex.today.start.presentation.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.ResourceWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import supportphone.GetSupportPhoneUseCase
import dalrodex.today.R

class MalfunctionViewModel(
    private val getSupportPhone: GetSupportPhoneUseCase,
    private val resourceWrapper: ResourceWrapper
) : ViewModel() {

    // Starts with the bundled phone number and is replaced by the one from the use case
    private val phoneState = MutableStateFlow(resourceWrapper.getString(R.string.support_today_phone))
    val phone: StateFlow<String> = phoneState.asStateFlow()

    init {
        viewModelScope.launch {
            // The request runs on viewModelScope, so it is cancelled if the view model is cleared
            // before it returns. A StateFlow holding an equal string does not notify collectors
            // again.
            phoneState.emit(getSupportPhone.execute())
        }
    }
}
