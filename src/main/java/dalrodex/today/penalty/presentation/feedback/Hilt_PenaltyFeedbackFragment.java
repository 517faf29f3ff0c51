/*
 * Layers Hilt injection over BasePenaltyFragment for the penalty feedback screen. Both onAttach
 * overloads cache a fragment-bound context wrapper and inject fields once, taking the injector
 * from the component of a component manager built on first use. The overridden getContext, layout
 * inflater and view-model factory hand out Hilt-aware objects. Because the cached wrapper survives
 * detach, a later attach must be to the same activity.
 */
package dalrodex.today.penalty.presentation.feedback;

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

public abstract class Hilt_PenaltyFeedbackFragment<VB extends ViewBinding> extends BasePenaltyFragment<VB> implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;

    private boolean baseContextAvailable = false;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    /**
     * Once true it stays true, so attaching again never repeats injection.
     */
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
            this.baseContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: before the first attach super.getContext() is null and the flag is false, so
        // null is returned and no wrapper is built.
        if (super.getContext() == null && !this.baseContextAvailable) {
            return null;
        } else {
            this.ensureContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Set before calling the injector, so a nested call made during injection returns at once.
        if (!this.injected) {
            this.injected = true;
            ((PenaltyFeedbackFragmentInjector) this.generatedComponent()).inject((PenaltyFeedbackFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public void onAttach(Context context) {
        // When both overloads run for one attach, the cached wrapper and the injected flag turn
        // the second pass into a no-op.
        super.onAttach(context);
        this.ensureContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Example: a retained fragment reattached to a new activity finds its wrapper still
        // pointing at the old one, so the check fails with this message.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();
    }
}
