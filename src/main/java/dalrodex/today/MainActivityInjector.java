/*
 * Declares the single inject method; InjectingActivity reaches it by casting its generated
 * component to this type.
 */
package dalrodex.today;

public interface MainActivityInjector {
    void inject(MainActivity activity);
}
