/*
 * Emits a slow-connection hint state into the view model's result flow, carrying a localized
 * processing-takes-too-long message.
 */
package ru.fendatia.cbr.internal.prooface.presentation

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.slowConnectionHint(vm: CBRLiveness3DFaceViewModel) {
    vm.resultFlow().emit(
        CBRLiveness3DFaceViewModel.ViewState.SlowConnectionHint(
            vm.localize("sns_facescan_hint_processingTakesTooLong")
        )
    )
}
