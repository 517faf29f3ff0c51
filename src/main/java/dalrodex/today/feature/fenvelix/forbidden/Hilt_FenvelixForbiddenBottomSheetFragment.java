/*
 * Base class for FenvelixForbiddenBottomSheetFragment, built on BottomSheetDialogFragment, that
 * performs Hilt field injection when the sheet attaches. Attach creates a context wrapper once,
 * then injects through FenvelixForbiddenSheetInjector, guarded by a flag so a second attach does
 * nothing. The component manager behind the injector is created on demand under double-checked
 * locking and cached for the instance. getContext and onGetLayoutInflater expose the Hilt wrapper,
 * and the default ViewModel factory is Hilt's fragment factory.
 */
package dalrodex.today.feature.fenvelix.forbidden;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FenvelixForbiddenBottomSheetFragment extends BottomSheetDialogFragment
    implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  /**
   * Volatile so a manager published under the lock is visible to unlocked reads.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Runs only while the wrapper is null, so the first attach fixes both the wrapper and the fix
   * flag.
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
    // The unlocked check covers the usual cached case. The locked recheck stops a duplicate
    // manager when threads race.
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
    // The flag is set before the call, so re-entry or a repeat attach skips injection. A component
    // without the injector interface makes the cast throw ClassCastException.
    if (!injected) {
      injected = true;
      ((FenvelixForbiddenSheetInjector) generatedComponent()).inject(UnsafeCasts.<FenvelixForbiddenBottomSheetFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // For example, before attach the raw context is null and the flag is false, so this returns
    // null. Once detached, it returns the stale wrapper only when the flag is true.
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
    // Calls super first so a raw context exists to wrap.
    super.onAttach(context);
    injectIfNeeded();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The inflater is cloned around a wrapper, so views it inflates see Hilt's context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on a first attach, since the wrapper is null. Fails on a later attach if the
    // wrapper's activity differs.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
    inject();
  }
}
