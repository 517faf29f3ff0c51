/*
 * Reports an order_finished event for the most recent order's car on the injected dispatcher.
 * track launches a coroutine in a fresh parentless scope, loads the last order car, and builds an
 * InvoiceScreenEvent from car analytics, the order id and, when available, tariff analytics. The
 * returned Job is the only handle for waiting on or cancelling this work.
 */
package dalrodex.today.analyticsV2.domain.event

import analytics.AnalyticsV2TrackerImpl as AnalyticsTracker
import app.analytics2.AnalyticsOrder
import app.analytics2.NamedEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.orders.domain.GetLastOrderCarUseCase
import usecase.GetAnalyticsCarUseCase
import usecase.GetAnalyticsTariffUseCase

class OrderFinishedTracker(
    private val dispatcher: CoroutineDispatcher,
    private val tracker: AnalyticsTracker,
    private val lastOrderCarUseCase: GetLastOrderCarUseCase,
    private val analyticsCarUseCase: GetAnalyticsCarUseCase,
    private val analyticsTariffUseCase: GetAnalyticsTariffUseCase
) {

    fun track(): Job =
        CoroutineScope(dispatcher).launch {
            // If no last order car is loaded, the coroutine ends without tracking anything.
            val lastOrderCar = lastOrderCarUseCase.load()
                ?: return@launch

            // A blank order id becomes null, so the event carries no order object.
            val orderId = lastOrderCar.orderId
                .takeIf(String::isNotBlank)

            tracker.track(
                NamedEvent(eventName = "order_finished"),
                InvoiceScreenEvent(
                    car = analyticsCarUseCase.invoke(lastOrderCar),
                    order = orderId?.let(::AnalyticsOrder),
                    // tariff is reported only when both its id and mode name are present
                    tariff = lastOrderCar.tariffId
                        .takeUnless(String::isBlank)
                        ?.takeUnless { lastOrderCar.tariffModeName.isBlank() }
                        ?.let { tariffId ->
                            analyticsTariffUseCase.invoke(
                                tariffId = tariffId,
                                tariffModeName = lastOrderCar.tariffModeName
                            )
                        }
                )
            )
        }
}
