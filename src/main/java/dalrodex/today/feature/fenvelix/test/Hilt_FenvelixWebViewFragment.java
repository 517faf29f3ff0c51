/*
 * Base class for FenvelixWebViewFragment that runs Hilt field injection on attach. Each attach
 * path wraps the host context once, then calls inject, which a flag limits to one run. Injection
 * goes through a FragmentComponentManager created lazily with double-checked locking and kept for
 * the instance. The wrapper made at attach is what getContext and inflated views receive, and
 * ViewModels default to Hilt's fragment factory.
 */
package dalrodex.today.feature.fenvelix.test;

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

public abstract class Hilt_FenvelixWebViewFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  /**
   * Volatile so a manager assigned inside the lock is fully visible to unlocked readers.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private constructor, so subclasses must live in this package.
   */
  Hilt_FenvelixWebViewFragment() {
  }

  /**
   * The wrapper and fix flag are set only on the first call, while the wrapper is still null.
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
    // The lock is entered only while nothing is cached, and the inner check keeps creation to one
    // manager.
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
    // Marking injected before calling the injector makes every later attach skip it. The interface
    // cast throws ClassCastException on a mismatched component.
    if (!injected) {
      injected = true;
      ((FenvelixWebViewInjector) generatedComponent()).inject(UnsafeCasts.<FenvelixWebViewFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Without a raw context and with the flag false, as before any attach, this returns null
    // instead of a wrapper.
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
    // The superclass sets the raw context first, which injectIfNeeded then wraps.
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
    // Throws on a re-attach whose activity differs from the one behind the existing wrapper. A
    // first attach passes since the wrapper is null.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
    inject();
  }
}
