/*
 * Bottom-sheet dialog base that injects its dependencies through a Hilt fragment component. The
 * first onAttach builds a context wrapper around the host context and then calls injectIfNeeded,
 * which asks the lazily created component, cast to GarlaVikInfoInjector, to inject this dialog.
 * Later getContext calls return that same wrapper, and each inflater is cloned over a fresh
 * wrapper so inflated views can reach the component. ViewModels default to Hilt's fragment factory
 * layered on the inherited one.
 */
package dalrodex.today.garlavik.presentation.infodialog;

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

import spasiboinject.GarlaVikInfoInjector;

import dalrodex.today.core.views.BaseMviBottomSheetDialog;

public abstract class Hilt_GarlaVikInfoDialogFragment extends BaseMviBottomSheetDialog implements GeneratedComponentManagerHolder {

  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix = false;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Only evaluated on the call that creates the wrapper; the result then decides how
      // getContext behaves after detach.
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
      // Flipped before the call, so repeated attaches or a re-entrant call skip injection.
      injected = true;
      ((GarlaVikInfoInjector) generatedComponent()).injectGarlaVikInfoDialogFragment(UnsafeCasts.<GarlaVikInfoDialogFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Once detached the base context is null; unless the fix is disabled, null is returned instead
    // of the stale wrapper.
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // Passes on the first attach, when no wrapper exists yet; afterwards the wrapper's activity
    // must be this same activity, or the check fails with the message below.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }
}
