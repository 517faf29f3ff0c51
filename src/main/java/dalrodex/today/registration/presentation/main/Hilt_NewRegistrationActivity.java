/*
 * Injects a NewRegistrationActivity through a Hilt component cast to
 * NewRegistrationActivityComponent. The constructor registers a context-available listener that
 * calls inject, and the injected flag lets only the first call do any work. The
 * ActivityComponentManager behind generatedComponent is created lazily under a double-checked
 * lock. onCreate sets up saved-state handle holders only when the application is itself a
 * component holder, and onDestroy clears them through the same manager.
 */
package dalrodex.today.registration.presentation.main;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NewRegistrationActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked first check in componentManager sees a fully built manager;
     * creation itself runs under componentManagerLock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_NewRegistrationActivity() {
        // Registered in the constructor so the listener is already in place when the activity's
        // context becomes available.
        registerContextListener();
    }

    private void registerContextListener() {
        // Injection runs as soon as a context becomes available
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_NewRegistrationActivity.this.inject();
            }
        });
    }

    private void initSavedState() {
        // Hilt's saved-state holders are set up only under a Hilt application.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            componentManager().initSavedStateHandleHolders();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once set, and the inner one keeps
        // racing threads from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // Set before the call, so a later context-available callback on the same instance
            // skips re-injection.
            this.injected = true;
            ((NewRegistrationActivityComponent) generatedComponent()).inject(UnsafeCasts.<NewRegistrationActivity>unsafeCast(this));
        }
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedState();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy with no condition, whether or not initSavedState set the holders
        // up in onCreate.
        componentManager().clearSavedStateHandleHolders();
    }
}
