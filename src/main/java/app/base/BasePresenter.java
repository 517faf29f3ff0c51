package app.base;

import android.app.ProgressDialog;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.errormapping.ErrorMapper;
import dalrodex.today.AppResourceIds;
import dalrodex.today.api.response.ErrorResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the Rx screens' presenters: loads the screen's data (T) for an argument (A) off the main
 * thread and hands it to the screen (V); errors become a dialog through the ErrorMapper. The
 * loads are disposed when the screen is destroyed.
 */
public abstract class BasePresenter<T, V extends AppCompatActivity, A> {

    private final V activity;
    private final ErrorMapper errorMapper;
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private ProgressDialog progressDialog;
    private T cachedData;

    protected BasePresenter(V activity, ErrorMapper errorMapper) {
        this.activity = activity;
        this.errorMapper = errorMapper;
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                subscriptions.clear();
                hideLoading(BasePresenter.this.activity);
            }
        });
    }

    public V getActivity() {
        return activity;
    }

    /** Whether a load shows the data already loaded instead of asking again. */
    protected boolean useCache() {
        return false;
    }

    protected abstract Observable<T> createRequest(A argument);

    protected abstract void showData(T data, V activity);

    /** Loads the data for the argument; showProgress shows the progress dialog meanwhile. */
    public void load(boolean showProgress, A argument) {
        if (useCache() && cachedData != null) {
            showData(cachedData, activity);
            return;
        }
        if (showProgress) {
            showLoading(activity);
        }
        subscriptions.add(prepare(createRequest(argument), true).subscribe(data -> {
            cachedData = data;
            hideLoading(activity);
            showData(data, activity);
        }, this::onError));
    }

    /** The request runs on the io threads (or where it is made, with onIoThread false) and answers on the main thread. */
    protected <R> Observable<R> prepare(Observable<R> request, boolean onIoThread) {
        Observable<R> scheduled = onIoThread ? request.subscribeOn(Schedulers.io()) : request;
        return scheduled.observeOn(AndroidSchedulers.mainThread());
    }

    protected void showLoading(V activity) {
        if (progressDialog == null && !activity.isFinishing()) {
            progressDialog = ProgressDialog.show(activity, null, activity.getString(AppResourceIds.progressDialogTitle), true);
        }
    }

    protected void hideLoading(V activity) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected void onError(Throwable error) {
        hideLoading(activity);
        if (activity.isFinishing()) {
            return;
        }
        ErrorResponse response = errorMapper.toErrorResponse(error);
        String text = response.getText() != null ? response.getText() : response.getMessage();
        new AlertDialog.Builder(activity)
                .setTitle(response.getTitle() != null ? response.getTitle() : activity.getString(AppResourceIds.dialogTitle))
                .setMessage(text != null ? text : "")
                .setPositiveButton(AppResourceIds.errorDialogButton, null)
                .show();
    }
}
