/*
 * Contract that the splash activity's component implements so its base class can inject it.
 */
package dalrodex.today.splash;

public interface SplashActivityInjector {
  void injectActivity(SplashActivity splashActivity);
}
