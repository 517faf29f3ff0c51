package dalrodex.today.debugsettings.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ej.c_2;
import ej.d_2;

import xi.a_2;

public abstract class Hilt_DebugSettingsBottomFragment extends BottomSheetDialogFragment
    implements c_2 {
  /**
   * Created once by ensureContext and reused for every later getContext call.
   */
  private ContextWrapper contextWrapper;

  private boolean contextInjected;

  /**
   * Volatile so the unlocked first check in T0 sees a fully published manager.
   */
  private volatile bj.f_2 fragmentComponentManager;

  private final Object componentLock = new Object();

  /**
   * Guards inject so members are injected at most once, even though both onAttach overloads call
   * it.
   */
  private boolean injected = false;

  Hilt_DebugSettingsBottomFragment() {
  }

  /**
   * Only the first call wraps the context; later calls keep the existing wrapper even if the host
   * changes.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = bj.f_2.b(super.getContext(), this);
      contextInjected = a_2.a(super.getContext());
    }
  }

  /**
   * Returns the generated component for retrieving entry points.
   */
  @Override
  public final Object O0() {
    return T0().O0();
  }

  /**
   * Returns the component manager that provides access to dependency injection objects.
   */
  @Override
  public final bj.f_2 T0() {
    // Double-checked locking: only the first caller creates the manager.
    if (fragmentComponentManager == null) {
      synchronized (componentLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  /**
   * Creates a new component manager instance.
   */
  protected bj.f_2 createComponentManager() {
    return new bj.f_2(this);
  }

  /**
   * Flag is set before the call, so a failure during injection is not retried.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DebugSettingsInjector) O0()).inject((DebugSettingsBottomFragment) ej.f_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless contextInjected was recorded from an earlier attach.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return aj.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    // Injection follows ensureContext so injected members see the wrapped context.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so inflated views get the wrapped context, not the raw one.
    return inflater.cloneInContext(bj.f_2.c(inflater, this));
  }

  @Override
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when the fragment is reattached to a different activity than the one the wrapper
    // holds.
    d_2.c(
        contextWrapper == null || bj.f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
