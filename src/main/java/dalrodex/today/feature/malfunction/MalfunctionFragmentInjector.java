/*
 * Declares the one call that hands a malfunction fragment its dependencies.
 */
package dalrodex.today.feature.malfunction;

public interface MalfunctionFragmentInjector {
  void injectFragment(MalfunctionFragment fragment);
}
