/*
 * Bottom-sheet dialog base that wires in dependencies through a Hilt fragment component. When
 * attached, it first wraps the host context, then casts the lazily built component to
 * BririZaInjector and injects this sheet once. The wrapper is cached and returned by getContext,
 * inflaters are cloned over fresh wrappers, and ViewModel creation goes through Hilt's fragment
 * factory around the inherited default.
 */
package dalrodex.today.bririza.presentation;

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

import renewinject.BririZaInjector;

import dalrodex.today.core.views.BaseMviBottomSheetDialog;

public abstract class Hilt_BririZaBottomSheet extends BaseMviBottomSheetDialog implements GeneratedComponentManagerHolder {

  private ContextWrapper contextWrapper;

  /**
   * Set from the host context at the moment the wrapper is built; false makes getContext return
   * null after detach.
   */
  private boolean disableGetContextFix = false;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initContextWrapper() {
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
    if (componentManager == null) {
      // Second check inside the lock: a thread that waited here finds the manager another thread
      // just stored.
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
      // Marked first, so whichever onAttach overload runs second finds injection already done.
      injected = true;
      ((BririZaInjector) generatedComponent()).injectBririZaBottomSheet(UnsafeCasts.<BririZaBottomSheet>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // A null base context means the sheet is detached; with the fix on, callers get null, not the
    // old wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a new wrapper each time rather than the cached one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // First attach has no wrapper, so the check passes; on a later attach the wrapped activity
    // must match this one or the check fails with the message shown.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }
}
