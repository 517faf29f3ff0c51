/*
 * Connects a bottom-sheet fragment to Hilt injection. On attach it caches a context wrapper bound
 * to this fragment and injects fields once, through an injector obtained from a lazily created
 * component manager. getContext, the layout inflater and the view-model factory all route through
 * Hilt so lookups reach this fragment's component. The wrapper and the injected flag last for the
 * object's life, so reattaching to another activity is refused.
 */
package dalrodex.today.loyalty.presentation.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoyaltyProfileFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once by ensureContext and kept; it is never reset, even after detach.
     */
    private ContextWrapper componentContext;

    /**
     * Set from the FragmentGetContextFix flag; when true, getContext keeps returning the cached
     * wrapper after the base context is gone.
     */
    private boolean baseContextAvailable = false;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private boolean injected = false;

    Hilt_LoyaltyProfileFragment() {
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once set, and the second check
        // under componentLock keeps two threads from creating separate managers.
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
        // Example: once detached, super.getContext() is null; with baseContextAvailable false this
        // returns null, and with true it returns the earlier wrapper.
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
        // The flag is set before injecting, so repeated onAttach calls inject only once.
        if (!this.injected) {
            this.injected = true;
            ((LoyaltyProfileFragmentInjector) this.generatedComponent()).inject((LoyaltyProfileFragment) UnsafeCasts.unsafeCast(this));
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
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before ensureContext so the check sees the wrapper from any earlier attach; a fresh
        // fragment has none and passes.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();
    }
}
