/*
 * Keeps a state flow that starts Idle. onSPayClick runs the payment use case in the view model's
 * scope and publishes Success with its result, or an Error built by the error handler. reset and
 * onRetry both set the state back to Idle.
 */
package dalrodex.today.activities.card

import Js.SPayResult
import Js.SPayUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import nn.ErrorHandler
import dalrodex.today.analyticsV2.domain.tracker.ErrorTracker

class CardsViewModel(
    private val getSPayUseCase: SPayUseCase,
    private val errorHandler: ErrorHandler,
) : ViewModel() {

    private val mutableState = MutableStateFlow<CardsState>(CardsState.Idle)
    val state = mutableState.asStateFlow()

    fun reset() {
        setDefaultState()
    }

    fun onSPayClick() {
        viewModelScope.launch {
            try {
                val result: SPayResult = getSPayUseCase("app://citydrive/paymentMethods")
                mutableState.value = CardsState.Success(result)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutableState.value = CardsState.Error(errorHandler.handle(e))
                ErrorTracker.reportThrowable(e)
            }
        }
    }

    fun onRetry() {
        setDefaultState()
    }

    /**
     * A request that is still running is not cancelled here, so its later result still replaces
     * Idle.
     */
    private fun setDefaultState() {
        viewModelScope.launch {
            mutableState.value = CardsState.Idle
        }
    }
}
