/*
 * Adds Hilt injection to the ZalvaLor screen, which is a plain androidx Fragment. A
 * FragmentComponentManager, built lazily, owns the component. Attaching the fragment creates one
 * ContextWrapper over the host context and injects the ZalvaLorFragment subclass through
 * ZalvaLorFragmentComponent, with a flag so that this runs once per instance. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory return wrapped objects built on that
 * setup.
 */
package dalrodex.today.feature.zalvalor.ui;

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

public abstract class Hilt_ZalvaLorFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Built once at the first attach and kept for the life of the instance. getContext and the
     * activity check both read it.
     */
    private ContextWrapper contextWrapper;
    private boolean disableGetContext = false;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Takes the fast path without locking once the manager exists. The inner check under
        // componentManagerLock keeps creation to a single instance.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // A detached fragment has no context unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        // When the get-context fix is disabled, a fragment that was attached and later detached
        // skips this branch and keeps returning its old wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectFragment() {
        if (!injected) {
            // Set ahead of the call, so the second onAttach overload, or a reattach, does not
            // inject again.
            injected = true;
            ((ZalvaLorFragmentComponent) generatedComponent()).inject(UnsafeCasts.<ZalvaLorFragment>unsafeCast(this));
        }
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    Hilt_ZalvaLorFragment() {}

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context means that layouts inflated for this fragment see the
        // fragment-aware wrapper.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Checks reattachment. A wrapper left from activity A fails this check when the fragment
        // attaches to activity B, because findActivity(wrapper) gives A.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }
}
