/*
 * Dagger Hilt base for AlteVelFixWebViewFragment on top of BaseMviBottomSheetDialog; it declares
 * no constructor, so the superclass no-arg one is used. On attach it creates the context wrapper
 * once and injects through AlteVelFixWebViewComponent. That component is pulled from a
 * FragmentComponentManager made lazily under a private lock. getContext, layout inflation and
 * view-model creation all go through Hilt helpers.
 */
package dalrodex.today.tariffs.altevel.fixinfo;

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

import fixinfoinjection.AlteVelFixWebViewComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dalrodex.today.core.views.BaseMviBottomSheetDialog;

public abstract class Hilt_AlteVelFixWebViewFragment extends BaseMviBottomSheetDialog implements GeneratedComponentManagerHolder {
  /**
   * Built from the base context on first need and kept for the life of the instance. getContext
   * hands out this wrapper rather than the raw base context.
   */
  private ContextWrapper contextWrapper;

  private boolean contextReady = false;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * At most one injection per instance. Both onAttach overloads call this, and the flag makes the
   * later call a no-op.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((AlteVelFixWebViewComponent) generatedComponent()).injectAlteVelFixWebViewFragment((AlteVelFixWebViewFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // While detached, the wrapped context is only handed out when the get-context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass factory and uses it for view models that Hilt does not
    // supply.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a wrapper of the inflater lets views inflated by this fragment resolve a
    // context linked to it. A fresh wrapper is made on each call.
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
    ContextWrapper wrappedContext = contextWrapper;
    // On a first attach the wrapper is null and this passes. If the instance was attached before,
    // the wrapper's activity must be the same object as the new one, or this throws.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureContextWrapper();
    injectOnce();
  }
}
