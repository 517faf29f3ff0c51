/*
 * Connects this bottom sheet to Hilt: when it attaches, it wraps the host context once and injects
 * its fields once through the generated component. The component manager is built lazily under a
 * lock and supplies generatedComponent(), which is cast to the injector interface for the inject
 * call. getContext and onGetLayoutInflater return Hilt context wrappers, so lookups and inflated
 * views resolve against this fragment's component, and the default ViewModel factory goes through
 * Hilt's fragment factory. Both onAttach overloads call super first, so super.getContext() is
 * already set, then set up the context, then inject.
 */
package dalrodex.today.penalty.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import penalty.InstallmentPlanBottomSheetInjector;

import dalrodex.today.core.views.BaseMviBottomSheetDialog;

public abstract class Hilt_InstallmentPlanBottomSheet extends BaseMviBottomSheetDialog implements GeneratedComponentManagerHolder {
  /**
   * Built from the host context the first time initContextOnce runs and then kept; getContext
   * returns it instead of the raw host context.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read from the host context in the same step as the wrapper; while it is false, getContext
   * returns null once the fragment has no host context.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so that the unlocked first check in componentManager() sees a fully built instance
   * created on another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock;

  private boolean injected;

  public Hilt_InstallmentPlanBottomSheet() {
    disableGetContextFix = false;
    componentManagerLock = new Object();
    injected = false;
  }

  /**
   * The null check lets onAttach and getContext both call this safely, because only the first call
   * builds the wrapper and reads the flag.
   */
  private void initContextOnce() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock after the manager exists, and the
    // inner check stops two threads that both saw null from each creating a manager.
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

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before the inject call, so a second onAttach does not inject again.
      injected = true;
      ((InstallmentPlanBottomSheetInjector) generatedComponent()).inject(UnsafeCasts.<InstallmentPlanBottomSheet>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null; with the flag false this returns null,
    // and with it true the cached wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextOnce();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextOnce();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Cloning keeps the base inflater's settings but swaps in a wrapper bound to this fragment, so
    // inflated views can reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Passes on the first attach, when no wrapper exists yet, or when the cached wrapper resolves
    // to this same activity; attaching to a different activity throws.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextOnce();
    injectIfNeeded();
  }
}
