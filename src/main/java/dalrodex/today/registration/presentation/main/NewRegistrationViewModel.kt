/*
 * Hilt-provided view model whose single action resets stored registration flow state through an
 * injected use case; the fragment calls it when exiting the flow.
 */
package dalrodex.today.registration.presentation.main

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import registration.usecase.ResetRegistrationFlowUseCase

@HiltViewModel
class NewRegistrationViewModel @Inject constructor(
    private val deleteNewRegFlowUseCase: ResetRegistrationFlowUseCase
) : ViewModel() {

    fun clearRegistrationFlow() {
        deleteNewRegFlowUseCase.resetFlow()
    }
}
