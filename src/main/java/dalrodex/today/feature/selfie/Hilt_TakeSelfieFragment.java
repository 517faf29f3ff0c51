/*
 * Wires a fragment into Hilt so its TakeSelfieFragment subclass gets its dependencies. Attaching
 * wraps the host context through initContext. It then injects through the component that
 * componentManager creates on first use, and the injected flag limits this to one pass. getContext
 * and onGetLayoutInflater return wrappers bound to this fragment, so inflated views and view
 * models draw on that component.
 */
package dalrodex.today.feature.selfie;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

abstract class Hilt_TakeSelfieFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Captured at the first attach and kept afterwards; nothing here clears it.
   */
  private ContextWrapper componentContext;

  /**
   * volatile so the unlocked read in componentManager sees either null or a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Stays false until initContext reads the Hilt flag from the host context.
   */
  private boolean disableGetContextFix;

  private final Object componentLock = new Object();

  private boolean injected;

  Hilt_TakeSelfieFragment() {
    disableGetContextFix = false;
    injected = false;
  }

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  protected void injectFragment() {
    if (!injected) {
      // Raised before inject is called, so a call made from within injection does nothing.
      injected = true;
      ((TakeSelfieFragmentInjector) generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: once detached, super.getContext() is null; unless the flag is set, callers get null
    // here.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt can supply this fragment's view models.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Compares the passed activity with the one behind the existing wrapper; a mismatch fails the
    // check, while a first attach passes.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectFragment();
  }
}
