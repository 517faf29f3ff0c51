/*
 * Exposes the repository's paging stream, cached in the view model scope so all collectors share
 * already loaded pages.
 */
package dalrodex.today.feature.aldenex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import aldenex.AldeNexRepository

class AldeNexViewModel(
    aldeNexRepository: AldeNexRepository,
) : ViewModel() {
    private val aldeNexState = aldeNexRepository.getPagingData()
        .cachedIn(viewModelScope)
    val state get() = aldeNexState
}
