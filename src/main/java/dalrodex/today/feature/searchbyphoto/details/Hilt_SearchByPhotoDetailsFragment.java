/*
 * Hooks a dialog fragment into Hilt so its SearchByPhotoDetailsFragment subclass receives injected
 * fields. Attaching runs initContext to wrap the host context. injectFragment then pulls the
 * component from componentManager and injects at most once per instance. getContext and
 * onGetLayoutInflater hand out context wrappers tied to this fragment, which keeps views and view
 * models on the same component.
 */
package dalrodex.today.feature.searchbyphoto.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_SearchByPhotoDetailsFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Created on the first initContext and kept for the instance's life; later attaches reuse it.
   */
  private ContextWrapper componentContext;

  /**
   * volatile pairs with the lock in componentManager, so every thread sees the lazily made manager
   * whole.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean disableGetContextFix;

  private final Object componentLock = new Object();

  private boolean injected;

  Hilt_SearchByPhotoDetailsFragment() {
    disableGetContextFix = false;
    injected = false;
  }

  private void initContext() {
    // Only the first call builds the wrapper and reads the flag; later calls do nothing.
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
      // Flipped before injecting, so a re-entrant call made while inject runs is skipped.
      injected = true;
      ((SearchByPhotoDetailsFragmentInjector) generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: before the first attach super.getContext() is null and the flag is still false, so
    // this returns null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
    // Passes when no wrapper exists yet or when the wrapper's activity is this one; a different
    // activity fails the check.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectFragment();
  }
}
