/*
 * Hilt base class for StatusFragment. It wraps the fragment's context in a context tied to a
 * lazily created FragmentComponentManager, and injects the fragment's dependencies once it is
 * attached. Both onAttach overloads build the wrapper and then call inject. getContext and the
 * layout inflater hand out that wrapper, so inflated views resolve against the same component.
 */
package dalrodex.today.fragments.map;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_StatusFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;

    private final Object componentLock = new Object();
    /**
     * Volatile together with componentLock, so that the manager is built at most once even when
     * threads race on it.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Set from the getContext fix flag. When true, getContext keeps returning the wrapper after
     * the base context is gone.
     */
    private boolean contextAvailable = false;
    private boolean injected = false;

    protected void inject() {
        // Both onAttach overloads can reach this method, so the flag keeps injection to a single
        // pass.
        if (!this.injected) {
            this.injected = true;
            ((StatusFragmentEntryPoint) generatedComponent()).injectStatusFragment((StatusFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unsynchronized read serves the common case, and the second
        // read inside the lock stops a duplicate create.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initContext() {
        // The wrapper is built only once, around the first attached context. This is why
        // onAttach(Activity) insists that later attaches use the same activity.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public Context getContext() {
        // Returns null while detached, unless the fix is disabled, in which case the cached
        // wrapper is returned.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a component-aware wrapper, so views inflated by this fragment
        // see the Hilt context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A retained fragment reattached to a new activity would keep a wrapper around the old
        // one, so that case fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
