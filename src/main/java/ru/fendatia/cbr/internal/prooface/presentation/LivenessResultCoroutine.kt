/*
 * Sets the view model's result flow value to a result state. The state carries the availability
 * and localized retry, title and text strings.
 */
package ru.fendatia.cbr.internal.prooface.presentation

import kotlinx.coroutines.CoroutineScope
import ru.fendatia.cbr.internal.prooface.network.Liveness3dFaceRepository

private suspend fun CoroutineScope.livenessResult(vm: CBRLiveness3DFaceViewModel, result: Liveness3dFaceRepository.LivenessRepositoryResult) {
    // The result must be a Success, because the cast throws for any other subtype. The title and
    // text keys embed statusKey of the availability, so a key k gives sns_facescan_result_k_title
    // and sns_facescan_result_k_text.
    vm.resultFlow().value = CBRLiveness3DFaceViewModel.ViewState.ResultState(
        status = (result as Liveness3dFaceRepository.LivenessRepositoryResult.Success).availability,
        retry = vm.localize("sns_facescan_action_retry"),
        title = vm.localize("sns_facescan_result_%s_title".format(vm.statusKey(result.availability))),
        text = vm.localize("sns_facescan_result_%s_text".format(vm.statusKey(result.availability)))
    )
}
