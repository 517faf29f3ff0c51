/*
 * Supplies Hilt injection for ChangeInsuranceStateBottomSheetFragment on top of a material bottom
 * sheet dialog. On attach it wraps the host context in a wrapper bound to this fragment, then has
 * the fragment component inject the subclass. The component is built lazily on first use.
 * getContext, the inflater hook and both onAttach overloads share the wrapper, the manager and the
 * injected flag. The null checks and the flag mean a repeated call builds nothing new.
 */
package dalrodex.today.feature.insurance;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ChangeInsuranceStateBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked null check in componentManager sees a manager that another thread
     * has fully built.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Captured together with the wrapper; while it is false, getContext returns null whenever the
     * base context is gone.
     */
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so any later onAttach skips injection.
     */
    private boolean injected = false;

    Hilt_ChangeInsuranceStateBottomSheetFragment() {
    }

    /**
     * Only the first call builds anything; later calls keep both values even if the base context
     * changes.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the locked recheck stops two threads from each building a
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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

    protected void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException if the component does not implement this injector
            // interface.
            ChangeInsuranceStateBottomSheetFragmentInjector changeInsuranceStateBottomSheetFragmentInjector = (ChangeInsuranceStateBottomSheetFragmentInjector) generatedComponent();
            ChangeInsuranceStateBottomSheetFragment changeInsuranceStateBottomSheetFragment = (ChangeInsuranceStateBottomSheetFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            changeInsuranceStateBottomSheetFragmentInjector.injectChangeInsuranceStateBottomSheetFragment(changeInsuranceStateBottomSheetFragment);
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach, or after detach with the flag false, there is no base context
        // and this returns null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // Calls super first, so that super.getContext() already holds the host context that gets
        // wrapped.
        super.onAttach(context);
        initializeComponentContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context wrapped for this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes on the first attach or when the kept wrapper's activity matches. The wrapper is
        // never rebuilt, so reattaching to another activity fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectOnce();
    }
}
