/*
 * Gives the main penalty fragment Hilt injection on top of BasePenaltyFragment. A component
 * manager is created lazily and thread-safely; its component is cast to the fragment injector,
 * which fills fields once during attach. A context wrapper bound to this fragment is cached on
 * first attach and served by getContext and the layout inflater, while Hilt wraps the view-model
 * factory. Neither the wrapper nor the injected flag is cleared, so the fragment stays bound to
 * its first activity.
 */
package dalrodex.today.penalty.presentation.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dalrodex.today.penalty.presentation.BasePenaltyFragment;

public abstract class Hilt_PenaltyFragment<VB extends ViewBinding> extends BasePenaltyFragment<VB> implements GeneratedComponentManagerHolder {
    /**
     * Wrapper of the host context bound to this fragment; null until the first ensureContext call.
     */
    private ContextWrapper componentContext;

    private boolean baseContextAvailable = false;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Overridable hook; componentManager calls it at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    private void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read after the wrapper is built and only on that first call, so later flag changes
            // are not seen.
            this.baseContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When the flag is true, a detached fragment still returns the earlier wrapper instead of
        // null.
        if (super.getContext() == null && !this.baseContextAvailable) {
            return null;
        } else {
            this.ensureContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models created for this fragment can receive Hilt
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PenaltyFragmentInjector) this.generatedComponent()).inject((PenaltyFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the inflater's settings but swaps in a wrapper around the original
        // inflater, binding inflated views to this fragment.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();
    }
}
