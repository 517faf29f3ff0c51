/*
 * Base for presenters that run one request for a fragment, show a progress dialog meanwhile and
 * route the outcome. load builds the request from a body through buildRequest, prepares it as a
 * Single and subscribes. On success the loader is hidden and onContentLoaded runs. On failure the
 * loader is hidden, the throwable becomes a BaseResponse, and an error dialog is shown unless
 * isErrorHandled claims it. The progress dialog is built once from the fragment's context, so the
 * fragment must be attached when the presenter is created.
 */
package app.carcard

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.designsystem.ColorRes
import app.helpers.DialogUtils
import app.presenter.BasePresenter
import io.reactivex.rxjava3.core.Single
import result.ApiResult
import dalrodex.today.AppResourceIds
import dalrodex.today.api.response.BaseResponse
import dalrodex.today.fragments.map.cards.CarCardFragment

/**
 * R is the response type, F the hosting fragment and B the request body passed on to
 * buildRequest.
 */
abstract class CarCardRequestPresenter<R : BaseResponse, F : Fragment, B>(
        val fragment: F
) : BasePresenter() {

    /**
     * requireContext throws if the fragment has no context at construction time.
     */
    val progressDialog: ProgressDialog = DialogUtils.createProgressDialog(fragment.requireContext())

    /**
     * Read from the fragment on every access, so it turns null once the fragment is detached.
     */
    val activity: FragmentActivity?
        get() = fragment.activity

    val arguments: Bundle?
        get() = fragment.arguments

    fun load(withLoader: Boolean, body: B) {
        // Without the loader nothing is shown, yet both result paths still call onLoadingFinished.
        if (withLoader) {
            onLoadingStarted(fragment)
        }

        val observable: Single<R> = buildRequest(body).prepare()

        // The disposable is handed over only when the fragment is a CarCardFragment; for any other
        // fragment nothing here keeps it.
        val disposable = observable.subscribe({ data -> handleResponse(data) }, { t -> handleError(t) })
        (fragment as? CarCardFragment)?.addDisposable(disposable)
    }

    protected abstract fun buildRequest(body: B): ApiResult<R>

    /**
     * The loader is hidden before onContentLoaded runs, so subclasses see the loader already gone.
     */
    private fun handleResponse(data: R) {
        onLoadingFinished(fragment)
        onContentLoaded(data, fragment)
    }

    protected abstract fun onContentLoaded(data: R, fragment: F)

    /**
     * Also callable outside load. data may be null, and the dialog then shows an empty message.
     */
    fun handleError(t: Throwable) {
        onLoadingFinished(fragment)
        val data: BaseResponse? = BaseResponse.fromThrowable(t)
        // When isErrorHandled returns true, this method does nothing more after hiding the loader.
        if (!isErrorHandled(data, activity)) {
            showErrorDialog(data, fragment)
        }
    }

    open protected fun onLoadingStarted(fragment: F) {
        // The comparison is true only for an existing, non-finishing activity; a null activity
        // yields null, so no dialog is shown.
        if (activity?.let { it.isFinishing } == false) {
            progressDialog.show()
        }
    }

    open protected fun onLoadingFinished(fragment: F) {
        // If the activity is gone or finishing, the dialog is left as it is rather than dismissed.
        if (activity?.let { it.isFinishing } == false) {
            progressDialog.dismiss()
        }
    }

    open protected fun showErrorDialog(data: BaseResponse?, fragment: F) {
            activity?.takeIf { !it.isFinishing }?.let {
                val title = it.getString(AppResourceIds.errorTitle)
                val text = data?.getText() ?: ""
                val buttonText = it.getString(AppResourceIds.okButton)
                val localButtonColor = ColorRes.buttonColor
                val dialog = AlertDialog.Builder(it)
                        .setTitle(title)
                        .setMessage(text)
                        .setPositiveButton(buttonText, DismissOnClickListener())
                        .create()
                // The button colour is applied when the dialog is shown, through
                // ButtonColorListener.
                dialog.setOnShowListener(DialogUtils.ButtonColorListener(dialog, it, localButtonColor))
                dialog.show()
            }

    }

    /**
     * The positive button only closes the dialog and triggers no further action.
     */
    class DismissOnClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }
}
