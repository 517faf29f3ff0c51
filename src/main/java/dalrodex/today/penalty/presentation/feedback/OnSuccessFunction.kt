/*
 * Hands a send result to the view model's onSuccess, which refetches penalties or reports failure.
 */
package dalrodex.today.penalty.presentation.feedback

import dalrodex.today.api.response.BaseResponse

internal class OnSuccessFunction(private val viewModel: PenaltyFeedbackViewModel) : (BaseResponse) -> Unit {
    override fun invoke(response: BaseResponse) {
        viewModel.onSuccess(response)
    }
}
