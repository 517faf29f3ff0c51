/*
 * Declares the one call that injects dependencies into an AddCardSuccessFragment.
 */
package dalrodex.today.garlavik.presentation.addedcard;

public interface AddCardSuccessFragmentInjector {
  void injectAddCardSuccessFragment(AddCardSuccessFragment fragment);
}
