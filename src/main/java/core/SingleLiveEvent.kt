/*
 * A LiveData that delivers each value set on it at most once. An observer that subscribes later,
 * and so receives the current value again, does not replay the event.
 */
package core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Set on every setValue and cleared by the first dispatch, so any later delivery of the same
     * value sees false and is skipped.
     */
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val nonNullObserver = Observer<T> { value ->
            dispatchIfPending(observer, value)
        }
        if (hasObservers()) {
            // Only one wrapped observer can win the compareAndSet for a given value, so any others
            // registered get nothing.
            Timber.tag("SingleLiveEvent").w("Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner, nonNullObserver)
    }

    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    private fun dispatchIfPending(observer: Observer<in T>, value: T) {
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }

    companion object
}
