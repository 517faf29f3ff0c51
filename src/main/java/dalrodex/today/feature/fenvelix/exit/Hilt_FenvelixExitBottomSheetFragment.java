/*
 * Adds Hilt injection to a BottomSheetDialogFragment for the exit sheet. On attach the host
 * context is wrapped once, then inject takes the component from a lazily created
 * FragmentComponentManager, casts it to the exit sheet component and injects the concrete
 * fragment. getContext returns that same wrapper, the inflater is cloned onto it, and view models
 * use Hilt's factory.
 */
package dalrodex.today.feature.fenvelix.exit;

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
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Package-private Hilt base for the exit bottom sheet; injection goes through
 * FenvelixExitSheetComponent.
 */
public abstract class Hilt_FenvelixExitBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Set once and never cleared, so it stays tied to the first activity the sheet attached to.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so the double-checked creation in componentManager is published safely.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix = false;
    /**
     * Both onAttach overloads call inject; this flag limits injection to one run.
     */
    private boolean injected = false;
    private final Object componentLock = new Object();

    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is false until this line runs, so an unattached getContext returns null.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        if (!this.injected) {
            // Marked done before injecting, so a later call is a no-op even if this one fails.
            this.injected = true;
            ((FenvelixExitSheetComponent) generatedComponent()).injectExitSheet((FenvelixExitBottomSheetFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: with no base context and the flag still false, callers get null rather than an
        // empty wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through the clone gives the sheet's views the component context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked inside the lock so two threads cannot each create a manager.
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Attach to activity A sets the wrapper; re-attaching to B finds A through it, and
        // checkState throws.
        if (!(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity)) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }
}
