/*
 * Supplies the injection layer for a DefectGalleryFragment built on BaseBookStepFragment. On
 * attach the host context is wrapped once, and fields are injected through
 * DefectGalleryFragmentInjector from a component manager made on first use. From then on
 * getContext() and the layout inflater return wrapped contexts, and the default view model factory
 * passes through the Hilt helper.
 */
package dalrodex.today.inspection.presentation.fragment;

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

import androidx.viewbinding.ViewBinding;

import injectors.DefectGalleryFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dalrodex.today.inspection.presentation.fragment.base.BaseBookStepFragment;

public abstract class Hilt_DefectGalleryFragment<VB extends ViewBinding> extends BaseBookStepFragment<VB> implements GeneratedComponentManagerHolder {
    private final Object componentLock = new Object();
    /**
     * Volatile so the unlocked first read in componentManager() sees a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper contextWrapper;
    private boolean contextIsHilt = false;
    /**
     * Guards inject against running twice when onAttach is called again or both overloads fire for
     * one attach.
     */
    private boolean injected = false;

    /**
     * Runs only once. contextIsHilt records whether Hilt's getContext fix is off
     * (then getContext() keeps returning the wrapper after detach).
     */
    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Reads the flag from the unwrapped host context; once contextWrapper is set, later
            // calls skip both assignments.
            this.contextIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // When the fragment is not attached and the fix is on, return null rather
        // than wrap nothing.
        if (super.getContext() == null && !this.contextIsHilt) {
            return null;
        }
        // The flag is only true after a wrapper was built, so with the flag true a detached
        // fragment still gets the old wrapper.
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the fragment's own default factory to the Hilt helper, which returns the factory
        // used when no explicit one is given.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((DefectGalleryFragmentInjector) generatedComponent()).inject((DefectGalleryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // The base attach runs first so super.getContext() is non-null for wrapping, and wrapping
        // comes before injection.
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Compares against the wrapper from any earlier attach; a different activity fails the
        // check because the wrapper is never rebuilt.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectOnce();
    }
}
