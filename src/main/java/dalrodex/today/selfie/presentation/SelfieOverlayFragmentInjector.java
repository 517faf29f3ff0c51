/*
 * Contract that the overlay fragment's component must implement so its base class can inject a
 * fragment.
 */
package dalrodex.today.selfie.presentation;

public interface SelfieOverlayFragmentInjector {
  void injectFragment(SelfieOverlayFragment selfieOverlayFragment);
}
