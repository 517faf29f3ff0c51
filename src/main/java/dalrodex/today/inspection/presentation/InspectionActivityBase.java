/*
 * Injection base for InspectionActivity. The constructor registers a context-available listener,
 * so the activity is injected once through its component, cast to InspectionActivityInjector, as
 * soon as a context exists. The component manager is built lazily under a lock. Its saved-state
 * handle holders are initialized after super.onCreate and cleared after super.onDestroy, and the
 * default ViewModel factory is routed through the component.
 */
package dalrodex.today.inspection.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt-generated base class for {@link InspectionActivity}.
 */
public abstract class InspectionActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  InspectionActivityBase() {
    super();
    // Registering in the constructor puts the listener in place before the context becomes
    // available during creation.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void initViewModelHelper() {
    componentManager().initSavedStateHandleHolders();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking on a volatile field creates at most one manager, even under
    // concurrent calls.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set first, so repeated context callbacks inject only once.
      injected = true;
      ((InspectionActivityInjector) generatedComponent()).injectActivity(UnsafeCasts.<InspectionActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModelHelper();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Runs after the superclass teardown, so the holders stay usable through the rest of
    // onDestroy.
    componentManager().clearSavedStateHandleHolders();
  }
}
