/*
 * Deprecated base fragment that inflates the layout given by getLayoutResId and collects RxJava
 * subscriptions passed to addObserver, disposing them when the view is destroyed.
 */
package dalrodex.today.fragments.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

@Deprecated
public abstract class BaseFragment extends Fragment {
    private CompositeDisposable observers = new CompositeDisposable();

    public abstract int getLayoutResId();

    public void addObserver(Disposable observer) {
        this.observers.add(observer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes every held subscription but leaves the container usable for a later view.
        this.observers.clear();
    }
}
