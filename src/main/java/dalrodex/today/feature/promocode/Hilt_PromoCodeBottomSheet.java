/*
 * Gives a bottom-sheet dialog fragment Hilt field injection when it attaches. Both onAttach
 * overloads call super first, build the context wrapper, then inject once through a component
 * manager that is created lazily. getContext and onGetLayoutInflater hand out wrappers that carry
 * this fragment. The wrapper, the manager and the injection flag are each set once per instance
 * and never reset, so attaching again to a different activity fails the check in
 * onAttach(Activity).
 */
package dalrodex.today.feature.promocode;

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

public abstract class Hilt_PromoCodeBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Built from the first non-null base context and kept for the life of the instance.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    /**
     * Stays false until the wrapper is built. It then becomes true only if the get-context fix is
     * disabled for that context, which lets getContext keep returning the wrapper after detach.
     */
    private boolean hiltContextFlag = false;
    private final Object componentLock = new Object();
    private boolean injectionDone = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    Hilt_PromoCodeBottomSheet() {
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // manager, and the second check under the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Subclasses may override this to supply another manager; componentManager() calls it at most
     * once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!this.injectionDone) {
            // The flag is set before injecting, so a second onAttach call, or an injection that
            // throws, never injects again.
            this.injectionDone = true;
            ((PromoCodeBottomSheetInjector) generatedComponent()).injectSheet((PromoCodeBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Once detached, returns null unless the get-context fix is disabled.
        if (super.getContext() == null && !this.hiltContextFlag) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() is non-null when the wrapper is
        // built.
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone see a context that wraps this fragment, not only the
        // host's context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The first attach passes because the wrapper is still null; a later attach whose activity
        // differs from the wrapper's throws here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }
}
