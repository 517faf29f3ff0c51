package app.feedback.state

import photoupload.PhotoUpdateState

internal class UpdatePhotosStateFlowCollector(
    private val viewModel: PostFeedbackViewModel,
) : suspend (PhotoUpdateState) -> Unit {
    override suspend fun invoke(state: PhotoUpdateState) {
                // An error takes precedence: when present, the per-photo updates are ignored
                // entirely.
                val error = state.b()
                if (error != null) {
                    viewModel.handleError(
                        error = error,
                        isPromocodeProblem = false,
                    )
                    // Runs after the error is reported so failed photos are flagged alongside the
                    // message.
                    viewModel.markFailedPhotosFor()
                } else {
                    state.c().forEach { (_, update) ->
                        if (!viewModel.isDefectPhotoActive(update)) {
                            viewModel.onDefectPhotoUpdated(update)
                        }
                    }
                }
            }
}
