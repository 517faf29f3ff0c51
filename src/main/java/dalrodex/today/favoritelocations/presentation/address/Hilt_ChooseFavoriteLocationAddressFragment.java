/*
 * Connects a ChooseAddressFragment subclass to Hilt injection. On attach it wraps the host context
 * once, then asks the lazily built FragmentComponentManager for its component and casts it to
 * di.ChooseFavoriteLocationAddressComponent to inject the concrete fragment. getContext hands out
 * the same wrapper, and the layout inflater is rebuilt on it, so later lookups go through the
 * fragment's component; view models get Hilt's factory.
 */
package dalrodex.today.favoritelocations.presentation.address;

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

import chooseaddress.ChooseAddressState;

import dalrodex.today.core.chooseaddress.ChooseAddressFragment;

public abstract class Hilt_ChooseFavoriteLocationAddressFragment<ViewState extends ChooseAddressState> extends ChooseAddressFragment<ViewState> implements GeneratedComponentManagerHolder {
    /**
     * Built at most once, on first attach or getContext, and never reset, so it stays tied to the
     * first host activity.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so the double-checked lazy setup in componentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix = false;
    /**
     * Both onAttach overloads call inject, so this flag keeps injection to one run per instance.
     */
    private boolean injected = false;
    private final Object componentLock = new Object();

    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Set only here, so before the wrapper exists the flag is false and getContext returns
            // null while unattached.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((di.ChooseFavoriteLocationAddressComponent) generatedComponent()).inject((ChooseFavoriteLocationAddressFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: before attach the base context is null and the flag is still false, so callers
        // get null rather than a wrapper around nothing.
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
        // Cloning onto the wrapper lets views inflated here resolve through the component context.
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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Passes when no wrapper exists yet or it wraps this same activity; any other activity
        // makes checkState throw.
        if (!(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity)) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }
}
