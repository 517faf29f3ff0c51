/*
 * Brings Hilt injection to a BottomSheetDialogFragment for the agreement sheet. The first attach
 * wraps the host context, and inject then pulls the component from a lazily built
 * FragmentComponentManager and casts it to the sheet component before injecting the concrete
 * fragment. That wrapper is also what getContext returns and what the inflater is cloned onto, and
 * view models are created through Hilt's factory.
 */
package dalrodex.today.feature.fenvelix.agreement;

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
 * Hilt base for the agreement bottom sheet; injection goes through
 * FenvelixAgreementSheetComponent.
 */
public abstract class Hilt_FenvelixAgreementBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Made on first need and never reset, so it remains bound to the first host activity.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so the lazy, lock-guarded creation in componentManager is seen whole by other
     * threads.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix = false;
    /**
     * Guards against a second injection, since both onAttach overloads reach inject.
     */
    private boolean injected = false;
    private final Object componentLock = new Object();

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    Hilt_FenvelixAgreementBottomSheetFragment() {
    }

    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Assigned only here; before the wrapper exists it reads false, making getContext
            // return null while unattached.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        if (!this.injected) {
            // Flag is set first, so a repeat call skips injection even if this one throws.
            this.injected = true;
            ((FenvelixAgreementSheetComponent) generatedComponent()).injectAgreementSheet((FenvelixAgreementBottomSheetFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: before attach the base context is null and the flag is false, so this returns
        // null instead of building a wrapper.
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
        // The clone carries the wrapper, so views inflated for the sheet resolve through the
        // component context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Second check under the lock keeps racing threads from building two managers.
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
        // True when no wrapper exists yet or the wrapper's activity matches; a different activity
        // makes checkState throw.
        if (!(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity)) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }
}
