/*
 * Fetches an OrderDetails from DriverSession and emits it, mapped to an AlteVelResponse, as a
 * single-item Observable. The work runs on the IO scheduler and the result arrives on the Android
 * main thread.
 */
package dalrodex.today.fragments.map

import app.car.booking.OrderDetails
import app.order.repository.DriverSession
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxObservable
import dalrodex.today.api.response.AlteVelResponse

public class GetTariffStatusUseCase(
    private val repository: DriverSession,
    private val mapper: OrderDetailsMapper,
) {
    public operator fun invoke(): Observable<AlteVelResponse> {
        // The coroutine starts on subscription. A failed result from getOrThrow, or a null value
        // hitting !!, reaches subscribers as onError instead of an item.
        val orderDetails: Observable<OrderDetails> = rxObservable { send(repository.fetchSession().getOrThrow()!!) }
        return orderDetails.map { mapper.mapOrderDetails(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
