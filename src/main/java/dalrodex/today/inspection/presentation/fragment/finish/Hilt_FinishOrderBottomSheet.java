/*
 * Adds Hilt dependency injection to FinishOrderBottomSheet on top of
 * CommonWithTwoButtonsBottomSheet. On attach it wraps the host context in a fragment component
 * context and lazily builds one FragmentComponentManager. It then casts that manager's component
 * to FinishOrderSheetInjector and injects the concrete sheet once. Afterwards getContext and the
 * layout inflater hand out the wrapped context, and view model creation goes through Hilt's
 * fragment factory.
 */
package dalrodex.today.inspection.presentation.fragment.finish;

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

import dalrodex.today.core.views.CommonWithTwoButtonsBottomSheet;

public abstract class Hilt_FinishOrderBottomSheet extends CommonWithTwoButtonsBottomSheet implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * Read outside the lock in componentManager, so it must be volatile for other threads to see a
     * fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Becomes true only when FragmentGetContextFix reports the fix disabled, and then getContext
     * keeps returning the stored wrapper after the fragment's own context is gone.
     */
    private boolean contextInjected;
    private final Object componentManagerLock;
    /**
     * Set before inject runs, so repeated attach calls never inject a second time.
     */
    private boolean injected;

    public Hilt_FinishOrderBottomSheet() {
        this.componentManagerLock = new Object();
        this.contextInjected = false;
        this.injected = false;
    }

    private void initializeComponentContext() {
        // Building the wrapper once lets later attaches reuse it, and the Activity overload of
        // onAttach compares against that stored wrapper.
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
        // Double-checked locking: the unlocked read keeps the usual path cheap, and the re-check
        // inside the lock stops two threads from each creating a manager.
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

    /**
     * Overridable hook, which componentManager calls at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNecessary() {
        if (!this.injected) {
            this.injected = true;
            ((FinishOrderSheetInjector) this.generatedComponent())
                    .inject((FinishOrderBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: before attach, a null super context with contextInjected false yields null.
        // After detach with the fix disabled, contextInjected is true, initialization is skipped
        // because the wrapper exists, and the old wrapper comes back.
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
        // Clones the inflater onto a component-aware wrapper so views inflated for this sheet see
        // the Hilt context rather than the raw one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // On a repeat attach, the existing wrapper must resolve to this same activity, or the
        // check fails with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.injectIfNecessary();
    }
}
