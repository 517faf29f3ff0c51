package dalrodex.today.activities.start;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import base.ToolbarActivity;

/**
 * Base activity for activities that want to use dependency injection.
 */
abstract class HiltActivityBase extends ToolbarActivity implements ej.c_2 {
  /**
   * Set in onCreate and released in onDestroy; stays null if the activity is destroyed before
   * onCreate runs.
   */
  private bj.g_2 componentManager;
  private volatile bj.a_2 generatedComponentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltActivityBase() {
    _init();
  }

  @Override
  public final Object O0() {
    return T0().O0();
  }

  @Override
  public final bj.a_2 T0() {
    // Double-checked locking: the volatile field makes the fast unlocked read see a fully built
    // manager, and the lock makes sure only one is created.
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
    // Injection runs when the context becomes available, which happens before onCreate, so
    // injected fields are ready when subclasses use them there.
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
    // Guard against a second injection if the listener fires more than once.
    if (!injected) {
      injected = true;
      RegistrationHelpActivityInjector _injector = ((RegistrationHelpActivityInjector) O0());
      // The cast assumes this base class is only ever used by RegistrationHelpActivity.
      _injector.injectRegistrationHelpActivity((RegistrationHelpActivity) ej.f_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
   return
   aj.a_2.a(this, super.getDefaultViewModelProviderFactory());
   }

  /**
   * Must run after super.onCreate so the default view model creation extras exist.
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
    // Null check covers a destroy that happens without a prior onCreate.
    if (componentManager != null) {
      componentManager.a();
    }
  }
}
