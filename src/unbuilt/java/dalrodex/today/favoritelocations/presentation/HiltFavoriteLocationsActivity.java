package dalrodex.today.favoritelocations.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

@SuppressWarnings("all")
public abstract class HiltFavoriteLocationsActivity extends BaseActivity
    implements ej.c_2 {
  /**
   * Volatile so the unlocked first check in T0 sees a fully published manager.
   */
  private volatile bj.a_2 activityComponentManager;

  private final Object componentLock = new Object();

  /**
   * Set in onCreate and released in onDestroy; null before onCreate.
   */
  private bj.g_2 savedStateHolder;

  private boolean injected = false;

  /**
   * Registering here makes injection run once a context is available, before onCreate.
   */
  HiltFavoriteLocationsActivity() {
    registerInjectListener();
  }

  private void registerInjectListener() {
    addOnContextAvailableListener(new f.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHolder() {
    // Needs T0, so it must run after super.onCreate.
    savedStateHolder = T0().b();
    if (savedStateHolder.b()) {
      savedStateHolder.c(getDefaultViewModelCreationExtras());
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
  public final bj.a_2 T0() {
    // Double-checked locking: only the first caller creates the manager.
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  /**
   * Creates a new component manager instance.
   */
  protected bj.a_2 createComponentManager() {
    return new bj.a_2(this);
  }

  /**
   * Flag is set before the call, so a failed injection is not retried.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FavoriteLocationsInjector) O0()).inject((FavoriteLocationsActivity) ej.f_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return aj.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHolder();
  }

  @Override
  @CallSuper
  protected void onDestroy() {
    super.onDestroy();
    // Null check covers onDestroy reached without onCreate completing.
    if (savedStateHolder != null) {
      savedStateHolder.a();
    }
  }
}
