/*
 * Confirms BNPL: tracks the touch metric, sends UserToggleState(true) to the BNPL flag entry when
 * present, then routes to the order screen without dropping the selected card.
 */
package app.payment

internal class BnplConfirmHandler(
    private val target: BnplTarget
) {

    suspend operator fun invoke() {
        target.analytics.track(
            MetricEvent(
                ConfirmEvent.TOUCH_CONFIRMED_BY_USER,
                ViewKind.BNPL_VIEW,
                AnalyticsEvent2.TOUCH
            )
        )
        target.featureFlags[FeatureFlag.BNPL]?.onEvent(UserToggleState(true))
        target.router.handleEvent(ShowOrderScreenEvent(EmptyStateD, dropSelectedCardForBnpl = false))
    }
}
