package dalrodex.today.feature.fenvelix.forbidden;

/**
 * Entry point for field injection of the Hilt fragment.
 */
public interface FenvelixForbiddenSheetInjector {
  /**
   * Called once per fragment instance from inject().
   */
  public void inject(FenvelixForbiddenBottomSheetFragment fragment);
}
