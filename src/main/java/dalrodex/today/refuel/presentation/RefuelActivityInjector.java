package dalrodex.today.refuel.presentation;

/**
 *  Связывает классы из области видимости с интерфейсом графа хилт.
 */
public interface RefuelActivityInjector {
  /**
   * Called once per activity instance, from Hilt_RefuelActivity.inject.
   */
  void injectActivity(RefuelActivity activity);
}
