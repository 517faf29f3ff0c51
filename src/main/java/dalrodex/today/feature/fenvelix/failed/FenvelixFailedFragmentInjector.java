package dalrodex.today.feature.fenvelix.failed;

/**
 * Entry point for field injection of the Hilt fragment.
 */
public interface FenvelixFailedFragmentInjector {
  /**
   * Implemented by the generated component and called once from inject() with this fragment.
   */
  public void inject(FenvelixFailedFragment fragment);
}
