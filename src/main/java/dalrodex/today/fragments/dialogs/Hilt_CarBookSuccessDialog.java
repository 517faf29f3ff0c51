/*
 * Adds Hilt field injection to CarBookSuccessDialog on top of BaseDialogFragment's theme and
 * animation setup. On attach it builds one ContextWrapper around the host context. It then has the
 * lazily created component, viewed as CarBookSuccessDialogInjector, inject the dialog. getContext,
 * the layout inflater and the default ViewModel factory all go through that component, so views
 * and ViewModels can reach it.
 */
package dalrodex.today.fragments.dialogs;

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

import injection.CarBookSuccessDialogInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dalrodex.today.fragments.base.BaseDialogFragment;

public abstract class Hilt_CarBookSuccessDialog extends BaseDialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Set from the context flag when the wrapper is built; true lets getContext keep returning the
     * wrapper after the host context is cleared.
     */
    private boolean contextCreated = false;
    /**
     * Volatile for the unlocked fast-path read in componentManager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            // super.getContext() bypasses the override, so this wraps the real host context and
            // never the wrapper itself.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Lazily created once, guarded by double-checked locking
        if (componentManager != null) {
            return componentManager;
        }
        synchronized (componentManagerLock) {
            if (componentManager == null) {
                componentManager = createComponentManager();
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Marked first, so a second onAttach overload skips injection and a throwing injection
            // is not repeated.
            injected = true;
            ((CarBookSuccessDialogInjector) generatedComponent()).injectCarBookSuccessDialog((CarBookSuccessDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextCreated) {
            // Unattached and not pinned by contextCreated: report no context rather than wrapping
            // null.
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so a host context exists before the wrapper is created.
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for the dialog get a wrapper around the inflater, so they can reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Example: first attached to activity A, then attached to B with the A-based wrapper still
        // cached; findActivity returns A and the check fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }
}
