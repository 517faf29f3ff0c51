/*
 * Declares a callback through which an implementer receives the App instance.
 */
package dalrodex.today;

public interface AppAware {
    void attach(App app);
}
