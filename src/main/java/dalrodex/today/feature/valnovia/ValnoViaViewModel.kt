package dalrodex.today.feature.valnovia

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import location.LocationProvider
import valnovia.ValnoViaRepository

@HiltViewModel
@SuppressLint("MissingPermission")
internal class ValnoViaViewModel @Inject constructor(
    private val repository: ValnoViaRepository,
    private val locationClient: LocationProvider
) : ViewModel() {

    private val mutableUiState = MutableStateFlow<ValnoViaUiState>(ValnoViaUiState.Loading)
    val uiState: StateFlow<ValnoViaUiState> = mutableUiState.asStateFlow()

    /**
     * Starts the first fetch when the view model is created, so it outlives configuration changes.
     */
    init {
        getValnoViaRange()
    }

    /**
     * Also used as the retry action from the screen; each call resets to Loading before fetching
     * again.
     */
    fun getValnoViaRange() {
        mutableUiState.value = ValnoViaUiState.Loading
        viewModelScope.launch {
            // Any failure, either getting no location or a failed Result from the repository
            // rethrown by getOrThrow, becomes an Error state.
            mutableUiState.value = try {
                val location = locationClient.fetchLocation()!!
                val valnoViaRange = repository.getValnoViaRange(
                    location.latitude,
                    location.longitude
                ).getOrThrow()

                ValnoViaUiState.Content(valnoViaRange)
            } catch (e: Exception) {
                ValnoViaUiState.Error(e)
            }
        }
    }
}
