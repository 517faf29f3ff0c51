/*
 * Cancel on the parts screen first logs a touch metric through the view model's analytics, then
 * asks its navigator to close the screen.
 */
package app.payment

internal class BnplPartsCancelAction(private val viewModel: BnplViewModel) {

    suspend operator fun invoke() {
        viewModel.analytics.track(MetricEvent(
            BnplAction.TOUCH_CANCEL,
            ViewKind.BNPL_PARTS_VIEW,
            MetricEventType.TOUCH
        ))

        // значение только читается и не используется
        viewModel.holder.bnplPartsProgressState.value
        viewModel.navigator.handleEvent(CloseScreen)
    }

}
