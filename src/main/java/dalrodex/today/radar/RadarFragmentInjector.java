package dalrodex.today.radar;

/**
 *  Связывает классы из области видимости с интерфейсом графа хилт.
 */
public interface RadarFragmentInjector {
  /**
   * Called once per fragment instance, from Hilt_RadarFragment.injectIfNeeded.
   */
  void injectFragment(RadarFragment fragment);
}
