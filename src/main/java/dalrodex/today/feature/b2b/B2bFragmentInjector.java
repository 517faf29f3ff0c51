package dalrodex.today.feature.b2b;

/**
 * Entry point for field injection of the Hilt fragment.
 */
public interface B2bFragmentInjector {
  /**
   * Called once from inject().
   */
  public void inject(B2bFragment fragment);
}
