/*
 * Single-method contract that injects the dependencies of a MelleVioCardInfoFragment.
 */
package dalrodex.today.tariffs.mellevio.presentation.card;

public interface MelleVioCardInfoInjector {
  void injectFragment(MelleVioCardInfoFragment fragment);
}
