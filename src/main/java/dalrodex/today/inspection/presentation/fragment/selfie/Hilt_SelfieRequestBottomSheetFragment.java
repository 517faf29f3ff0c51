/*
 * Supplies Hilt injection for SelfieRequestBottomSheetFragment on top of BaseMviBottomSheetDialog.
 * The first attach wraps the host context and creates one FragmentComponentManager on demand. The
 * component, cast to InsuranceUiState, then injects the concrete fragment exactly once. From then
 * on getContext and the inflater use the wrapped context, and view models are created through
 * Hilt's fragment factory.
 */
package dalrodex.today.inspection.presentation.fragment.selfie;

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

import selfie.InsuranceUiState;

public abstract class Hilt_SelfieRequestBottomSheetFragment extends BaseMviBottomSheetDialog implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked read in componentManager sees a completely constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Set from FragmentGetContextFix and true only when the fix is disabled, which makes
     * getContext keep returning the cached wrapper after detach.
     */
    private boolean contextInjected;
    private final Object componentManagerLock;
    /**
     * Marked true ahead of the inject call, so a repeat attach performs no second injection.
     */
    private boolean injected;

    public Hilt_SelfieRequestBottomSheetFragment() {
        this.componentManagerLock = new Object();
        this.contextInjected = false;
        this.injected = false;
    }

    private void initializeComponentContext() {
        // Creates the wrapper only on first use, so later attaches keep the first host, which
        // onAttach(Activity) verifies.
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
        // The outer check skips the lock once a manager exists, and the inner check under the lock
        // prevents a duplicate when two threads race on the first call.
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
        // Casting the component to InsuranceUiState is how this class reaches the inject method
        // for the concrete fragment.
        if (!this.injected) {
            this.injected = true;
            ((InsuranceUiState) this.generatedComponent())
                    .inject((SelfieRequestBottomSheetFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: while detached and before any wrapper, this returns null. With the fix disabled
        // and a wrapper cached, it returns that wrapper even though the real context is null.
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
        // Hands out a cloned inflater whose context is the component wrapper, so inflated views
        // can reach Hilt bindings.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects re-attachment to a different activity than the one behind the stored wrapper,
        // failing with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.injectIfNecessary();
    }
}
