/*
 * Prepares a BaseMviBottomSheetDialog subclass for Hilt field injection. It builds one
 * FragmentComponentManager per instance on demand and wraps the host context and layout inflater
 * so lookups through them reach this fragment's component. It injects CascoCardInfoBottomSheet at
 * most once through CascoCardInfoBottomSheetInjector. Either onAttach overload first captures the
 * wrapped context and then injects, so the fields are set by the time onAttach returns.
 */
package dalrodex.today.casco.presentation;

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

import injection.CascoCardInfoBottomSheetInjector;

import dalrodex.today.core.views.BaseMviBottomSheetDialog;

public abstract class Hilt_CascoCardInfoBottomSheet extends BaseMviBottomSheetDialog implements GeneratedComponentManagerHolder {

    private ContextWrapper componentContext;

    /**
     * Marked volatile so the unlocked first check in componentManager sees either null or a fully
     * constructed manager, never a half-built one.
     */
    private volatile FragmentComponentManager componentManager;

    private boolean contextFixApplied = false;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Acts only while componentContext is null, so the wrapper and the flag come from the first
     * base context seen, and later calls do nothing.
     */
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
        // The second check inside the lock stops two threads that both saw null from each creating
        // a manager; once it is set, callers skip the lock.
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
        // The flag is set before the call, so a second onAttach on the same instance does not
        // inject the fields again.
        if (!injected) {
            injected = true;
            ((CascoCardInfoBottomSheetInjector) generatedComponent()).injectCascoCardInfoBottomSheet(UnsafeCasts.<CascoCardInfoBottomSheet>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and the recorded flag is false; with the
        // flag true, the wrapper built earlier is still returned after the base context is gone.
        if (super.getContext() == null && !contextFixApplied) {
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
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        Preconditions.checkState(wrappedContext == null
                || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }
}
