/*
 * Builds the application's Dagger component lazily through ApplicationComponentManager and injects
 * App with it once, at the start of onCreate. generatedComponent hands out that same component to
 * any caller holding the application.
 */
package dalrodex.today;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectingApplication extends DalroDexApplication implements GeneratedComponentManagerHolder {
    /**
     * Guards against injecting twice if inject is called again.
     */
    private boolean injected = false;
    /**
     * The supplier runs inside ApplicationComponentManager, so the component is built with this application as its
     * module argument.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerTodayComponent.builder().applicationModule(new ApplicationContextModule(InjectingApplication.this))
                    .build();
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    protected void inject() {
        // The cast assumes this instance is an App; once the flag is set, later calls return
        // without injecting.
        if (!injected) {
            injected = true;
            ((TodayComponent) generatedComponent()).inject((App) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so the superclass's onCreate already sees the
        // injected fields.
        inject();
        super.onCreate();
    }
}
