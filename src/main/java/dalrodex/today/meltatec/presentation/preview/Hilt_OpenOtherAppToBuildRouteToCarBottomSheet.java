/*
 * Adds Hilt wiring to OpenOtherAppToBuildRouteToCarBottomSheet, which extends the Material
 * BottomSheetDialogFragment directly. It creates the FragmentComponentManager on demand under a
 * lock and wraps the context and inflater for the fragment. On attach it injects the sheet once
 * per instance through OpenOtherAppBottomSheetInjector from this package.
 */
package dalrodex.today.meltatec.presentation.preview;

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

public abstract class Hilt_OpenOtherAppToBuildRouteToCarBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {

    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled read in
     * initializeContext; getContext checks it to decide whether a missing base context yields
     * null.
     */
    private boolean contextFixApplied = false;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    Hilt_OpenOtherAppToBuildRouteToCarBottomSheet() {
    }

    private void initializeContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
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

    protected void inject() {
        if (!injected) {
            // Both onAttach overloads call inject; the flag, set before the call, limits
            // injectOpenOtherAppSheet to one run per instance.
            injected = true;
            ((OpenOtherAppBottomSheetInjector) generatedComponent()).injectOpenOtherAppSheet(UnsafeCasts.<OpenOtherAppToBuildRouteToCarBottomSheet>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextFixApplied) {
            // Example: before attach the base context is null and the flag is still false, so null
            // is returned without building a wrapper.
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built around the inflater on each call instead of reusing
        // componentContext, so it follows whatever inflater the superclass returns.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initializeContext, so the check compares the new activity with the wrapper
        // from an earlier attach, not one built now.
        ContextWrapper wrappedContext = componentContext;
        Preconditions.checkState(wrappedContext == null
                || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }
}
