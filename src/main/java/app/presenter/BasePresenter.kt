package app.presenter

import androidx.fragment.app.FragmentActivity
import dalrodex.today.api.response.BaseResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import result.ApiResult

/**
 * Base of the fragment presenters (`app.carcard.CarCardRequestPresenter`): runs a request off the main thread and
 * answers on it, and decides which errors need no dialog.
 */
abstract class BasePresenter {

    /** The request runs on the io threads and answers on the main thread. */
    protected fun <T : Any> ApiResult<T>.prepare(): Single<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** Whether [data] (the failed answer) was dealt with here, so no dialog shows it: with no screen left to show it on. */
    protected open fun isErrorHandled(data: BaseResponse?, activity: FragmentActivity?): Boolean = activity == null
}
