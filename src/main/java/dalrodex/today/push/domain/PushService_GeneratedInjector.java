package dalrodex.today.push.domain;

/**
 * Implemented by the service component; it hands the push service its message handler.
 */
public interface PushService_GeneratedInjector {
    void injectPushService(PushService service);
}
