/*
 * Gives the push service its members before it runs: onCreate calls inject, which takes the
 * generated component from the service component manager and passes the service to its injector.
 * The manager is built lazily, once, under a lock with volatile double-checked reads, and the
 * injected flag makes any further inject call do nothing.
 */
package dalrodex.today.push.domain;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import messaging.PushMessagingService;

/**
 * Hilt base for the push service: the service is injected in onCreate, before any message or
 * token reaches it, through PushService_GeneratedInjector.
 */
public abstract class Hilt_PushService extends PushMessagingService implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public void onCreate() {
        // Injection comes before the parent's onCreate, so the parent's start already sees the
        // fields.
        inject();
        super.onCreate();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PushService_GeneratedInjector) generatedComponent()).injectPushService((PushService) UnsafeCasts.unsafeCast(this));
        }
    }
}
