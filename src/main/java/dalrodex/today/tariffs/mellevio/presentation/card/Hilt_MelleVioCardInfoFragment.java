/*
 * Hooks the MelleVioCardInfoFragment bottom sheet into Dagger Hilt. Attaching builds a context
 * wrapper once. injectOnce then casts the component from a lazily created FragmentComponentManager
 * and passes this instance to it. getContext returns the wrapper, the inflater is cloned around a
 * wrapper of its own, and the view-model factory falls back to the superclass one.
 */
package dalrodex.today.tariffs.mellevio.presentation.card;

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

/**
 * Bottom-sheet base for the tariff card info screen; injection goes through
 * MelleVioCardInfoInjector.
 */
public abstract class Hilt_MelleVioCardInfoFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean contextReady = false;

  /**
   * Volatile so that the unlocked read in componentManager sees either null or a fully constructed
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Raised before injectFragment is called, so any attach callback after the first, or after an
   * injection that threw, skips injection.
   */
  private boolean injected = false;

  /**
   * Package-private no-arg constructor. The overload at the end of the class passes a layout id to
   * BottomSheetDialogFragment instead.
   */
  Hilt_MelleVioCardInfoFragment() {}

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The component must implement MelleVioCardInfoInjector, or the cast throws ClassCastException
   * on the first attach.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((MelleVioCardInfoInjector) generatedComponent()).injectFragment((MelleVioCardInfoFragment) UnsafeCasts.unsafeCast(this));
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking keeps later calls lock-free and makes createComponentManager run once
    // even if two threads race here.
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
    // Taken before ensureContextWrapper, so the check applies only to a wrapper from an earlier
    // attach. Reattaching the same instance to a different activity throws.
    ContextWrapper wrappedContext = contextWrapper;
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  /**
   * Lets subclasses supply a layout id to BottomSheetDialogFragment.
   */
  Hilt_MelleVioCardInfoFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
