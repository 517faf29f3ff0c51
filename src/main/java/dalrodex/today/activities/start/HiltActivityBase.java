/*
 * Gives an activity a shared Hilt component and injects RegistrationHelpActivity's dependencies
 * once its context is available. The constructor registers a context-available listener, and
 * AndroidX fires it inside onCreate before super.onCreate returns, so subclass code after that
 * call sees injected fields. onCreate then sets up saved-state handle holders. onDestroy clears
 * them after super.onDestroy. View models come from a Hilt factory that wraps the superclass
 * default.
 */
package dalrodex.today.activities.start;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import base.ToolbarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity for activities that want to use dependency injection.
 */
abstract class HiltActivityBase extends ToolbarActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a manager written under componentLock is visible to threads that take the unlocked
   * fast path.
   */
  private volatile ActivityComponentManager generatedComponentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the injector runs, so a repeated listener call skips injection.
   */
  private boolean injected = false;

  HiltActivityBase() {
    _init();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check avoids the lock once the manager exists, and the
    // inner one stops two threads that both saw null from building two managers.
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
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  /**
   * Creates the component manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /** Injects the activity. */
  protected void inject() {
    if (!injected) {
      injected = true;
      // Both casts assume this object is a RegistrationHelpActivity and that the component
      // implements the injector interface; any other pairing fails with ClassCastException.
      RegistrationHelpActivityInjector _injector = ((RegistrationHelpActivityInjector) generatedComponent());
      _injector.injectRegistrationHelpActivity(UnsafeCasts.<RegistrationHelpActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
   return
   DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

  private void initSavedState() {
    componentManager().initSavedStateHandleHolders();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedState();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    componentManager().clearSavedStateHandleHolders();
  }
}
