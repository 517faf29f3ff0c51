package dalrodex.today.activities.start;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

/**
 * Base activity for activities that want to use dependency injection.
 */
public abstract class HiltFragmentActivity extends BaseActivity implements ej.c_2 {
  private bj.g_2 componentManager;
  private volatile bj.a_2 generatedComponentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltFragmentActivity() {
    _init();
  }

  @Override
  public final Object O0() {
    return T0().O0();
  }

  @Override
  public final bj.a_2 T0() {
    // Double-checked locking: creates one manager even under concurrent first calls.
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  /**
   * Configure support for Hilt.
   */
  private void _init() {
    // Registered in the constructor so injection precedes onCreate.
    addOnContextAvailableListener(
        new f.b_2() {
          @Override
          public void a(Context context) {
            inject();
          }
        });
  }

  /**
   * Creates the component manager.
   */
  protected bj.a_2 createComponentManager() {
    return new bj.a_2(this);
  }

  /** Injects the activity. */
  protected void inject() {
    // Only the first call injects; later calls do nothing.
    if (!injected) {
      injected = true;
      StatusActivityInjector _injector = ((StatusActivityInjector) O0());
      // The cast assumes the concrete subclass is StatusActivity.
      _injector.injectStatusActivity((StatusActivity) ej.f_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
   return
   aj.a_2.a(this, super.getDefaultViewModelProviderFactory());
   }

  /**
   * Needs the creation extras that become available after super.onCreate.
   */
  private void initSavedState() {
    componentManager = T0().b();
    if (componentManager.b()) {
      componentManager.c(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedState();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The manager is absent when onCreate never completed.
    if (componentManager != null) {
      componentManager.a();
    }
  }
}
