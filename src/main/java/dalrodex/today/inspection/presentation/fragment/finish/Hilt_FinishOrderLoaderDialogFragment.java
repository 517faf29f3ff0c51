/*
 * Gives FinishOrderLoaderDialogFragment Hilt injection on top of DialogFragment. Attaching wraps
 * the host context in a fragment component context and creates a single FragmentComponentManager
 * on demand. The component is then cast to FinishOrderLoaderInjector and injects the concrete
 * dialog once. Later, getContext, the layout inflater and the default view model factory all route
 * through that Hilt context.
 */
package dalrodex.today.inspection.presentation.fragment.finish;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_FinishOrderLoaderDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * Volatile because componentManager reads it without holding the lock.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Is true only when the get-context fix is reported disabled, in which case getContext keeps
     * serving the cached wrapper even once the real context is null.
     */
    private boolean contextInjected;
    private final Object componentManagerLock;
    /**
     * Flipped before injecting so that a second onAttach, from either overload, skips injection.
     */
    private boolean injected;

    Hilt_FinishOrderLoaderDialogFragment() {
        this.componentManagerLock = new Object();
        this.contextInjected = false;
        this.injected = false;
    }

    /**
     * Passes a layout resource id to DialogFragment's constructor and otherwise sets up the same
     * fields as the no-argument form.
     */
    Hilt_FinishOrderLoaderDialogFragment(int intValue) {
        super(intValue);
        this.componentManagerLock = new Object();
        this.contextInjected = false;
        this.injected = false;
    }

    private void initializeComponentContext() {
        // The null check makes the wrapper a one-time value tied to the first host;
        // onAttach(Activity) checks later hosts against it.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The first null test avoids locking once the manager exists, and the second test under
        // the lock keeps concurrent first calls from building two managers.
        if (this.componentManager == null) {
            final Object componentManagerLock = this.componentManagerLock;
            synchronized (componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNecessary() {
        // The flag guards against double injection, because both onAttach overloads end by calling
        // this method.
        if (!this.injected) {
            this.injected = true;
            ((FinishOrderLoaderInjector) this.generatedComponent())
                    .inject((FinishOrderLoaderDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while the framework has no context and the fix flag has not kept the
        // wrapper alive; otherwise it returns the cached component wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt's fragment factory build view models for this dialog, with the superclass
        // factory passed in.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Makes views inflated for this dialog resolve the Hilt-wrapped context instead of the
        // plain host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Throws with the given message if the fragment is re-attached to a different activity
        // than the one its stored wrapper belongs to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.injectIfNecessary();
    }
}
