/*
 * Runs the device security check and reports the outcome to analytics and the router. A start
 * event is logged first, then a good or fail event, and the router always receives
 * SecurityCheckCompleted wrapping the pass or fail result.
 */
package app.payment

internal class DeviceSecurityCheckLambda(
    private val presenter: DeviceSecurityPresenter,
) {
    suspend operator fun invoke() {
        // Analytics 'SC'
        presenter.analytics.logEvent(MetricEvent(SecurityCheckAction.SC_BIZONE, ViewKind.MERCHANT_VIEW, MetricActionType.SC))
        // Throws unless the presenter's checker is a DeviceSecurityChecker.
        val deviceCheck = (presenter.deviceChecker as DeviceSecurityChecker).check()
        val intent = if (deviceCheck.isSecure) {
            // Analytics 'SC good'
            presenter.analytics.logEvent(MetricEvent(SecurityCheckAction.SC_GOOD_BIZONE, ViewKind.MERCHANT_VIEW, MetricActionType.SC))
            // Device security check passed
            SecurityCheckPassed
        } else {
            // Analytics 'SC fail'
            presenter.analytics.logEvent(MetricEvent(SecurityCheckAction.SC_FAIL_BIZONE, ViewKind.MERCHANT_VIEW, MetricActionType.SC, deviceCheck.notSuccessParams))
            // The same failure parameters go both to analytics and to the router.
            SecurityCheckFailed(params = deviceCheck.notSuccessParams)
        }
        presenter.router.handleEvent(SecurityCheckCompleted(result = intent))
    }
}
