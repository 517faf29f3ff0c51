/*
 * Hilt layer for ChooseFixAddressFragment, placed between it and the generic
 * ChooseAddressFragment; the ViewState type parameter only passes through to that base. Attaching
 * wraps the base context once and injects the fragment via ChooseFixAddressComponent. That
 * component comes from a FragmentComponentManager created on first use. getContext, the layout
 * inflater and the default view-model factory all go through Hilt-aware wrappers.
 */
package dalrodex.today.tariffs.mellevio.presentation.address;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import chooseaddress.ChooseAddressState;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import tariff.fixaddress.ui.ChooseFixAddressComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dalrodex.today.core.chooseaddress.ChooseAddressFragment;

public abstract class Hilt_ChooseFixAddressFragment<ViewState extends ChooseAddressState> extends ChooseAddressFragment<ViewState>
    implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Copied from FragmentGetContextFix when the wrapper is first built. While it is true,
   * getContext keeps returning the wrapper after super.getContext() becomes null.
   */
  private boolean contextReady = false;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Only the first call assigns both fields, so a later change of base context does not replace
   * the wrapper.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((ChooseFixAddressComponent) generatedComponent()).injectChooseFixAddressFragment((ChooseFixAddressFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // While detached, the wrapped context is only handed out when the get-context fix is disabled.
  @Override
  public Context getContext() {
    // Example: after detach with the fix enabled, contextReady is false and this returns null.
    // With the fix disabled, it returns the wrapper from the last attach.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach must run first, because ensureContextWrapper builds the wrapper from
    // super.getContext().
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager. This method can be overridden. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before ensureContextWrapper, so only a wrapper left by an earlier attach is checked.
    // That wrapper's activity must be the one now passed in, otherwise checkState fails with the
    // retained-fragment message.
    ContextWrapper wrappedContext = contextWrapper;
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureContextWrapper();
    injectOnce();
  }
}
