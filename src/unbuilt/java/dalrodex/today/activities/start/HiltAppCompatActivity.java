package dalrodex.today.activities.start;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity for activities that want to use dependency injection.
 */
public abstract class HiltAppCompatActivity extends AppCompatActivity
    implements ej.c_2 {
  private bj.g_2 componentManager;
  private volatile bj.a_2 generatedComponentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltAppCompatActivity() {
    _init();
  }

  @Override
  public final bj.a_2 T0() {
    // Same double-checked locking as the other base activities; the volatile field is what makes
    // the unlocked read correct.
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
    // Registered in the constructor so injection happens before onCreate.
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
    // Makes injection happen at most once per instance.
    if (!injected) {
      injected = true;
      RestoreActivityInjector _injector = ((RestoreActivityInjector) O0());
      // The cast assumes the concrete subclass is RestoreActivity.
      _injector.injectRestoreActivity((RestoreActivity) ej.f_2.a(this));
    }
  }

  @Override
  public final Object O0() {
    return T0().O0();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
   return
   aj.a_2.a(this, super.getDefaultViewModelProviderFactory());
   }

  /**
   * Called after super.onCreate, once the creation extras are available.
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
    // The component manager is only set in onCreate, so it may still be null here.
    if (componentManager != null) {
      componentManager.a();
    }
  }
}
