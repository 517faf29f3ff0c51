/*
 * Injection base for CarBookedFragment. On the first onAttach it builds a context wrapper tied to
 * the fragment's component and injects the fragment through that component, cast to
 * CarBookedInjector. getContext, the cloned layout inflater and the default ViewModel factory are
 * all routed through the same component. Its manager is created lazily with double-checked
 * locking. Injection runs at most once per instance, and attaching to a second, different activity
 * fails a state check.
 */
package dalrodex.today.fragments.map.cards;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import carbooking.CarBookedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt-generated base class for {@link CarBookedFragment}.
 */
public abstract class Hilt_CarBookedFragment extends CarCardFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked locking in componentManager publishes a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * When true, getContext keeps returning the wrapper after detach instead of null.
   */
  private boolean disableContext = false;

  /**
   * Guards injectIfNeeded so fields are injected only once per instance, even though both onAttach
   * overloads call it.
   */
  private boolean injected = false;

  private ContextWrapper contextWrapper;

  Hilt_CarBookedFragment(int layoutId) {
    super(layoutId);
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      // Only the first call builds the wrapper and reads the flag; later attaches reuse both.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableContext) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so a re-entrant call cannot inject a second time.
      injected = true;
      ((CarBookedInjector) generatedComponent()).injectCarBookedFragment((CarBookedFragment) UnsafeCasts.<CarBookedFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context that can reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A retained fragment reattached to a different activity would keep a wrapper for the old one,
    // so that case fails here.
    Preconditions.checkState(wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
        + " be retained.");
    initializeContext();
    injectIfNeeded();
  }
}
