/*
 * Adds Hilt injection on top of BasePenaltyFragment for the penalty detail screen, keeping the
 * view-binding type parameter open. Attaching caches a context wrapper tied to this fragment and
 * injects its fields once, via an injector cast from the component of a lazily created component
 * manager. getContext, inflated views and the view-model factory are routed through Hilt so
 * dependency lookups reach this fragment's component. The wrapper and the injected flag are never
 * reset, so the object stays bound to its first host.
 */
package dalrodex.today.penalty.presentation.detail;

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

public abstract class Hilt_PenaltyDetailFragment<VB extends ViewBinding> extends BasePenaltyFragment<VB> implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;

    /**
     * Holds the FragmentGetContextFix flag, which decides whether getContext may still return the
     * cached wrapper once the fragment is detached.
     */
    private boolean baseContextAvailable = false;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private boolean injected = false;

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // A volatile read comes first, then a recheck under componentLock, so concurrent callers
        // share a single manager.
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
            // Built from the raw host context via super.getContext(), not this class's override,
            // which would recurse back into ensureContext.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.baseContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.baseContextAvailable) {
            return null;
        } else {
            this.ensureContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory can build injected view models and defers to the superclass factory for
        // the others.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PenaltyDetailFragmentInjector) this.generatedComponent()).inject((PenaltyDetailFragment) UnsafeCasts.unsafeCast(this));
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
        // Views inflated with this inflater see a wrapper tied to this fragment, so view-level
        // lookups reach its component.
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
