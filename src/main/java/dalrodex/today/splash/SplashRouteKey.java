package dalrodex.today.splash;

/**
 * Holds the same string as SplashRouteTag.
 */
public final class SplashRouteKey {
  // Class name used as a lookup key.
  public static String route = "dalrodex.today.splash.l";
}
