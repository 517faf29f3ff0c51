package dalrodex.today.feature.fenvelix.test;

/**
 * Entry point for field injection of the Hilt fragment.
 */
public interface FenvelixWebViewInjector {
  /**
   * Field-injection entry point used by inject().
   */
  public void inject(FenvelixWebViewFragment fragment);
}
