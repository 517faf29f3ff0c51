/*
 * Fetches the registration steps once at construction and keeps them as documents for the view
 * model's life.
 */
package fennoza

import androidx.lifecycle.ViewModel

import registration.usecase.GetRegistrationStepsUseCase

class FennoZaViewModel(
    private val fetchLastFennoZaUseCase: GetRegistrationStepsUseCase
) : ViewModel() {
    val documents = fetchLastFennoZaUseCase.getRegistrationSteps()
}
