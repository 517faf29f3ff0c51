/*
 * Gives the camera screen the latest additional document items by running one fetch use case once.
 */
package dalrodex.today.registration.presentation.additional.camera

import androidx.lifecycle.ViewModel
import items.AdditionalDocItem
import streams.StateFlowSource
import usecases.FetchLastAdditionalDocsUseCase

internal class AdditionalCameraViewModel(
    private val fetchLastFennoZaUseCase: FetchLastAdditionalDocsUseCase
) : ViewModel() {

    /**
     * This runs once, when the view model is created, so every reader shares the same source for
     * its lifetime.
     */
    val lastFennoZa: StateFlowSource<List<AdditionalDocItem>> = fetchLastFennoZaUseCase.execute()
}
