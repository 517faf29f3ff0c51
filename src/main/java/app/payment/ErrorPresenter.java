/*
 * Presenter for an error status screen. When the screen appears, it sends an analytics metric,
 * with the error message attached if the current state carries one. Every other event goes to the
 * base handler.
 */
package app.payment;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

public final class ErrorPresenter extends BaseEventViewModel {
    public final ErrorStore store;

    public ErrorPresenter(PresenterContext presenterContext, PaymentSessionHolder paymentSessionHolder, Router router, Params params) {
        super(presenterContext, paymentSessionHolder, router);
        // The cast requires params to be an OrderScreenStateHolder; handleAction reads this store
        // each time the screen appears.
        this.store = ((OrderScreenStateHolder) params).currentState();
    }

    @Override
    public final void handleAction(ScreenEvent screenEvent) {
        if (!(screenEvent instanceof AppearedEvent)) {
            super.handleAction(screenEvent);
            return;
        }
        Map map = null;
        String message = null;
        BaseRoute state = this.store.state;
        ErrorInfo errorInfo = state instanceof ErrorInfo ? (ErrorInfo) state : null;
        if (errorInfo != null) {
            message = errorInfo.message;
        }
        // If the state is not ErrorInfo or its message is null, the metric carries a null
        // attribute map, not an empty one.
        if (message != null) {
            map = MapsKt.mapOf(TuplesKt.to("Error", message));
        }
        this.analytics.track(new MetricEvent(MetricAction.LC_STATUS_ERROR_VIEW_APPEARED, ViewKind.STATUS_VIEW, AnalyticsEvent2.LC, map, null, null, null));
    }
}
