package result

import io.reactivex.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

/**
 * The answer of one request of a card presenter (`app.carcard`), as an rx3 [Single]: the first value that [source]
 * (the use case's RxJava 2 stream) gives, or its error. Nothing is asked before the single is subscribed, and
 * disposing the subscription disposes the source's.
 */
class ApiResult<T : Any>(private val source: Observable<T>) : Single<T>() {

    override fun subscribeActual(observer: SingleObserver<in T>) {
        create<T> { emitter ->
            val subscription = source.firstOrError().subscribe(emitter::onSuccess, emitter::tryOnError)
            emitter.setCancellable(subscription::dispose)
        }.subscribe(observer)
    }
}
