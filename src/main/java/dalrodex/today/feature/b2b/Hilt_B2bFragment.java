/*
 * Base class for B2bFragment that runs Hilt field injection when the fragment attaches. Either
 * onAttach overload builds a context wrapper once and then calls inject, and the injected flag
 * limits that to one run per instance. The injector comes from a FragmentComponentManager that is
 * created lazily under double-checked locking and then reused. getContext and onGetLayoutInflater
 * hand out the Hilt wrapper instead of the raw host context.
 */
package dalrodex.today.feature.b2b;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_B2bFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  /**
   * Volatile so a thread reading it outside the lock sees a fully built manager.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can subclass it.
   */
  Hilt_B2bFragment() {
  }

  /**
   * Wraps the context and reads the fix flag only while the wrapper is null, so later attaches
   * keep the first values.
   */
  private void injectIfNeeded() {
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
    // The second null check inside the lock stops two racing threads from each creating a manager.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // The flag is set before the injector runs, so repeat attaches skip it. The cast to
    // B2bFragmentInjector throws ClassCastException if the component lacks that interface.
    if (!injected) {
      injected = true;
      ((B2bFragmentInjector) generatedComponent()).inject(UnsafeCasts.<B2bFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach the raw context is null and the flag is false, so this returns null.
    // After detach it returns the old wrapper only if the flag read at attach was true.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    injectIfNeeded();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // The superclass runs first so the raw context exists when injectIfNeeded wraps it.
    super.onAttach(context);
    injectIfNeeded();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A first attach passes because the wrapper is still null. A later attach fails if the
    // wrapper's activity is not this one.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
    inject();
  }
}
