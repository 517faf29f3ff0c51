/*
 * Base activity that joins Hilt injection for the penalty screen. The constructor registers a
 * context-available listener that performs the one-time field injection through an injector taken
 * from a lazily built activity component manager. onCreate then prepares the manager's saved-state
 * handle holders and onDestroy clears them, so the holders live only between those callbacks. View
 * models are created through a factory that layers Hilt's over the default one.
 */
package dalrodex.today.penalty.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BasePenaltyActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    BasePenaltyActivity() {
        // Registered in the constructor so the listener is in place before the first
        // onContextAvailable dispatch.
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BasePenaltyActivity.this.inject();
            }
        });
    }

    /**
     * Performs no injection itself; injection happens in the context listener.
     */
    private void injectIfNeeded() {
        // The holders take this activity's default creation extras; Hilt keeps them per component.
        this.componentManager().initSavedStateHandleHolders();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Checked twice: the volatile read avoids locking once set, and the locked recheck ensures
        // one manager per activity.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // The guard makes injection idempotent if inject is invoked again.
        if (!this.injected) {
            this.injected = true;
            ((PenaltyActivityInjector) this.generatedComponent()).inject((PenaltyActivity) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.componentManager().clearSavedStateHandleHolders();

    }
}
