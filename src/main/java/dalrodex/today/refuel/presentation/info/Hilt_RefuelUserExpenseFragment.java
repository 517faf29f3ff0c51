/*
 * Base class for RefuelUserExpenseFragment that fills its fields from a fragment-scoped component
 * when it attaches. Attaching wraps the host context, then casts generatedComponent() to
 * RefuelUserExpenseFragmentInjector and injects this fragment once. getContext and
 * onGetLayoutInflater hand out that wrapper, and the default ViewModel factory goes through the
 * component. The component manager is created on first use under a dedicated lock, and the wrapper
 * and flags are set once per instance.
 */
package dalrodex.today.refuel.presentation.info;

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

public abstract class Hilt_RefuelUserExpenseFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Null until attach; after that it wraps the first host and is not replaced.
   */
  private ContextWrapper contextWrapper;

  /**
   * Volatile because componentManager() reads it outside the synchronized block.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Despite its name, this holds whether the context fix is disabled, and getContext reads it to
   * decide whether to return null.
   */
  private boolean injectedContext = false;

  private final Object componentManagerLock = new Object();

  private boolean injectionDone = false;

  Hilt_RefuelUserExpenseFragment() {
    super();
  }

  Hilt_RefuelUserExpenseFragment(int fragmentId) {
    super(fragmentId);
  }

  /* Interface implementation methods */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Only the first thread to get the lock while the field is null creates the manager; the
          // others reuse it.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, together with the wrapper's creation, and not updated afterward.
      injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void injectIfNecessary() {
    if (!injectionDone) {
      // Set ahead of inject, so injection is attempted once per instance whether or not it
      // succeeds.
      injectionDone = true;
      ((RefuelUserExpenseFragmentInjector) generatedComponent()).inject(((RefuelUserExpenseFragment) UnsafeCasts.unsafeCast(this)));

}

  }

  @Override
  public Context getContext() {
    // For example, before attach with the fix on, super.getContext() is null and injectedContext
    // is false, so this returns null.
    if (super.getContext() == null && !injectedContext) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The component-aware factory wraps super's factory, which handles ViewModels the component
    // does not provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
}

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // After super.onAttach, so super.getContext() is set before the wrapper is built.
    initializeContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned rather than changed, so the host's own inflater keeps its original
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if this instance already wraps one activity and is now attached to a different one.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeContext();
    injectIfNecessary();
  }
}
