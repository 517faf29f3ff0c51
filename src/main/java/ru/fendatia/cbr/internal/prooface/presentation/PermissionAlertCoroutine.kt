/*
 * Builds four localized alert labels and passes them to the permission state's withAlert,
 * returning whatever that call returns.
 */
package ru.fendatia.cbr.internal.prooface.presentation

private suspend fun permissionAlert(vm: CBRLiveness3DFaceViewModel, state: CBRLiveness3DFaceViewModel.PermissionState) = state.withAlert(
    CBRLiveness3DFaceViewModel.PermissionAlertLabels(
        message = vm.localize("sns_alert_lackOfSettingsPermissions"),
        ok = vm.localize("sns_alert_action_ok"),
        dontShow = vm.localize("sns_alert_action_dont_show"),
        cancel = vm.localize("sns_alert_action_cancel")
    )
)
