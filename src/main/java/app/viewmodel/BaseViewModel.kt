package app.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import mvi.ViewAction
import mvi.ViewState

/**
 * Base of the screens' view models: each action sent is reduced with the current state into the
 * next one, which the screen observes through [state].
 */
abstract class BaseViewModel<VS : ViewState, VA : ViewAction>(initialViewState: VS) : ViewModel() {

    private val mutableState = MutableLiveData(initialViewState)

    val state: LiveData<VS> = mutableState

    /** The state last reduced; it is ahead of [state] while a posted value waits for the main thread. */
    protected var currentState: VS = initialViewState
        private set

    protected abstract fun reduce(viewAction: VA): VS

    fun sendAction(viewAction: VA) {
        currentState = reduce(viewAction)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mutableState.value = currentState
        } else {
            mutableState.postValue(currentState)
        }
    }

    open fun onError(throwable: Throwable) {}
}
