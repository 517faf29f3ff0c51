/*
 * Base class for ExternalRentInfoActivity that wires in dependency injection. A context listener
 * added in the constructor triggers field injection. A single activity component manager, created
 * on first use, serves the generated component, the view-model factory and the saved-state
 * holders. A flag ensures the injector runs once per instance. The holders are initialized after
 * super.onCreate and cleared after super.onDestroy.
 */
package dalrodex.today.externalrentinfo;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import base.BaseActivity;

@SuppressWarnings("all")
public abstract class HiltExternalRentInfoActivity extends BaseActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked first check in componentManager sees a fully published manager.
   */
  private volatile ActivityComponentManager activityComponentManager;

  /**
   * Used only while creating the manager; reads after publication skip it.
   */
  private final Object componentLock = new Object();

  /**
   * Set before injecting so any further inject call returns immediately.
   */
  private boolean injected = false;

  HiltExternalRentInfoActivity() {
    // Added at construction, so the listener exists before the activity is given a context.
    registerInjectListener();
  }

  private void registerInjectListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Paired with the clearSavedStateHandleHolders call in onDestroy on this same manager.
   */
  private void initSavedStateHolder() {
    // Needs componentManager, so it must run after super.onCreate.
    componentManager().initSavedStateHandleHolders();
  }

  /**
   * Returns the generated component for retrieving entry points.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns the component manager that provides access to dependency injection objects.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        if (activityComponentManager == null) {
          // Only the first caller builds the manager; all later calls return this instance.
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  /**
   * Creates a new component manager instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The component must implement ExternalRentInfoInjector and this object must be an
      // ExternalRentInfoActivity, or the casts fail.
      injected = true;
      ((ExternalRentInfoInjector) generatedComponent()).inject((ExternalRentInfoActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory so view models come through this activity's component.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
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
    // Runs after super.onDestroy, undoing the holder setup done in onCreate.
    componentManager().clearSavedStateHandleHolders();
  }
}
