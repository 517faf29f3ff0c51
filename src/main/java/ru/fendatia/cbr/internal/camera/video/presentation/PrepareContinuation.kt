/*
 * Fills a view state's texts with localized strings looked up through the model by key: the
 * header, the instructions and a camera-permission alert with its OK and settings labels.
 */
package ru.fendatia.cbr.internal.camera.video.presentation

internal class PrepareContinuation(private val model: CBRVideoSelfieViewModel) :
    suspend (CBRVideoSelfieViewModel.ViewState) -> CBRVideoSelfieViewModel.ViewState {

    /**
     * The model is asked again on each call; the state and any text fields not listed here pass
     * through from the input.
     */
    override suspend fun invoke(viewState: CBRVideoSelfieViewModel.ViewState): CBRVideoSelfieViewModel.ViewState =
        viewState.copy(
            texts = viewState.texts.copy(
                header = model.getText("sns_step_SELFIE_recording_header"),
                instructions = model.getText("sns_step_SELFIE_recording_instructions"),
                permissionMessage = model.getText("sns_alert_lackOfCameraPermissions"),
                okLabel = model.getText("sns_alert_action_ok"),
                settings = model.getText("sns_alert_action_settings")
            )
        )
}
