/*
 * Adds Hilt injection to AskUserLocationPermissionBottomSheet on top of BaseMviBottomSheetDialog.
 * On attach it builds a component-aware context wrapper and lazily creates a single
 * FragmentComponentManager. It then casts the component to Counters to inject the concrete sheet,
 * once per instance. After that, the wrapped context backs getContext and the layout inflater, and
 * Hilt's fragment factory backs view model creation.
 */
package dalrodex.today.location;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dalrodex.today.core.views.BaseMviBottomSheetDialog;

import permission.Counters;

public abstract class Hilt_AskUserLocationPermissionBottomSheet extends BaseMviBottomSheetDialog implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * Needs volatile because componentManager reads it before taking the lock.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * True only when FragmentGetContextFix says the fix is disabled, letting getContext keep
     * returning the stored wrapper after the fragment's context becomes null.
     */
    private boolean contextInjected;
    private final Object componentManagerLock;
    /**
     * Set before injection starts, so any later attach call finds it true and skips injection.
     */
    private boolean injected;

    public Hilt_AskUserLocationPermissionBottomSheet() {
        this.componentManagerLock = new Object();
        this.contextInjected = false;
        this.injected = false;
    }

    private void initializeComponentContext() {
        // Runs its body once per instance, and the wrapper it keeps is the reference
        // onAttach(Activity) checks new hosts against.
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
        // Double-checked locking over componentManagerLock ensures exactly one manager is created
        // even if two threads make the first call together.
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
        // Both attach overloads reach this method, and the flag makes only the first of them
        // inject.
        if (!this.injected) {
            this.injected = true;
            ((Counters) this.generatedComponent())
                    .inject((AskUserLocationPermissionBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Gives null only when no framework context exists and the wrapper is not being kept alive
        // by the fix flag; in every other case it returns the wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
        // Clones the inflater with the component wrapper so this sheet's views are inflated
        // against the Hilt context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach must come from the same activity that the cached wrapper resolves to;
        // otherwise the check throws with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.injectIfNecessary();
    }
}
