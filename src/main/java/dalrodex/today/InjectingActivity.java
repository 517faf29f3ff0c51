/*
 * Injects MainActivity's dependencies through Hilt as soon as the activity gets a context. The
 * constructor registers a context-available listener; when it fires, injectActivity builds or
 * reuses the ActivityComponentManager, treats its generated component as a MainActivityInjector
 * and injects once. onCreate sets up saved-state handle holders only when the application also
 * holds a generated component, and onDestroy clears them. The default view-model factory is
 * wrapped so that Hilt can supply view models.
 */
package dalrodex.today;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectingActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked read in componentManager sees a fully built manager
     * published by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock;
    /**
     * Set on the first injection so that later context callbacks do not inject again.
     */
    private boolean injected;

    InjectingActivity() {
        componentLock = new Object();
        injected = false;
        // Registered in the constructor so the listener is in place before onCreate;
        // ComponentActivity dispatches context-available callbacks at the start of its onCreate,
        // so injection comes before the rest of onCreate.
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectingActivity.this.injectActivity();
            }
        });
    }

    private void initSavedState() {
        // With any other kind of Application the holders are never set up, and this step is
        // skipped.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            componentManager().initSavedStateHandleHolders();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The outer check skips the lock once the manager exists; the inner check stops two
        // threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    /**
     * An override point for supplying a different manager; componentManager calls it at most once.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // The flag makes any second call a no-op. The cast to MainActivity throws
        // ClassCastException if this instance is not one.
        if (!injected) {
            injected = true;
            ((MainActivityInjector) generatedComponent()).inject((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles view models it provides and falls back to the default factory
        // passed in for all others.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which time injection has already happened through the
        // context listener.
        initSavedState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the holders created in onCreate; calling componentManager() here creates the
        // manager if it was never built.
        componentManager().clearSavedStateHandleHolders();

    }
}
