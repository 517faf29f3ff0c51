package dalrodex.today.discounts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import bj.f_2;

import ej.c_2;
import ej.d_2;

import xi.a_2;

/**
 * Gives DiscountsFragment a wrapped context, lazy component creation and one-time field injection.
 */
public abstract class Hilt_DiscountsFragment extends Fragment
    implements c_2 {
  private ContextWrapper contextWrapper;

  private boolean contextInjected;

  /**
   * Volatile so the unlocked first check in T0 sees a fully published manager.
   */
  private volatile f_2 fragmentComponentManager;

  private final Object componentLock = new Object();

  /**
   * Guards inject so members are injected at most once across both onAttach overloads.
   */
  private boolean injected = false;

  Hilt_DiscountsFragment() {
  }

  /**
   * Only the first call wraps the context; the wrapper is never replaced.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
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
  public final f_2 T0() {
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
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DiscountsFragmentInjector) O0()).inject((DiscountsFragment) ej.f_2.a(this));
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
    // Clones the inflater so inflated views use the wrapped context.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when reattached to a different activity than the wrapper holds.
    d_2.c(
        contextWrapper == null || f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
