/*
 * Reports the splash screen as enabled; isEnabled always returns true.
 */
package dalrodex.today.splash;

public final class SplashConfig {
  public static boolean isEnabled() {
    return true;
  }
}
