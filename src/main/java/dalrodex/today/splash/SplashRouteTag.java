package dalrodex.today.splash;

/**
 * Holds the same string as SplashRouteKey.
 */
public final class SplashRouteTag {
  // Class name used as a lookup key.
  public static String route = "dalrodex.today.splash.l";
}
