/*
 * Base class for the rides-blocked bottom sheet dialog that ties dependency injection to attach.
 * Either onAttach overload builds a context wrapper from the host context, then casts the lazily
 * created component to CyviRioBottomSheetInjector and passes itself to injectSheet. getContext and
 * onGetLayoutInflater hand out wrapped contexts, and the private fields shared by these calls are
 * each set at most once.
 */
package dalrodex.today.feature.cyvirio;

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

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CyviRioRidesBlockedBottomSheetDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Set together with the wrapper from FragmentGetContextFix; when true, getContext keeps
   * returning the wrapper after the host context is gone.
   */
  private boolean contextFromParent = false;

  /**
   * Volatile so the unlocked null check in componentManager sees a fully published manager from
   * another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Keeps injection to one run per instance, even when both onAttach overloads execute.
   */
  private boolean injectionDone = false;

  Hilt_CyviRioRidesBlockedBottomSheetDialog() {
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFromParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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

  /**
   * Creates the component manager that's used by the default implementation of
   * {@link #componentManager()}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injectionDone) {
      // Set before injecting, so a repeated attach skips injection; if the cast or injectSheet
      // throws, the flag stays set and nothing retries.
      injectionDone = true;
      CyviRioBottomSheetInjector injector = (CyviRioBottomSheetInjector) generatedComponent();
      ((CyviRioBottomSheetInjector) injector).injectSheet(UnsafeCasts.<CyviRioRidesBlockedBottomSheetDialog>unsafeCast(this));

    }
  }

  @Override
  public Context getContext() {
    // Before attach the host context is null and the flag false, so this returns null; after
    // detach with contextFromParent true, it returns the wrapper built at attach.
    if (super.getContext() == null && !contextFromParent) {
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
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater fragmentLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return fragmentLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(fragmentLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // The first attach passes because contextWrapper is still null; a later attach to a different
    // activity fails this check.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }
}
