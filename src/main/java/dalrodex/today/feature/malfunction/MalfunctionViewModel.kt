/*
 * Reads the support phone number from ConfigRepository once, at construction, and exposes it as a
 * read-only StateFlow.
 */
package dalrodex.today.feature.malfunction

import androidx.lifecycle.ViewModel
import repository.ConfigRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public class MalfunctionViewModel(
    configRepository: ConfigRepository
) : ViewModel() {

    /**
     * Nothing here writes to it later, so it stays fixed.
     */
    private val message = MutableStateFlow(value = configRepository.getSupportPhoneNumber())
    public val messageFlow: StateFlow<String> = message.asStateFlow()
}
